/*
 * Stores sunflower skin entries per user in game_skin_sunflower, where the write paths identify a
 * row by uid, sid and sort together. Reads either take every row with a skin id and hand the list
 * to the thread's DbResult, or take one user's rows for that skin and return the list directly.
 * Writes come either as a batch of inserts followed by a batch of updates, each batch in its own
 * transaction, or as a one-item upsert that counts matching rows before choosing update or insert.
 */
package com.cyvitec.tiku.lib.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvitec.tiku.lib.db.CyviTecDbHelper;
import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.db.entity.DbResult;
import com.cyvitec.tiku.lib.entity.game.SkinConfigItem;

import java.util.ArrayList;
import java.util.List;

public class GameSkinSunFlowerDaoImpl extends DaoThreadLocal implements GameSkinSunFlowerDao {
    public static final String TAB_NAME = "game_skin_sunflower";

    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_S_ID = "sid"; // 皮肤 id
    public static final String COLUMN_TYPE = "type";// 类型
    public static final String COLUMN_IMG_PATH = "img_path";// 皮肤图片路径
    public static final String COLUMN_SORT = "sort";// 太阳花素材 顺序 sort

    /**
     * Every data column, sort included, is varchar and written from String fields; _id is the only
     * generated key.
     */
    public static String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS game_skin_sunflower(_id integer PRIMARY KEY AUTOINCREMENT," +
                "uid varchar," +
                "sid varchar," +
                "type varchar," +
                "img_path varchar," +
                "sort varchar)";
    }

    @Override
    public ResultCallback<List<SkinConfigItem>> loadAllSunFlower(String skinId) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        // Filters on sid only, so rows of every uid sharing the skin id come back together.
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_S_ID + "= ? ", new String[]{skinId});
        List<SkinConfigItem> itemList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    SkinConfigItem item = new SkinConfigItem();
                    item.uid = cursor.getString(cursor.getColumnIndex(COLUMN_UID));
                    item.sid = cursor.getString(cursor.getColumnIndex(COLUMN_S_ID));
                    item.type = cursor.getString(cursor.getColumnIndex(COLUMN_TYPE));
                    // img_path maps to the item's name field, matching how the writes store name.
                    item.name = cursor.getString(cursor.getColumnIndex(COLUMN_IMG_PATH));
                    item.sort = cursor.getString(cursor.getColumnIndex(COLUMN_SORT));
                    itemList.add(item);
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // The list goes out with code 200 through the DbResult from getLocalData and callBackUI;
        // the method always returns null.
        DbResult result = getLocalData();
        result.setResponseData(200, itemList);
        result.callBackUI();
        return null;
    }

    @Override
    public void addOrUpdateSunFlowerList(String uid, List<SkinConfigItem> skinConfigItems, List<SkinConfigItem> updateItems) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        // Inserts and updates run in separate transactions, so a failed update batch cannot undo
        // inserts already committed.
        if (skinConfigItems != null && skinConfigItems.size() > 0) {
            boolean isSuccess = false;
            try {
                db.beginTransaction();
                // The flag turns true only once the transaction has begun. An insert returning -1
                // clears it and stops the loop, and endTransaction then rolls back every row
                // inserted in this batch.
                isSuccess = true;
                for (SkinConfigItem item : skinConfigItems) {
                    ContentValues cv = new ContentValues();
                    cv.put(COLUMN_UID, uid);
                    cv.put(COLUMN_S_ID, item.sid);
                    cv.put(COLUMN_TYPE, item.type);
                    cv.put(COLUMN_IMG_PATH, item.name);
                    cv.put(COLUMN_SORT, item.sort);
                    if (db.insert(TAB_NAME, "", cv) < 0) {
                        isSuccess = false;
                        break;
                    }
                }
                if (isSuccess) {
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // finally ends the transaction before the wrapped exception leaves, so a thrown
                // error also rolls the batch back.
                throw new RuntimeException(e);
            } finally {
                db.endTransaction();
            }
        }
        if (updateItems != null && updateItems.size() > 0) {
            boolean isSuccess = false;
            try {
                db.beginTransaction();
                isSuccess = true;
                for (SkinConfigItem item : updateItems) {
                    ContentValues cv = new ContentValues();
                    // Only type and img_path change; uid, sid and sort form the match key.
                    cv.put(COLUMN_TYPE, item.type);
                    cv.put(COLUMN_IMG_PATH, item.name);
                    // An update matching no row counts as failure. With three items where the
                    // second has no stored row, the first item's change is rolled back and the
                    // third is never tried.
                    if (db.update(TAB_NAME, cv, COLUMN_UID + "= ? and  " + COLUMN_S_ID + "= ? and  " + COLUMN_SORT + "=? "
                            , new String[]{uid, item.sid, item.sort}) <= 0) {
                        isSuccess = false;
                        break;
                    }
                }
                if (isSuccess) {
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * A null item is ignored. Otherwise at least one row matching uid, sid and sort selects the
     * update, and none selects an insert.
     */
    @Override
    public void updateSunFLowerItem(String uid, SkinConfigItem item) {
        if (item == null) {
            return;
        }
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_UID + " = ? " +
                "and  " + COLUMN_S_ID + "= ? and  " + COLUMN_SORT + "=? ", new String[]{uid, item.sid, item.sort});
        if (cursor != null && cursor.getCount() > 0) {
            // The update rewrites every matching row, so rows with duplicate keys all get the new
            // type and image path.
            db.execSQL(" update " + TAB_NAME + " set " + COLUMN_TYPE + "=?," + COLUMN_IMG_PATH + "=? " +
                            " where " + COLUMN_UID + "= ? and  " + COLUMN_S_ID + "= ? and  " + COLUMN_SORT + "=? "
                    , new Object[]{item.type, item.name, uid, item.sid, item.sort});
        } else {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_UID, uid);
            cv.put(COLUMN_S_ID, item.sid);
            cv.put(COLUMN_TYPE, item.type);
            cv.put(COLUMN_IMG_PATH, item.name);
            cv.put(COLUMN_SORT, item.sort);
            db.insert(TAB_NAME, "", cv);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Maps rows like loadAllSunFlower but also filters by uid, and returns the list directly
     * instead of through the DbResult.
     */
    @Override
    public List<SkinConfigItem> loadAllSunFlowers(String uid, String skinId) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_UID + "= ? and  " + COLUMN_S_ID + " = ? ", new String[]{uid, skinId});
        List<SkinConfigItem> itemList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    SkinConfigItem item = new SkinConfigItem();
                    item.uid = cursor.getString(cursor.getColumnIndex(COLUMN_UID));
                    item.sid = cursor.getString(cursor.getColumnIndex(COLUMN_S_ID));
                    item.type = cursor.getString(cursor.getColumnIndex(COLUMN_TYPE));
                    item.name = cursor.getString(cursor.getColumnIndex(COLUMN_IMG_PATH));
                    item.sort = cursor.getString(cursor.getColumnIndex(COLUMN_SORT));
                    itemList.add(item);
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return itemList;
    }
}
