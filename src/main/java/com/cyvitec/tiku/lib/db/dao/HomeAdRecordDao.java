/*
 * Declares recording an ad id and checking whether it was recorded.
 */
package com.cyvitec.tiku.lib.db.dao;

public interface HomeAdRecordDao {
    public void saveHomeAdRecord(String adId);

    public boolean hasHomeAdRecord(String adId);
}
