package com.cyvitec.tiku.lib.entity.game;

/**
 * 动态皮肤
 */
public class SkinConfigItem {
    /**
     * Every field is a string, including sort and type.
     */
    public String sid;
    public String uid;
    public String name;//皮肤名称
    public String onpic;//展示图路径
    public String img_path;//素材路径
    public String sort;//排序
    public String type;//类型  1 - 背景天空图  2 - 章鱼  3 - 小孩+车
}
