/*
 * Keeps per-user follow-reading scores in book_follow, one row per uid, book_id and page_id. Each
 * method takes the database from the ReadBookDbFactory singleton and limits its SQL to the uid
 * that UserInfoCache currently holds, so another user's rows are never read or changed. loadData
 * does not deliver its list through its return value; it sends the list through the DbResult that
 * getLocalData supplies. updateData chooses between an insert and an update, depending on whether
 * the row already exists.
 */
package com.garrora.qingke.sdkmod.spe.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdklib.db.callback.ResultCallback;
import com.garrora.qingke.sdklib.db.dao.DaoThreadLocal;
import com.garrora.qingke.sdklib.db.entity.DbResult;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.spe.db.ReadBookDbFactory;
import com.garrora.qingke.sdkmod.spe.entity.EngScoreData;

import java.util.ArrayList;
import java.util.List;

public class BookFollowDaoImpl extends DaoThreadLocal implements BookFollowDao {

    public static final String TAB_NAME = "book_follow";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_BOOK_ID = "book_id";
    /**
     * This column is read into and written from EngScoreData.wid, the item key within a book.
     */
    public static final String COLUMN_PAGE_ID = "page_id";
    public static final String COLUMN_SCORES = "scores";
    public static final String COLUMN_CREDITS = "credits";
    public static final String COLUMN_LOCAL_AUDIO = "local_audio";
    public static final String COLUMN_AUDIO_URL = "audio_url";

    private static final String TAG = "BookFollowDao";

