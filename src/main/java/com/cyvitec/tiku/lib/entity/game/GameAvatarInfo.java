package com.cyvitec.tiku.lib.entity.game;

/**
 * 当前游戏中我的点赞信息
 */
public class GameAvatarInfo {
    public String id;
    public String url;
    public int iswin;//是否具备点赞资格 1是 0否
}
