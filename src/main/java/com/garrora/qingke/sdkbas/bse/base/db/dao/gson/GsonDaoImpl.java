/*
 * Stores and reads JSON strings in the tb_gson table, with each row keyed by a uid, a
 * caller-chosen unique key and a category number. Every method takes its SQLiteDatabase from the
 * CommonDbFactory singleton. All methods except loadOneEntityAsyn take the uid from UserInfoCache
 * at call time, so rows written under one user are not returned once the current uid changes.
 * Writes and loadOneEntity return directly; loadOneEntityAsyn and loadData hand their result to
 * the DbResult from the inherited getLocalData, call callBackUI and return null themselves.
 */
package com.garrora.qingke.sdkbas.bse.base.db.dao.gson;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.entity.GsonEntity;
import com.garrora.qingke.sdklib.db.callback.ResultCallback;
import com.garrora.qingke.sdklib.db.dao.DaoThreadLocal;
import com.garrora.qingke.sdklib.db.entity.DbResult;

import java.util.ArrayList;
import java.util.List;

public class GsonDaoImpl extends DaoThreadLocal implements GsonDao{
    /**
     * GsonDaoInitSql hard-codes the same name when creating the table, while CommonDataBase keys
     * the schema on getTableName(), so the two must agree.
     */
    public static final String TAB_NAME = "tb_gson";
    //0 预留，不能使用
    //首页搜索推荐课程
    public static final int CATEGORY_SEARCH_LESS_REC = 1;
    //live 直播错过开播提醒 课节弹窗
    public static final int CATEGORY_LIVE_START_REMIND_DIALOG = 3;
    //存储类型
    public static final int CATEGORY_STORAGE_TYPE = 4;
    // 科目birdge 记录要切换的科目id
    public static final int CATEGORY_MAP_TAB_LASTE_LESSONID = 20;

    /**
     * These must match the columns created in GsonDaoInitSql.
     */
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_UNIQUE_KEY = "unique_key";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_TIME_MILLS = "time_mills";