    @Override
    public ResultCallback<List<EngScoreData>> loadData(String bookId) {
        SQLiteDatabase dataBase = ReadBookDbFactory.getInstance().getSqliteDataBase();
        // Both ids are passed as bind arguments, and the rows come back ordered by page_id
        // ascending.
        Cursor cursor = dataBase.rawQuery("select * from " + TAB_NAME + " where uid = ? and " + COLUMN_BOOK_ID + " = ? order by " + COLUMN_PAGE_ID + " asc", new String[]{UserInfoCache.getInstance().getCurrUid(), bookId});

        List<EngScoreData> list = new ArrayList<EngScoreData>();
        // moveToFirst is false on an empty result, so an unknown book still produces an empty list
        // and a callback.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                EngScoreData bookWordData = new EngScoreData();
                bookWordData.wid = cursor.getString(cursor.getColumnIndex(COLUMN_PAGE_ID));
                bookWordData.scores = cursor.getInt(cursor.getColumnIndex(COLUMN_SCORES));
                bookWordData.credits = cursor.getInt(cursor.getColumnIndex(COLUMN_CREDITS));
                bookWordData.localPath = cursor.getString(cursor.getColumnIndex(COLUMN_LOCAL_AUDIO));
                bookWordData.audiourl = cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_URL));
                list.add(bookWordData);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        //成功后，返回数据
        DbResult dbResult = getLocalData();
        // The list reaches the caller only here, with code 200, even when it is empty, before this
        // method returns.
        dbResult.setResponseData(200, list);
        dbResult.callBackUI();

        // This method always returns null, so callers must take the data from the DbResult
        // callback.
        return null;
    }

    @Override
    public void deleteData(String bookId) {
        SQLiteDatabase dataBase = ReadBookDbFactory.getInstance().getSqliteDataBase();
        String sql = "delete from " + TAB_NAME + " where uid = ? and " + COLUMN_BOOK_ID + " = ?";
        Logger.d(TAG, "删除数据sql:" + sql);
        // Removes every page row of this book for the current uid only, and leaves other users'
        // rows in place.
        dataBase.execSQL(sql, new Object[]{UserInfoCache.getInstance().getCurrUid(), bookId});
    }

    @Override
    public void deleteData(String bookId, String wid) {
        SQLiteDatabase dataBase = ReadBookDbFactory.getInstance().getSqliteDataBase();
        String sql = "delete from " + TAB_NAME + " where uid = ? and " + COLUMN_BOOK_ID + " = ? and " + COLUMN_PAGE_ID + " = ?";
        Logger.d(TAG, "删除数据sql:" + sql);
        String[] params = {UserInfoCache.getInstance().getCurrUid(), bookId, wid};
        dataBase.execSQL(sql, params);

    }

    @Override
    public void updateData(String bookId, EngScoreData engScoreData) {
        SQLiteDatabase dataBase = ReadBookDbFactory.getInstance().getSqliteDataBase();
        String uid = UserInfoCache.getInstance().getCurrUid();
        String wid = engScoreData.wid;
        // The query is used only to count rows and pick update or insert, and the cursor stays
        // open until after the write.
        Cursor cursor = dataBase.rawQuery("select * from " + TAB_NAME +
                " where " + COLUMN_UID + " = ? and " + COLUMN_BOOK_ID + " = ? and " + COLUMN_PAGE_ID + " = ? ", new String[]{uid, bookId, wid});
        if (cursor != null && cursor.getCount() > 0) {
            //update
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("update ").append(TAB_NAME).append(" set ");
            List<Object> bindArgs = new ArrayList<Object>();

            // The check is for null only, so an empty string overwrites the stored path, while
            // null leaves it unchanged.
            if (engScoreData.localPath != null) {
                sqlBuilder.append(COLUMN_LOCAL_AUDIO).append(" = ?, ");
                bindArgs.add(engScoreData.localPath);
            }
            // A null or empty URL leaves the stored URL untouched.
            if (!TextUtils.isEmpty(engScoreData.audiourl)) {
                sqlBuilder.append(COLUMN_AUDIO_URL).append(" = ?, ");
                bindArgs.add(engScoreData.audiourl);
            }
            // Each optional column above ends in a comma, and scores and credits always follow, so
            // the SET list is valid whichever optional columns were added.
            sqlBuilder.append(COLUMN_SCORES)
                    .append(" = ?, ").append(COLUMN_CREDITS)
                    .append(" = ? ").append("where ")
                    .append(COLUMN_UID).append(" = ? ")
                    .append("and ").append(COLUMN_BOOK_ID)
                    .append(" = ? ").append("and ")
                    .append(COLUMN_PAGE_ID).append(" = ?");

            Logger.d(TAG, "分数： " + engScoreData.scores + " ,音频地址： " + engScoreData.localPath + " ,位置：" + engScoreData.wid);
            // The arguments must follow placeholder order: optional values first, then scores,
            // credits and the three WHERE keys. For example, with localPath "a.mp3" and an empty
            // audiourl, the SQL is "update book_follow set local_audio = ?, scores = ?, credits =
            // ? where uid = ? and book_id = ? and page_id = ?" with six arguments in that order.
            bindArgs.add(engScoreData.scores);
            bindArgs.add(engScoreData.credits);
            bindArgs.add(uid);
            bindArgs.add(bookId);
            bindArgs.add(engScoreData.wid);
            dataBase.execSQL(sqlBuilder.toString(), bindArgs.toArray());

        } else {
            //insert
            ContentValues values = new ContentValues();
            values.put(COLUMN_UID, uid);
            values.put(COLUMN_BOOK_ID, bookId);
            values.put(COLUMN_PAGE_ID, engScoreData.wid);
            values.put(COLUMN_SCORES, engScoreData.scores);
            values.put(COLUMN_CREDITS, engScoreData.credits);
            // Unlike the update branch, this branch leaves an empty path out of the row entirely.
            if (!TextUtils.isEmpty(engScoreData.localPath)) {
                values.put(COLUMN_LOCAL_AUDIO, engScoreData.localPath);
            }
            if (!TextUtils.isEmpty(engScoreData.audiourl)) {
                values.put(COLUMN_AUDIO_URL, engScoreData.audiourl);
            }
            dataBase.insert(TAB_NAME, "", values);
        }
        if (cursor != null) {
            cursor.close();
        }
    }
}
