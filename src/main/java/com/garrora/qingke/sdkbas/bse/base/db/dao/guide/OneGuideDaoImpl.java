/*
 * Records which one-time guides each user has already seen, as rows of the current user id and a
 * guide key in tb_study_one_guide. isShowOneGuideByKey counts the rows matching the current user
 * and key. insertOneGuideKey calls it first and inserts only when none exist, so repeated calls
 * for the same user and key leave a single row. Both methods read the user id from UserInfoCache
 * on each call, so their results follow whichever user is current at that moment.
 */
package com.garrora.qingke.sdkbas.bse.base.db.dao.guide;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdklib.db.callback.ResultCallback;
import com.garrora.qingke.sdklib.db.dao.DaoThreadLocal;
import com.garrora.qingke.sdklib.som.util.Logger;

/**
 * Description 仅用来记录仅显示一次的操作是否已经显示过
 */
public class OneGuideDaoImpl extends DaoThreadLocal implements OneGuideDao {
    public static final String COLUMN_USER_ID = "user_id";
    private static final String TAG = "OneGuideDao";
    public static final String TAB_NAME = "tb_study_one_guide";
    public static final String COLUMN_UNIQUE_KEY = "unique_key";


    public static final String key_world_outlook = "world_out_look_";
    public static final String key_medal_detail = "medal_detail_";
    public static final String key_study_lesson_box_show ="study_lesson_box_show_";
    public static final String end_node_wrong_video = "end_node_wrong_video";
    public static final String key_hidden_mask = "hidden_mask";

    /**
     * 通过key 查找是否引导条目
     */
    @Override
    public boolean isShowOneGuideByKey(String key) {
        String userId = UserInfoCache.getInstance().getCurrUid();
        String querySql = "select * from " + TAB_NAME + " where " + COLUMN_USER_ID + " = ? and " + COLUMN_UNIQUE_KEY + " = ?";
        Logger.d(TAG, "查询数据sql: " + querySql);
        SQLiteDatabase db = CommonDbFactory.getInstance().getSqliteDataBase();
        // The user id and key are bound as query arguments, so they are not spliced into the SQL
        // text.
        Cursor c = db.rawQuery(querySql, new String[]{userId, key});
        if (c == null) {
            Logger.d(TAG, "未查询到");
            return false;
        }
        // The count is read before the cursor is closed; any count above zero, such as 2 if
        // duplicate rows exist, still returns true.
        int len = c.getCount();

        c.close();

        Logger.d(TAG, "查询到次数" + len);
        if (len <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 插入数据到一次引导表中
     */
    @Override
    public ResultCallback insertOneGuideKey(String key) {
        String userId = UserInfoCache.getInstance().getCurrUid();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_USER_ID, userId);
        cv.put(COLUMN_UNIQUE_KEY, key);
        SQLiteDatabase db = CommonDbFactory.getInstance().getSqliteDataBase();
        // Checking first keeps a second call with the same key from adding another row for the
        // same user.
        if (!isShowOneGuideByKey(key)) {
            db.insert(TAB_NAME, "", cv);
        }
        Logger.i(TAG,"保存一次引导数据，uniqueKey：" + key);
        // The method always returns null, so callers get no result object from it.
        return null;
    }

}
