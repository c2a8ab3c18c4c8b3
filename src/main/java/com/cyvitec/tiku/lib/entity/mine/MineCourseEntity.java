package com.cyvitec.tiku.lib.entity.mine;

import com.google.gson.annotations.SerializedName;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingItem;
import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

import java.util.List;

/**
 * getItemType returns itemType as set. Nothing here derives it from type or courseType.
 */
public class MineCourseEntity implements MultiItemEntity {


    public int itemType;

    /**
     * id : -1
     * title : 文档综合类训练
     * type : 1
     * gname : 至强VIP - 全部课程
     * gtag : 全部课程
     * cid : 1
     * ctype : 判断推理
     * cweixin :
     * buyurl : http://www.qq.com
     * tname : 任务名
     * weixin :
     * qrcode : http://www.qq.com
     * url :
     * onpic :
     * ispin : 1
     * pstate : 0
     * rank : 0
     * isfree : 1
     * classesid : 0
     * srcid : 1
     * presale : 预售标签
     */

    public String id;
    public String title;
    /**
     * 0为旧任务，1为新课程 2为常识课
     */
    public String type;
    public String gname;
    public String cid;
    //    课程名称
    public String ctype;
    //    微信
    public String weixin;
    //    二维码
    public String qrcode;
    public String buyurl;
    //    图片
    public String onpic;
    //    1已购买 0表示当前的状态
    public int pstate;
    public int isbuy;
    //    是否是免费课程
    public int isfree;
    public int ispin;
    public int srcid;
    // 课程的url
    public String url;
    //    预售 标签
    public String presale;

    //常识则是课程的ID
    public String classesid;
    public String classno;
    //    常识课封面
    public String tpic;
    //   有任务课程学习的模块名字
    public String name;
    //   有任务课程学习的课程名字
    public String tname;
    //    轮播图列表
    public List<String> intro;
    public List<String> tag;

    public String ai_ids;
    public String umsg;

    //    是否是课程
    public int goods_id;
    public int rank;
    public MineTaskEntity task;
    public TrainingItem trainEntity;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * SerializedName maps snake_case keys. These fields can be renamed freely; unannotated ones
     * must keep their JSON key names.
     */
    @SerializedName("course_type")
    public int courseType;

    @SerializedName("is_vip_free")
    public int isVipFree;

    public String cweixin;

    public String turl;

    //是否是常识课
    public boolean isCommonSenseClass() {
        // Checks courseType (course_type), not type, even though the note on type also uses 2 for
        // this kind of course.
        return courseType == 2;
    }

    /**
     * isbuy is an int, so an absent key reads as 0 and counts as not bought.
     */
    public boolean hasBought() {
        return isbuy == 1;
    }

    /**
     * Same rule: only 1 is free, and an absent isfree reads as 0.
     */
    public boolean isFree() {
        return isfree == 1;
    }

    public List<MineVipCourse> vipCourses;

    /**
     * Only 1 means free for VIP. An absent is_vip_free reads as 0.
     */
    public boolean isVipFree() {
        return isVipFree == 1;
    }

}
