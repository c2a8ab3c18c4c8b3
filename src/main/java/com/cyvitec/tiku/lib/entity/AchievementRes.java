package com.cyvitec.tiku.lib.entity;

import java.util.List;

public class AchievementRes {
    public int done_total;//点亮任务数
    public int node_total;//总节点数
    public int prop_total;//总道具数
    /**
     * The flags below are the strings "1" or "0", so compare them as strings, not as numbers.
     */
    public String isstudy;//是否升级(跟学习升级)：1升级 0否
    public String isbuy;//是否购买了套装（完整角色）：1购买 0未购买
    public String isblock;//是否是防爆节点道具：1是 0否
    public String ispower;//是否是正确的章节：1正确 0不正确
    public int cp_node_total;//旗子宝藏总节点数

    public List<AchievementEntity> list;
}
