/*
 * Contract for the locally stored game skin list: read all, batch insert and update, single-item
 * upsert, and clearing the table.
 */
package com.cyvitec.tiku.lib.db.dao;

import com.cyvitec.tiku.lib.entity.myhome.GameSkinItem;

import java.util.List;

public interface GameSKinDao {

    //获取所有皮肤
     List<GameSkinItem> getSyncAllSkin() ;
    //添加或者更新皮肤列表
     void addOrUpdateSkinList(List<GameSkinItem> inserts,List<GameSkinItem> update);

    void updateSkinItem(GameSkinItem skinitem);

    void clearSkinTable();
}
