/*
 * Tile size as int width and height.
 */
package com.cyvitec.tiku.lib.entity.game;

public class TileEntity {
    public int width;
    public int height;

    /**
     * Returns true when either side is 0 or negative, so a new TileEntity counts as default; 100
     * by 50 gives false, and 100 by 0 gives true.
     */
    public boolean isDefault(){
        if(width <= 0 || height <= 0){
            return true;
        }else{
            return false;
        }
    }
}
