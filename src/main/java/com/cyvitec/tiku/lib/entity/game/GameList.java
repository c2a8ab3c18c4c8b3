/*
 * Serializable list entry of id, title and a long btime; GameListRes keeps these in an ArrayList,
 * so this class must stay Serializable for that container to serialize.
 */
package com.cyvitec.tiku.lib.entity.game;

import java.io.Serializable;

public class GameList implements Serializable {
    public String id;
    public String title;
    public long btime;
}
