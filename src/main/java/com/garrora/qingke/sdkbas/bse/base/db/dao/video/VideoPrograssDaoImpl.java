/*
 * Keeps each user's playback position and total length per video in tb_video_prograss, both in
 * milliseconds. Every method scopes its rows by the current user id read from UserInfoCache on
 * each call. saveOrUpdatePrograss and getPrograss report through the thread-local DbResult from
 * DaoThreadLocal and its UI callback, and return null. getProgressSyn returns the entity directly.
 * The two reads share cursorToPrograss to build the entity from the query result.
 */
package com.garrora.qingke.sdkbas.bse.base.db.dao.video;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.entity.VideoPrograssEntity;
import com.garrora.qingke.sdklib.db.callback.ResultCallback;
import com.garrora.qingke.sdklib.db.dao.DaoThreadLocal;
import com.garrora.qingke.sdklib.db.entity.DbResult;
import com.garrora.qingke.sdklib.som.util.Logger;

/**
 * 视频播放进度存储表
 */
public class VideoPrograssDaoImpl extends DaoThreadLocal implements VideoPrograssDao {


    /**
     * The table and column names are static but not final, so reassigning them changes the SQL
     * built by every later call.
     */
    public static String TAB_NAME = "tb_video_prograss";

    public static String COLUMN_UNIQUE_ID = "video_unique_id";//唯一id

    public static String COLUMN_CUR_PLAY_TIME = "cur_play_time";//当前播放进度(毫秒级)

    public static String COLUMN_TOTAL_VIDEO_TIME = "total_video_time";//总时长(毫秒级)

    public static String COLUMN_UID = "uid";


    @Override
    public ResultCallback saveOrUpdatePrograss(String keyTid, long curTime, long totalTime) {

        SQLiteDatabase db = CommonDbFactory.getInstance().getSqliteDataBase();
        String sql = "select * from " + TAB_NAME + " where " + COLUMN_UID + " = ? and " + COLUMN_UNIQUE_ID + " = ? ";

        // The lookup, update and insert all use this one user id, so the row written matches the
        // row that was checked.
        String testUserIDForOperation = UserInfoCache.getInstance().getCurrUid();
        Cursor cursor = db.rawQuery(sql,new String[]{testUserIDForOperation, keyTid});
        // A null cursor skips both the update and the insert, yet the callback below still reports
        // code 200.
        if (null != cursor) {
            if (cursor.getCount() > 0) {
                // An existing row keeps its uid and video id; only the two time columns are
                // overwritten.
                db.execSQL("update " + TAB_NAME + " set " + COLUMN_CUR_PLAY_TIME + "= ? , " + COLUMN_TOTAL_VIDEO_TIME + " = ? where " + COLUMN_UID + " = ? and " + COLUMN_UNIQUE_ID + " = ?",
                        new Object[]{curTime, totalTime,testUserIDForOperation, keyTid});
                Logger.i("test", " saveOrUpdateExam  更新 ===>" + curTime);
            } else {
                ContentValues values = new ContentValues();
                values.put(COLUMN_UID, testUserIDForOperation);
                values.put(COLUMN_UNIQUE_ID, keyTid);
                values.put(COLUMN_CUR_PLAY_TIME, curTime);
                values.put(COLUMN_TOTAL_VIDEO_TIME, totalTime);
                db.insert(TAB_NAME, "", values);
                Logger.i("test", " saveOrUpdateExam  保存 ===>" + curTime);
            }
            cursor.close();
        }

        // Success is reported as code 200 with no data attached.
        DbResult dbResult = getLocalData();
        dbResult.setResponseData(200, null);
        dbResult.callBackUI();

        return null;
    }



    @Override
    public ResultCallback<VideoPrograssEntity> getPrograss(String tid) {

        String testUserIDForOperation = UserInfoCache.getInstance().getCurrUid();
        // With no current user the query is skipped and the callback gets code -1 with null data.
        if (TextUtils.isEmpty(testUserIDForOperation)) {
            DbResult dbResult = getLocalData();
            dbResult.setResponseData(-1, null);
            dbResult.callBackUI();
            return null;
        }

        SQLiteDatabase db = CommonDbFactory.getInstance().getSqliteDataBase();
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_UID + " = ? and " + COLUMN_UNIQUE_ID + " = ?",
                new String[]{testUserIDForOperation, String.valueOf(tid)});
        VideoPrograssEntity result = null;
        if (null != cursor) {
            result = cursorToPrograss(cursor);
            cursor.close();
        }

        DbResult dbResult = getLocalData();
        // When no row matches, the callback still gets code 200, with null data.
        dbResult.setResponseData(200, result);
        dbResult.callBackUI();

        return null;
    }

    @Override
    public VideoPrograssEntity getProgressSyn(String tid) {
        String testUserIDForOperation = UserInfoCache.getInstance().getCurrUid();
        // Unlike getPrograss, an empty user id or video id returns null directly and fires no
        // callback.
        if(TextUtils.isEmpty(testUserIDForOperation) || TextUtils.isEmpty(tid)){
            return null;
        }
        SQLiteDatabase db = CommonDbFactory.getInstance().getSqliteDataBase();
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_UID + " = ? and " + COLUMN_UNIQUE_ID + " = ?",
                new String[]{testUserIDForOperation, tid});
        VideoPrograssEntity result = null;
        if (null != cursor) {
            result = cursorToPrograss(cursor);
            cursor.close();
        }
        return result;
    }

    @Override
    public void deleteProgress(String tid) {
        String testUserIDForOperation = UserInfoCache.getInstance().getCurrUid();
        SQLiteDatabase db = CommonDbFactory.getInstance().getSqliteDataBase();
        // A null user id or tid becomes the string "null" through String.valueOf, and rows are
        // matched against that text.
        db.execSQL("delete  from " + TAB_NAME + " where " + COLUMN_UID + " = ? and " + COLUMN_UNIQUE_ID + " = ?",
                new Object[]{String.valueOf(testUserIDForOperation), String.valueOf(tid)});
    }

    /**
     * Walks every row and rebuilds the entity each time, so the last row wins: with two matching
     * rows, the second one's values are returned. An empty cursor yields null.
     */
    private VideoPrograssEntity cursorToPrograss(Cursor cursor) {
        VideoPrograssEntity result = null;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                result = new VideoPrograssEntity();
                result.uid = cursor.getString(cursor.getColumnIndex(COLUMN_UID));
                result.tid = cursor.getString(cursor.getColumnIndex(COLUMN_UNIQUE_ID));
                result.msec = cursor.getLong(cursor.getColumnIndex(COLUMN_CUR_PLAY_TIME));
                result.duration = cursor.getLong(cursor.getColumnIndex(COLUMN_TOTAL_VIDEO_TIME));
            } while (cursor.moveToNext());
        }
        return result;
    }
}
