/*
 * Holds one avatar entry as uid, uname and onpic strings.
 */
package com.cyvitec.tiku.lib.entity.game;

/**
 * 游戏陪伴头像列表,我的分享头像列表实体
 */
public class GameAvatar {

    /**
     * 排行榜上每个点赞的头像信息
     */

    public String uid;
    public String uname;
    public String onpic;
}
