package com.cyvitec.tiku.lib.entity.team;

/**
 * 组队主题
 */
public class GroupTheme {

    /**
     * Plain counters. This class enforces no limits on them.
     */
    public int num;   //用户已加入的群数量
    public int time;   //创建群的用户间隔时间



}
