/*
 * Keeps calendar plan events in a local SQLite table keyed by uid and planid, working as a
 * read-once store: savePlanEvent replaces every row for the pair with the given list, and
 * getPlanEvent returns those rows and then deletes them. Both methods get the database from
 * CyviTecDbHelper.Instance on the calling thread. The save reports completion through the DbResult
 * that the caller stored for the current thread with setLocalData, not through its return value.
 */
package com.cyvitec.tiku.lib.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvitec.tiku.lib.db.CyviTecDbHelper;
import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.db.entity.DbResult;
import com.cyvitec.tiku.lib.entity.classes.plan.CalendarPlanEvent;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanCalendar;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ClasCalendarPlanEventDaoImpl extends DaoThreadLocal implements ClasCalendarPlanEventDao {

    public static String TAB_NAME = "tb_study_plan_event";
    public static String COLUMN_UID = "uid";
    public static String COLUMN_PLANID = "planid";
    public static String COLUMN_TITLE = "title";
    public static String COLUMN_RTIME = "rtime";


    /**
     * rtime is BIGINT so it can hold the long that getPlanEvent reads back with getLong; uid and
     * planid carry no unique constraint, so one pair can own many rows.
     */
    public static String getCreateSql() {

        StringBuilder builder = new StringBuilder();

        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append(TAB_NAME);
        builder.append("(");
        builder.append("_id integer PRIMARY KEY AUTOINCREMENT,");
        builder.append(COLUMN_UID + " varchar,");
        builder.append(COLUMN_PLANID + " varchar,");
        builder.append(COLUMN_TITLE + " varchar,");
        builder.append(COLUMN_RTIME + " BIGINT)");

        return builder.toString();
    }

    @Override
    public ResultCallback savePlanEvent(String uid, String planid, List<ClassesPlanCalendar> listWrong) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();

        // The query only tells whether rows exist for the pair; its rows are never read, only
        // counted.
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_UID + " = ? and " + COLUMN_PLANID + " = ?", new String[]{uid, planid});
        if (cursor != null) {
            // With no rows yet, each calendar becomes one new row; an empty list inserts nothing.
            if (cursor.getCount() <= 0) {
                Logger.i(BaseDao.TAG, "保存数据 database address " + db);
                for (ClassesPlanCalendar calendar : listWrong) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_UID, uid);
                    values.put(COLUMN_PLANID, planid);
                    values.put(COLUMN_TITLE, calendar.getTitle());
                    values.put(COLUMN_RTIME, calendar.getRtime());
                    db.insert(TAB_NAME, "", values);
                }
            } else {
                // Removing the old rows first turns the save into a replacement: a pair holding 3
                // rows, saved with a 2-item list, ends up with exactly 2 rows, and an empty list
                // leaves none.
                db.execSQL("delete  from " + TAB_NAME + " where " + COLUMN_UID + " = ? and " + COLUMN_PLANID + " = ?", new Object[]{uid, planid});
                Logger.i(BaseDao.TAG, "更新数据 database address " + db);

                for (ClassesPlanCalendar calendar : listWrong) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_UID, uid);
                    values.put(COLUMN_PLANID, planid);
                    values.put(COLUMN_TITLE, calendar.getTitle());
                    values.put(COLUMN_RTIME, calendar.getRtime());
                    db.insert(TAB_NAME, "", values);
                }
            }
            cursor.close();
        }

        // getLocalData returns whatever this thread last passed to setLocalData; if nothing was
        // set it is null and the next line throws, so callers must set it before saving.
        DbResult result = getLocalData();
        result.setResponseData(ResultCallback.CODE_SUCCESS, null);
        result.callBackUI();

        // The outcome has already gone out through callBackUI on the thread's DbResult, so callers
        // get null here.
        return null;
    }

    @Override
    public List<CalendarPlanEvent> getPlanEvent(String uid, String planid) {
        // a null key can never match a row
        if (uid == null || planid == null) {
            return null;
        }
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();

        Cursor cursor = db.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_UID + " = ? and " + COLUMN_PLANID + " = ?", new String[]{uid, planid});

        List<CalendarPlanEvent> list = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                CalendarPlanEvent calendar = new CalendarPlanEvent();
                // uid and planid come from the arguments, not the cursor, because the query
                // matched on exactly these values.
                calendar.uid = uid;
                calendar.planid = planid;
                calendar.title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE));
                calendar.rtime = cursor.getLong(cursor.getColumnIndex(COLUMN_RTIME));

                list.add(calendar);
            } while (cursor.moveToNext());

            cursor.close();

        } else {
            if (cursor != null) {
                cursor.close();
            }
            // No matching rows gives null rather than an empty list, so callers must check for
            // null.
            return null;
        }

        // Deleting after a successful read means each saved batch is returned once; a second call
        // for the same pair returns null until savePlanEvent stores rows again.
        db.execSQL("delete  from " + TAB_NAME + " where " + COLUMN_UID + " = ? and " + COLUMN_PLANID + " = ?", new Object[]{uid, planid});
        Logger.i(BaseDao.TAG, "更新数据 database address " + db);

        return list;
    }
}
