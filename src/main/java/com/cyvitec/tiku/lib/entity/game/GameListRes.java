/*
 * Serializable pair of a ulikes string and an ArrayList of GameList entries; ArrayList and
 * GameList are both Serializable, so the whole object graph can be written.
 */
package com.cyvitec.tiku.lib.entity.game;

import java.io.Serializable;
import java.util.ArrayList;

public class GameListRes implements Serializable {
    public String ulikes;
    public ArrayList<GameList> list;
}
