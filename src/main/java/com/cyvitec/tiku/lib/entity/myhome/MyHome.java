/*
 * Aggregates home data: props, background frames, attire items, a fairy string array, town details
 * in GiveObject and skins.
 */
package com.cyvitec.tiku.lib.entity.myhome;

import com.cyvitec.tiku.lib.entity.game.DressUpItemEntity;

import java.util.List;

public class MyHome {
    public String ssid;
    public List<MyProp> list;
    public List<ScreenShotFrame> bgframe;
    public List<DressUpItemEntity> attire;
    public String[] fairy;
    public GiveObject town;

    public List<GameSkinItem> skin;
}
