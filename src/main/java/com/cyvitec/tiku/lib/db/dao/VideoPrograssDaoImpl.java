/*
 * Stores video playback progress per signed-in user in tb_video_prograss, one logical row per pair
 * of uid and tid. Every method takes the uid from UserInfoCache.getInstance().getCurrUid() rather
 * than from its arguments, so one user's rows are never matched for another user. Writes select
 * first and then update or insert, since the table from getCreateSql has no unique key on uid and
 * tid. saveOrUpdatePrograss and getPrograss report through the DbResult from getLocalData() and
 * return null; the other methods return or write directly, and both reads map rows with
 * cursorToPrograss.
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
import com.garrora.qingke.sdkbas.bse.base.db.entity.VideoPrograssEntity;
import com.garrora.qingke.sdklib.som.util.Logger;

public class VideoPrograssDaoImpl extends DaoThreadLocal implements VideoPrograssDao {

    public static String TAB_NAME = "tb_video_prograss";
    public static String COLUMN_UID = "uid";
    public static String COLUMN_TID = "tid";
    public static String COLUMN_MSEC = "msec";
    public static String COLUMN_DURATION = "duration";

    /**
     * Builds the table DDL with an autoincrement _id; uid and tid are plain varchar columns with
     * no uniqueness constraint, and msec and duration are integers.
     */
    public static String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS "
                + TAB_NAME
                + "(_id integer PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_UID + " varchar,"
                + COLUMN_TID + " varchar,"
                + COLUMN_MSEC + " integer,"
                + COLUMN_DURATION + " integer)";
    }

    @Override
    public ResultCallback saveOrUpdatePrograss(String tid, long msec, long duration) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        String sql = "select * from " + TAB_NAME + " where "
                + COLUMN_UID + " = ? and " + COLUMN_TID + " = ? ";
        String currUid = UserInfoCache.getInstance().getCurrUid();
        // Only a null uid is rejected here with -1; an empty string passes, unlike getPrograss,
        // which rejects empty too.
        if (currUid == null) {
            DbResult result = getLocalData();
            result.setResponseData(-1, null);
            result.callBackUI();
            return null;
        }
        Cursor query = db.rawQuery(sql, new String[]{currUid, tid});
        if (query != null) {
            // Example: the first save of tid v1 at 12000 of 60000 inserts a row; a later save at
            // 30000 finds it and updates msec and duration in place.
            if (query.getCount() > 0) {
                db.execSQL("update " + TAB_NAME + " set " + COLUMN_MSEC + "= ? , " + COLUMN_DURATION + " = ? where "
                        + COLUMN_UID + " = ? and " + COLUMN_TID + " = ?", new Object[]{msec, duration, currUid, tid});
                Logger.i("test"," saveOrUpdateExam  更新 ===>"  + msec );
            } else {
                ContentValues values=new ContentValues();
                values.put(COLUMN_UID, currUid);
                values.put(COLUMN_TID, tid);
                values.put(COLUMN_MSEC, msec);
                values.put(COLUMN_DURATION, duration);
                db.insert(TAB_NAME, "", values);
                Logger.i("test"," saveOrUpdateExam  保存 ===>"  + msec );
            }
            query.close();
        }
        // Reported as 200 even when the cursor was null and nothing was written.
        DbResult result = getLocalData();
        result.setResponseData(200, null);
        result.callBackUI();
        return null;
    }

    @Override
    public ResultCallback<VideoPrograssEntity> getPrograss(String tid) {
        String currUid = UserInfoCache.getInstance().getCurrUid();
        if (TextUtils.isEmpty(currUid)) {
            DbResult result = getLocalData();
            result.setResponseData(-1, null);
            result.callBackUI();
            return null;
        }

        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        VideoPrograssEntity entity = null;
        Cursor query = db.rawQuery("select * from " + TAB_NAME + " where "
                + COLUMN_UID + " = ? and " + COLUMN_TID + " = ?", new String[]{currUid, String.valueOf(tid)});
        if (query != null) {
            entity = cursorToPrograss(query);
            query.close();
        }

        // Status 200 with a null entity means the current user has no progress stored for tid.
        DbResult result = getLocalData();
        result.setResponseData(200, entity);
        result.callBackUI();
        return null;
    }

    @Override
    public VideoPrograssEntity getProgressSyn(String tid) {
        String currUid = UserInfoCache.getInstance().getCurrUid();
        // Returns null without querying when either the current uid or tid is empty.
        if (TextUtils.isEmpty(currUid) || TextUtils.isEmpty(tid))
            return null;

        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        VideoPrograssEntity entity = null;
        Cursor query = db.rawQuery("select * from " + TAB_NAME + " where "
                + COLUMN_UID + " = ? and " + COLUMN_TID + " = ?", new String[]{currUid, tid});
        if (query != null) {
            entity = cursorToPrograss(query);
            query.close();
        }

        return entity;
    }

    /**
     * 增加或者更新语文视频播放进度
     */
    @Override
    public void saveOrUpdateYuwenVideoPro(String tid, long msec) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        String sql = "select * from " + TAB_NAME + " where "
                + COLUMN_UID + " = ? and " + COLUMN_TID + " = ? ";
        String currUid = UserInfoCache.getInstance().getCurrUid();
        Cursor query = db.rawQuery(sql, new String[]{currUid, tid});
        if (query != null) {
            // Updates msec only; a newly inserted row gets no duration, so it stays NULL and reads
            // back as 0 through getLong.
            if (query.getCount() > 0) {
                db.execSQL("update " + TAB_NAME + " set " + COLUMN_MSEC + "= ?  where "
                        + COLUMN_UID + " = ? and " + COLUMN_TID + " = ?", new Object[]{msec, currUid, tid});
            } else {
                ContentValues values=new ContentValues();
                values.put(COLUMN_UID, currUid);
                values.put(COLUMN_TID, tid);
                values.put(COLUMN_MSEC, msec);
                // The nullColumnHack argument has no effect here because values always holds uid,
                // tid and msec.
                db.insert(TAB_NAME,"0",values);
            }
            query.close();
        }
    }

    /**
     * 增加或者更新语文视频播放时长（秒数）
     */
    @Override
    public void saveOrUpdateYuwenWatchTime(String tid, int secods) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        String sql = "select * from " + TAB_NAME + " where "
                + COLUMN_UID + " = ? and " + COLUMN_TID + " = ? ";
        String currUid = UserInfoCache.getInstance().getCurrUid();
        Cursor query = db.rawQuery(sql, new String[]{currUid, tid});
        if (query != null) {
            // Writes the seconds value into the same duration column that saveOrUpdatePrograss
            // fills, and leaves msec untouched; a new row gets no msec.
            if (query.getCount() > 0) {
                db.execSQL("update " + TAB_NAME + " set " + COLUMN_DURATION
                        + " = ? where " + COLUMN_UID + " = ? and " + COLUMN_TID + " = ?",
                        new Object[]{secods, currUid, tid});
            } else {
                ContentValues values = new ContentValues();
                values.put(COLUMN_UID, currUid);
                values.put(COLUMN_TID, tid);
                values.put(COLUMN_DURATION, secods);
                db.insert(TAB_NAME, "0", values);
            }
            query.close();
        }
    }

    @Override
    public void deleteProgress(String tid) {
        String currUid = UserInfoCache.getInstance().getCurrUid();
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        // String.valueOf turns null ids into the text "null" before binding; every row matching
        // the pair is deleted.
        db.execSQL("delete  from " + TAB_NAME + " where "
                + COLUMN_UID + " = ? and " + COLUMN_TID + " = ?",
                new Object[]{String.valueOf(currUid), String.valueOf(tid)});
    }

    private VideoPrograssEntity cursorToPrograss(Cursor query) {
        VideoPrograssEntity prograssEntity = null;
        // Each row replaces the previous entity, so the last row wins when duplicates exist; the
        // result is null when the pair has no row.
        if (query != null && query.moveToFirst()) {
            do {
                prograssEntity = new VideoPrograssEntity();
                prograssEntity.uid = query.getString(query.getColumnIndex(COLUMN_UID));
                prograssEntity.tid = query.getString(query.getColumnIndex(COLUMN_TID));
                prograssEntity.msec = query.getLong(query.getColumnIndex(COLUMN_MSEC));
                prograssEntity.duration = query.getLong(query.getColumnIndex(COLUMN_DURATION));
            } while (query.moveToNext());
        }
        return prograssEntity;
    }

}
