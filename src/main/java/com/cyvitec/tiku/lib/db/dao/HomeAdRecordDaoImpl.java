/*
 * Records ad ids in home_ad_record so a later call can tell whether an id was seen. Saving first
 * checks for the id and inserts only when it is absent.
 */
package com.cyvitec.tiku.lib.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.db.CyviTecDbHelper;
import com.cyvitec.tiku.lib.db.entity.DbResult;

public class HomeAdRecordDaoImpl extends DaoThreadLocal implements HomeAdRecordDao {

    public static final String TAB_NAME = "home_ad_record";
    public static final String COLUMN_ID = "adId";

    /**
     * Returns the table's create statement as a one-element array.
     */
    public static String[] getCreateTableSQL() {
        String sqls[] = {
                "CREATE TABLE IF NOT EXISTS home_ad_record(_id integer PRIMARY KEY AUTOINCREMENT," +
                        "adId varchar)"
                ,};
        return sqls;
    }

    @Override
    public void saveHomeAdRecord(String adId) {
        // An empty id returns before touching the database and without calling back through the
        // DbResult.
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_ID + " = ?"
                , new String[]{adId});
        if (cursor != null) {
            if (cursor.getCount() < 1) {
                ContentValues cv = new ContentValues();
                cv.put(COLUMN_ID, adId);
                db.insert(TAB_NAME, "", cv);
            }
            cursor.close();
        }
        // The callback fires with code 200 and null data whether or not a row was inserted.
        DbResult result = getLocalData();
        result.setResponseData(200, null);
        result.callBackUI();
    }

    @Override
    public boolean hasHomeAdRecord(String adId) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_ID + " = ?"
                , new String[]{adId});
        boolean hasRecord = false;
        if (cursor != null) {
            // True when at least one row holds the id; a null cursor also yields false.
            hasRecord = (cursor.getCount() <= 0) ? false : true;
            cursor.close();
        }
        return hasRecord;
    }
}
