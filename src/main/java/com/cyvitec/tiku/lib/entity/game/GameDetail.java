package com.cyvitec.tiku.lib.entity.game;

import java.util.List;

/**
 * Game detail with its info and the user list.
 */
public class GameDetail {
    public int iscc; //iscc 是否标记为集卡途径 1是 0不是
    public GameInfo info;
    public List<GameUserInfo> list;
}
