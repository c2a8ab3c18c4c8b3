package com.cyvitec.tiku.lib.entity.game;

import java.io.Serializable;

/**
 * Serializable, so any field added must be Serializable too.
 */
public class GameCommitRes implements Serializable {
    public int islike;//是否已点赞 1 是 0否
    public int oks;//答对个数
    public int users;//答对获得点赞列表
    public int users_curr;//当前挑战人数
    public int users_out;//已淘汰人数
}
