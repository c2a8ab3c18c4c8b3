/*
 * Holds a map item's position, its bounding Rect and the MyProp it carries; the constructor sets
 * all four public fields.
 */
package com.cyvitec.tiku.game.customview.game.entity;

import android.graphics.Rect;

import com.cyvitec.tiku.lib.entity.myhome.MyProp;

public class GameItem {
    public int x;
    public int y;
    public Rect rect;

    public MyProp myProp;

    public GameItem(int x, int y, Rect rect, MyProp myProp) {
        this.x = x;
        this.y = y;
        this.rect = rect;
        this.myProp = myProp;
    }
}
