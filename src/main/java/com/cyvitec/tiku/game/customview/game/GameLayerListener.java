/*
 * Callbacks a game layer implements to follow map scrolling and claim taps.
 */
package com.cyvitec.tiku.game.customview.game;

/**
 * 游戏图层可以滚动, 点击等
 */

public interface GameLayerListener {
     void onTileScrollChanged(int xDist, int yDist, int screenWidth, int screenHeight);
     boolean processClickHit(int x, int y);
}
