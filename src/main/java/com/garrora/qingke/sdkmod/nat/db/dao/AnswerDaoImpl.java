/*
 * Saves and reads the current user's per-question answers in the answer_info table of the course
 * database singleton. Every query is scoped by the uid from UserInfoCache, the tid column (passed
 * as classId) and the sid column (passed as period), so callers never pass the user. loadData
 * returns the saved answers through a DbResult callback. updateAnswer looks up a row by those keys
 * plus qid and then updates or inserts it. The column constants are shared with AnswerDaoInitSql,
 * which creates the table.
 */
package com.garrora.qingke.sdkmod.nat.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdklib.db.callback.ResultCallback;
import com.garrora.qingke.sdklib.db.dao.DaoThreadLocal;
import com.garrora.qingke.sdklib.db.entity.DbResult;
import com.garrora.qingke.sdkmod.nat.db.CourseDbFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends DaoThreadLocal, whose getLocalData supplies the DbResult that loadData fills.
 */
public class AnswerDaoImpl extends DaoThreadLocal implements AnswerDao {

    /**
     * The CREATE statement and every query use these names. Renaming one changes both, but an
     * existing table keeps the column names it was created with, because creation uses IF NOT
     * EXISTS.
     */
    public final static String TAB_NAME = "answer_info";

    public final static String COLUMN_UID = "uid";
    public final static String COLUMN_S_ID = "sid";
    public final static String COLUMN_TID = "tid";
    public final static String COLUMN_Q_NUM = "qnum";
    public final static String COLUMN_QID = "qid";
    public final static String COLUMN_Q_TYPE = "qtype";
    public final static String COLUMN_ANSWER = "answer";
    public final static String COLUMN_CHOICE = "choice";
    public final static String COLUMN_TIME = "times";
    public final static String COLUMN_SCORES = "scores";
    public final static String COLUMN_Q_TIMES = "qtimes";
    public final static String COLUMN_EXTR_INFO = "extr_info";

