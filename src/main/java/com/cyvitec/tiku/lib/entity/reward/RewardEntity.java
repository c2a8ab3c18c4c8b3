/*
 * A Serializable reward record that mixes strings, ints and a SensorsAPIInfo with a list of Part
 * entries. id, tid, name, icon, woods, minerals and bronzes start empty. Unset ints start at zero,
 * and parts starts as an empty list, so it is never null after construction.
 */
package com.cyvitec.tiku.lib.entity.reward;

import com.cyvitec.tiku.lib.entity.SensorsAPIInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RewardEntity implements Serializable {
    public String id = "";
    public String tid = "";
    public String name = "";
    public String icon = "";
    public String onpic;
    public String ctitle;
    public String credits;//未使用数字币
    public SensorsAPIInfo info;
    public int quality = 0;//盾牌数
    public String woods = "";// 木材
    public String minerals = "";// 矿石
    public String bronzes = "";// 铜锭
    public String votes;// 点赞
    public String magic;// 魔法
    public int charms;// 魅力
    public String type;
    public String url;
    public String allright;//正确率

    public String prosperity;//购物币数量
    public int speeds;//速度
    public int studys;//积极

    public List<Part> parts = new ArrayList<>();

    /**
     * Part is an inner, non-static class, so each Part holds a reference to its RewardEntity, and
     * serializing a Part also serializes that outer object.
     */
    public class Part implements Serializable {

        public String id = "";
        public String type = "";
        public String name = "";
        public String icon = "";
        public String onpic = "";
        public String intro = "";
    }
}
