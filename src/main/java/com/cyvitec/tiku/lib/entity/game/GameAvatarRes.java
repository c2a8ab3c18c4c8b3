/*
 * Combines the user's rank, the GameAvatar list and the GameAvatarInfo for the current game.
 */
package com.cyvitec.tiku.lib.entity.game;

import java.util.List;

/**
 * 点赞列表model
 */
public class GameAvatarRes {
    public int rank;//当前用户排名
    public List<GameAvatar> list;//头像列表
    public GameAvatarInfo info;//点赞
}