    @Override
    public void saveOrUpdateGson(String uniqueKey, int category, String gsonContent) {
        // A null or empty key, or category 0, throws an unchecked RuntimeException before the
        // database is touched, so a bad call fails loudly rather than writing a row.
        if(TextUtils.isEmpty(uniqueKey) || category == 0){
            throw new RuntimeException("uniqueKey 不能为空 " + "并且 category 不能为0");
        }
        if(TextUtils.isEmpty(gsonContent)){
            throw  new RuntimeException("gson不能为空");
        }
        SQLiteDatabase currDb = CommonDbFactory.getInstance().getSqliteDataBase();
        // This is an upsert by lookup: an existing row with the same uid, key and category is
        // updated in place, otherwise a new one is inserted. rawQuery bind arguments must be
        // strings, hence String.valueOf(category).
        Cursor cursor = currDb.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_UID + " = ? and  " + COLUMN_UNIQUE_KEY + "=? and " + COLUMN_CATEGORY + "=? ",
                new String[]{UserInfoCache.getInstance().getCurrUid(), uniqueKey, String.valueOf(category)});
        if(cursor != null && cursor.getCount() > 0){
            // Refreshing time_mills on update moves the row to the front of loadData's
            // newest-first order.
            String sql = "update " + TAB_NAME + " set " + COLUMN_CONTENT + "=?," + COLUMN_TIME_MILLS +"=? where " + COLUMN_UID + " = ? and  " + COLUMN_UNIQUE_KEY + "=? and " + COLUMN_CATEGORY + "=? ";
            currDb.execSQL(sql,new Object[]{gsonContent,System.currentTimeMillis(),UserInfoCache.getInstance().getCurrUid(),uniqueKey,category});
        }else {
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_UID,UserInfoCache.getInstance().getCurrUid());
            contentValues.put(COLUMN_UNIQUE_KEY,uniqueKey);
            contentValues.put(COLUMN_CATEGORY,category);
            contentValues.put(COLUMN_CONTENT,gsonContent);
            contentValues.put(COLUMN_TIME_MILLS,System.currentTimeMillis());
            currDb.insert(TAB_NAME,"",contentValues);
        }
        // The cursor is closed on both branches; the update path uses it only for getCount.
        if(null != cursor){
            cursor.close();
        }
    }

    @Override
    public void delAll(int category) {
        SQLiteDatabase currDb = CommonDbFactory.getInstance().getSqliteDataBase();
        // Deletes every row of this category for the current uid, whatever its unique key; other
        // users' rows are left alone.
        String sql = "delete  from " + TAB_NAME + " where " + COLUMN_UID + " = ? and  " + COLUMN_CATEGORY + "=? ";
        currDb.execSQL(sql,new Object[]{UserInfoCache.getInstance().getCurrUid(),category});
    }

    @Override
    public GsonEntity loadOneEntity(String uniqueKey, int category) {
        SQLiteDatabase currDb = CommonDbFactory.getInstance().getSqliteDataBase();
        Cursor cursor = currDb.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_UID + " = ? and  " + COLUMN_UNIQUE_KEY + "=? and " + COLUMN_CATEGORY + "=? ",
                new String[]{UserInfoCache.getInstance().getCurrUid(), uniqueKey, String.valueOf(category)});
        // The method returns null when nothing matches, and reads only the first row if several
        // match; the uid column is not copied into the entity.
        GsonEntity entity = null;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()){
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
    public ResultCallback<GsonEntity> loadOneEntityAsyn(String userId, String uniqueKey, int category) {
        SQLiteDatabase currDb = CommonDbFactory.getInstance().getSqliteDataBase();
        // This is the same lookup as loadOneEntity, but it binds the caller's userId instead of
        // the cached current uid.
        Cursor cursor = currDb.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_UID + " = ? and  " + COLUMN_UNIQUE_KEY + "=? and " + COLUMN_CATEGORY + "=? ",
                new String[]{userId, uniqueKey, String.valueOf(category)});
        GsonEntity entity = null;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()){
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
        // The entity, possibly null, is delivered with code 200 through callBackUI; the method's
        // own return value is null, so callers get the data only through that path.
        DbResult dbResult = getLocalData();
        dbResult.setResponseData(200,entity);
        dbResult.callBackUI();
        return null;
    }

    @Override
    public ResultCallback<List<GsonEntity>> loadData(int category, int offset, int limit) {
        SQLiteDatabase currDb = CommonDbFactory.getInstance().getSqliteDataBase();
        // Rows come newest first by time_mills, and limit and offset page through them: limit 10
        // with offset 20 returns the 21st to 30th most recent rows.
        String sql = "select * from " + TAB_NAME + " where "+COLUMN_UID+" =? and "+ COLUMN_CATEGORY+"=? order by time_mills desc limit " +limit + " offset " +offset;
        Cursor cursor = currDb.rawQuery(sql,
                new String[]{UserInfoCache.getInstance().getCurrUid(),String.valueOf(category)});
        GsonEntity entity = null;
        List<GsonEntity> list = new ArrayList<>();
        // On an empty result moveToFirst is false, so an empty list, not null, is delivered.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                entity = new GsonEntity();
                entity.uniqueKey = cursor.getString(cursor.getColumnIndex(COLUMN_UNIQUE_KEY));
                entity.gsonContent = cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT));
                entity.timeMills = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME_MILLS));
                entity.category = cursor.getInt(cursor.getColumnIndex(COLUMN_CATEGORY));
                list.add(entity);
            }while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        DbResult dbResult = getLocalData();
        dbResult.setResponseData(200,list);
        dbResult.callBackUI();
        return null;
    }

    /**
     * CommonDataBase uses this to key the table's SqlParam.
     */
    public static String getTableName(){
        return TAB_NAME;
    }
}
