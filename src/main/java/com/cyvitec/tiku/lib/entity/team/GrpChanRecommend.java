package com.cyvitec.tiku.lib.entity.team;

import com.cyvitec.tiku.lib.entity.User;

/**
 * <pre>
 * description: 小组：   type =0
 *              笔记：   type =1
 *              分享：   type=2
 * </pre>
 */




public class GrpChanRecommend extends TeamInfo {
    public User user;
    public String url;
    public int my ;
    /**
     * Defaults to 0, which the class comment above lists as the group type.
     */
    public int type = 0;
}
