/*
 * Keeps content strings in the tb_gson table under the current user, taking the uid from
 * UserInfoCache on every call rather than from a parameter. A row is identified by uid, unique key
 * and category. saveOrUpdateGson probes for that triple and either rewrites the content and
 * timestamp or inserts a new row, so time_mills always holds the last write time. Reads fetch one
 * row by the same triple or page through a category newest first, and the paged list goes to the
 * thread's DbResult instead of the return value.
 */
package com.cyvitec.tiku.lib.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.CyviTecDbHelper;
import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.db.entity.DbResult;
import com.cyvitec.tiku.lib.newentity.GsonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可只用的数据库存储
 */
public class GsonDaoImpl extends DaoThreadLocal implements GsonDao {

    /**
     * 搜索时最少推荐的课,搜索到的课少于此数则需要加载推荐课
     */
    public static final int CATEGORY_SEARCH_LESS_REC = 1;
    /**
     * 专题 包月列表数据
     */
    public static final int CATEGORY_DISCOUNT_BUY_LIST = 2;
    /**
     * 直播课开始前提醒弹窗
     */
    public static final int CATEGORY_LIVE_START_REMIND_DIALOG = 3;

    public static final String TAB_NAME = "tb_gson";

    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_UNIQUE_KEY = "unique_key";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_TIME_MILLS = "time_mills";

    /**
     * time_mills is BIGINT because it holds System.currentTimeMillis values; category is integer
     * and is matched against the int constants above.
     */
    public static String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS tb_gson(_id integer PRIMARY KEY AUTOINCREMENT," +
                "uid varchar," +
                "unique_key varchar," +
                "category integer," +
                "content varchar," +
                "time_mills BIGINT)";
    }

    @Override
    public void saveOrUpdateGson(String uniqueKey, int category, String gsonContent) {
        // Both checks throw instead of returning, so a caller passing an empty key, empty content
        // or category 0 gets a RuntimeException and nothing is written.
        if (TextUtils.isEmpty(uniqueKey) || category == 0) {
            throw new RuntimeException("uniqueKey 不能为空 并且 category 不能为0");
        }
        if (TextUtils.isEmpty(gsonContent)) {
            throw new RuntimeException("gson不能为空");
        }
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_UID + " = ? and " +
                " " + COLUMN_UNIQUE_KEY + "=? and " + COLUMN_CATEGORY + "=? ", new String[]{UserInfoCache.getInstance().getCurrUid(), uniqueKey, String.valueOf(category)});
        // If a matching row exists it is updated in place, which keeps one row per triple as long
        // as entries are only written through this method; otherwise a fresh row is inserted.
        if (cursor != null && cursor.getCount() > 0) {
            db.execSQL(" update " + TAB_NAME + " set " + COLUMN_CONTENT + "=?," + COLUMN_TIME_MILLS + "=? " +
                            " where " + COLUMN_UID + " = ? and " +
                            " " + COLUMN_UNIQUE_KEY + "=? and " + COLUMN_CATEGORY + "=? "
                    , new Object[]{gsonContent, System.currentTimeMillis(), UserInfoCache.getInstance().getCurrUid(), uniqueKey, category});
        } else {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_UID, UserInfoCache.getInstance().getCurrUid());
            cv.put(COLUMN_UNIQUE_KEY, uniqueKey);
            cv.put(COLUMN_CATEGORY, category);
            cv.put(COLUMN_CONTENT, gsonContent);
            cv.put(COLUMN_TIME_MILLS, System.currentTimeMillis());
            db.insert(TAB_NAME, "", cv);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void delAll(int category) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        // Deletes only the current user's rows of this category; other users' rows under the same
        // category stay.
        db.execSQL("delete  from " + TAB_NAME + " where " + COLUMN_UID + " = ? and " +
                        " " + COLUMN_CATEGORY + "=? "
                , new Object[]{UserInfoCache.getInstance().getCurrUid(), category});
    }

    /**
     * Returns the first row matching the current uid, key and category, or null when none match.
     * Only the key, content, time and category are filled into the entity.
     */
    @Override
    public GsonEntity loadOneEntity(String uniqueKey, int category) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_UID + " = ? and " +
                " " + COLUMN_UNIQUE_KEY + "=? and " + COLUMN_CATEGORY + "=? ", new String[]{UserInfoCache.getInstance().getCurrUid(), uniqueKey, String.valueOf(category)});
        GsonEntity entity = null;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                entity = new GsonEntity();
                entity.uniqueKey = cursor.getString(cursor.getColumnIndex(COLUMN_UNIQUE_KEY));
                entity.gsonContent = cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT));
                entity.timeMills = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME_MILLS));
                entity.category = cursor.getInt(cursor.getColumnIndex(COLUMN_CATEGORY));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return entity;
    }

    @Override
    public ResultCallback<List<GsonEntity>> loadData(int category, int offset, int limit) {
        // Rows are ordered by most recent write first and paged by limit and offset, which are
        // appended to the SQL text. For example, offset 20 with limit 10 gives the 21st to 30th
        // newest rows.
        String sql = "select * from " + TAB_NAME + " where " + COLUMN_UID + " =? and " +
                "" + COLUMN_CATEGORY + "=? order by " + COLUMN_TIME_MILLS + " desc limit " + limit
                + " offset " + offset;
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        Cursor cursor = db.rawQuery(sql, new String[]{UserInfoCache.getInstance().getCurrUid(), String.valueOf(category)});
        List<GsonEntity> list = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    GsonEntity entity = new GsonEntity();
                    entity.uniqueKey = cursor.getString(cursor.getColumnIndex(COLUMN_UNIQUE_KEY));
                    entity.gsonContent = cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT));
                    entity.timeMills = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME_MILLS));
                    entity.category = cursor.getInt(cursor.getColumnIndex(COLUMN_CATEGORY));
                    list.add(entity);
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // The page is passed with code 200 to the DbResult from getLocalData and callBackUI is
        // called; the method always returns null.
        DbResult result = getLocalData();
        result.setResponseData(200, list);
        result.callBackUI();
        return null;
    }
}
