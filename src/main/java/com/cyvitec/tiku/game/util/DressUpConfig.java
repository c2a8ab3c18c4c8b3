/*
 * Holds the ids and image URLs chosen for a dressed-up home, and reports whether the building
 * image is the only piece set.
 */
package com.cyvitec.tiku.game.util;

import android.text.TextUtils;

public class DressUpConfig {

    public int houseId;
    public String buildingUrl;
    public int yardId;
    public int sceneryTopId;
    public int sceneryLeftId;
    public int sceneryRightId;
    public String[] houseUrl;

    public String[] yardUrl;

    public String[] sceneryTopUrl;
    public String[] sceneryLeftUrl;
    public String[] sceneryRightUrl;

    public boolean isOnlyHouse() {

        // Yard entries only count from two up: a set buildingUrl with one yard entry still returns
        // true, but one houseUrl or scenery entry returns false.
        if (!TextUtils.isEmpty(buildingUrl) && ((houseUrl == null || houseUrl.length == 0)
                && (yardUrl == null || yardUrl.length < 2)
                && (sceneryTopUrl == null || sceneryTopUrl.length == 0)
                && (sceneryLeftUrl == null || sceneryLeftUrl.length == 0)
                && (sceneryRightUrl == null || sceneryRightUrl.length == 0))) {
            return true;
        }
        return false;
    }

}