    @Override
    public ResultCallback<List<AnswerItemW>> loadData(String classId, String period) {
        String tabName = TAB_NAME;
        SQLiteDatabase sqLiteDatabase = CourseDbFactory.getInstance().getSqliteDataBase();
        String currentUid = UserInfoCache.getInstance().getCurrUid();
        // classId fills the tid column and period fills sid. Rows come back in ascending qnum
        // order, so stored qnums 3, 1, 2 are read as 1, 2, 3.
        String sql = "select * from " + tabName + " where " + COLUMN_UID + " = ? and " + COLUMN_TID + " = ? and " + COLUMN_S_ID + " =? order by " + COLUMN_Q_NUM + " asc";
        String[] args = new String[]{currentUid, classId, period};
        Cursor cursor = sqLiteDatabase.rawQuery(sql, args);
        List<AnswerItemW> answerBeans = new ArrayList<>();
        // moveToFirst is false when there are no rows, which leaves answerBeans as an empty list
        // rather than null.
        if (cursor != null && cursor.moveToFirst()) {
            //遍历表
            do {
                AnswerItemW answerItemW = new AnswerItemW();
                // Columns are looked up by name, so the physical column order of the table does
                // not matter here.
                answerItemW.qid = cursor.getString(cursor.getColumnIndex(COLUMN_QID));
                answerItemW.qnum = cursor.getInt(cursor.getColumnIndex(COLUMN_Q_NUM));
                answerItemW.qtype = cursor.getString(cursor.getColumnIndex(COLUMN_Q_TYPE));
                answerItemW.answer = cursor.getString(cursor.getColumnIndex(COLUMN_ANSWER));
                answerItemW.choice = cursor.getString(cursor.getColumnIndex(COLUMN_CHOICE));
                answerItemW.times = cursor.getInt(cursor.getColumnIndex(COLUMN_TIME));
                answerItemW.scores = cursor.getInt(cursor.getColumnIndex(COLUMN_SCORES));
                answerItemW.qtime = cursor.getInt(cursor.getColumnIndex(COLUMN_Q_TIMES));
                answerItemW.extrInfo = cursor.getString(cursor.getColumnIndex(COLUMN_EXTR_INFO));
                answerBeans.add(answerItemW);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // The list is handed to the DbResult from getLocalData with status 200, and its callback
        // fires. Even an empty list is delivered this way, and the method's own return value is
        // null.
        DbResult dbResult = getLocalData();
        dbResult.setResponseData(200, answerBeans);
        dbResult.callBackUI();
        return null;
    }

    @Override
    public void deleteData(String classId, String period) {
        SQLiteDatabase sqLiteDatabase = CourseDbFactory.getInstance().getSqliteDataBase();
        String currentUid = UserInfoCache.getInstance().getCurrUid();
        // Removes all of the current user's rows for this tid and sid in one statement. If nothing
        // matches, nothing changes.
        sqLiteDatabase.execSQL("delete from " + TAB_NAME + " where " + COLUMN_UID + " = ? and " + COLUMN_TID + " = ? and " + COLUMN_S_ID + " =?", new Object[]{currentUid, classId, period});
    }

    @Override
    public void updateAnswer(String classId, String period, AnswerItemW answerItemW) {
        SQLiteDatabase sqLiteDatabase = CourseDbFactory.getInstance().getSqliteDataBase();
        String currentUid = UserInfoCache.getInstance().getCurrUid();
        // A saved answer is identified by uid, tid, sid and qid together. The table has no unique
        // key on these, so this lookup is what chooses between update and insert.
        String sql = "select * from " + TAB_NAME + " where " + COLUMN_UID + " = ? and " + COLUMN_TID + " = ? and " + COLUMN_S_ID + " =? and " + COLUMN_QID + " = ?";
        String[] args = new String[]{currentUid, classId, period, answerItemW.qid};
        Cursor cursor = sqLiteDatabase.rawQuery(sql, args);
        // A count above zero means the answer already exists. Only choice, times and extrInfo are
        // rewritten, so qnum, qtype, answer, scores and qtime keep their first saved values. Every
        // matching row is updated.
        if (cursor != null && cursor.getCount() > 0) {
            //表示包含数据
            String updateSql = "update " + TAB_NAME + " set " + COLUMN_CHOICE + " =?," + COLUMN_TIME + " =?," + COLUMN_EXTR_INFO + "=?  where " +
                    COLUMN_UID + " = ? and " + COLUMN_TID + " = ? and " + COLUMN_S_ID + " =? and " + COLUMN_QID + " = ?";
            sqLiteDatabase.execSQL(updateSql, new Object[]{answerItemW.choice, answerItemW.times, answerItemW.extrInfo, currentUid, classId, period, answerItemW.qid});
        } else {
            //插入数据
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_UID, currentUid);
            contentValues.put(COLUMN_S_ID, period);
            contentValues.put(COLUMN_TID, classId);
            contentValues.put(COLUMN_QID, answerItemW.qid);
            contentValues.put(COLUMN_Q_NUM, answerItemW.qnum);
            contentValues.put(COLUMN_Q_TYPE, answerItemW.qtype);
            contentValues.put(COLUMN_ANSWER, answerItemW.answer);
            contentValues.put(COLUMN_CHOICE, answerItemW.choice);
            contentValues.put(COLUMN_TIME, answerItemW.times);
            contentValues.put(COLUMN_SCORES, answerItemW.scores);
            contentValues.put(COLUMN_Q_TIMES, answerItemW.qtime);
            contentValues.put(COLUMN_EXTR_INFO, answerItemW.extrInfo);
            // The nullColumnHack only matters for an empty ContentValues, and this one always
            // holds twelve entries.
            sqLiteDatabase.insert(TAB_NAME, "", contentValues);
        }
        // Closed after either branch, so the lookup cursor is released whether the row was updated
        // or inserted.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public int queryTidCount(String classId, String period) {
        // Stays 0 when the query returns no rows.
        int count = 0;
        SQLiteDatabase sqLiteDatabase = CourseDbFactory.getInstance().getSqliteDataBase();
        String currentUid = UserInfoCache.getInstance().getCurrUid();
        // Runs the same query as loadData and keeps only the row count. Three saved answers for
        // this tid and sid give 3.
        String sql = "select * from " + TAB_NAME + " where " + COLUMN_UID + " = ? and " + COLUMN_TID + " = ? and " + COLUMN_S_ID + " =? order by " + COLUMN_Q_NUM + " asc";
        String[] args = new String[]{currentUid, classId, period};
        Cursor cursor = sqLiteDatabase.rawQuery(sql, args);
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getCount();
        }
        if (cursor != null) {
            cursor.close();
        }
        return count;
    }

}
