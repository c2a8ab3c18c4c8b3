/*
 * Contract for sunflower skin config items per skin: one load returns a ResultCallback through
 * which the list is delivered, another returns the list directly for a uid, and two more methods
 * write a batch or a single item.
 */
package com.cyvitec.tiku.lib.db.dao;

import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.entity.game.SkinConfigItem;

import java.util.List;

public interface GameSkinSunFlowerDao {
    //synchronize all sunflower
    public ResultCallback<List<SkinConfigItem>> loadAllSunFlower(String skinId);

    public List<SkinConfigItem> loadAllSunFlowers(String uid, String skinId);

    public void addOrUpdateSunFlowerList(String uid,List<SkinConfigItem> items, List<SkinConfigItem> updated);

    public void updateSunFLowerItem(String uid,SkinConfigItem item);
}
