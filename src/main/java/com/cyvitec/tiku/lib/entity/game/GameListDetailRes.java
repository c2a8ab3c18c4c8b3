package com.cyvitec.tiku.lib.entity.game;

import java.util.List;

/**
 * Detail of one listed game with its prizes and like state.
 */
public class GameListDetailRes {
    public GameDetailInfo info;
    public List<GameGift> gift;//奖品
    public int ustate;//不为0 则代表已经点赞
    public int ulikes;//这场活动已经点赞的人数
    public long stime; //活动开始时间
}
