/*
 * Callback that receives a scale value through onScaleLevel.
 */
package com.cyvitec.tiku.game.customview.tileview;

public interface TileScaleListner {
    void onScaleLevel(float scale);
}
