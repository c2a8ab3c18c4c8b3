/*
 * Holds the node data of one pack's map: the node list, an optional hidden node, the label list
 * and the catalogue fields that the MapSensor getters return. MapNodeLessonWrap.lessonItemCategory
 * reads labellist, nodelist and hidenode to group the nodes by label.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import com.garrora.qingke.sdklib.sor.entity.MapSensor;

import java.util.List;

public class MapNodeLessonInfo implements MapSensor {
    public String cid;
    public String grade;
    /**
     * edition, businesstype and book are ints here, and their getters turn them into text, so an
     * edition of 3 is returned as "3".
     */
    public int edition;
    public int businesstype;
    public int book;
    public String packetid;
    public String title;
    public String bgpic;

    public String ccid;
    public String medalid;
    public String rewardid;
    public String interlude;    // 数字类型 间奏区节点排序位置，小于节点数，间奏区才有
    public int isfinish;
    public String selectednodeid;//上次默认选中节点的id，没有则为0
    public List<MapNodeLessonItem> nodelist;
    public String type;
    public int isfree;
    public int is_vip_free;
    /**
     * When non-null, lessonItemCategory appends it to nodelist, so it is then grouped like any
     * other node.
     */
    public MapNodeLessonItem hidenode; //隐藏节点 //不参与数据处理
    public String sha256;
    public int isdraw;//该课程包（大关）是否点击了领取奖品的按钮，为作用于“查看奖品不隐藏按钮“而准备


    /**
     * When null or empty, every node and button is grouped under one made-up label with id "-1".
     */
    public List<MapLabel> labellist;


    @Override
    public String getPackId() {
        return packetid;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public String getGrade() {
        return grade;
    }


    @Override
    public String getEdition() {
        return String.valueOf(edition);
    }


    @Override
    public String getBusinesstype() {
        return String.valueOf(businesstype);
    }

    @Override
    public String getBook() {
        return String.valueOf(book);
    }

    @Override
    public int getIsFree() {
        return isfree;
    }

    @Override
    public int getIsVipFree() {
        return is_vip_free;
    }

    /**
     * Always returns an empty string, since this class has no category field.
     */
    @Override
    public String getCateId() {
        return "";
    }
}
