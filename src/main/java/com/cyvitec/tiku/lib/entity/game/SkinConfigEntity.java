/*
 * Skin setup: a bgmusic string, a list of LottieItemEntity layers and one TileEntity.
 */
package com.cyvitec.tiku.lib.entity.game;

import java.util.List;

public class SkinConfigEntity {
    public String bgmusic;
    public List<LottieItemEntity> lottie;
    public TileEntity tile;

    @Override
    public String toString() {
        return "SkinConfigEntity{" +
                "bgmusic='" + bgmusic + '\'' +
                ", lottie=" + lottie +
                ", tile=" + tile +
                '}';
    }
}
