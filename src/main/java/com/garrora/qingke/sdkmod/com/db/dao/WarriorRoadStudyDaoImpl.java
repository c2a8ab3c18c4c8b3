/*
 * Stores and reads a per-lesson open state in the warrior-road study table. Both methods take the
 * database from the StudyDbFactory singleton, and the table is created by
 * WarriorRoadStudyDaoInitSql. Saving looks up a matching row first, then either inserts a new row
 * or updates the existing one. Reading converts the query result into a WarriorRoadStudyState, or
 * null.
 */
package com.garrora.qingke.sdkmod.com.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.garrora.qingke.sdklib.db.dao.DaoThreadLocal;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.com.db.StudyDbFactory;
import com.garrora.qingke.sdkmod.com.db.entity.WarriorRoadStudyState;

public class WarriorRoadStudyDaoImpl extends DaoThreadLocal implements WarriorRoadStudyDao {

    /**
     * The schema SQL reads this name and the column names below, so any change reaches both the
     * table definition and the queries.
     */
    public static String TAB_NAME = "tb_study_warrior_raod";

    public static String COLUMN_UID = "uid";
    public static String COLUMN_PACKETID = "packetId";
    public static String COLUMN_LESSONID = "lessonId";
    public static String COLUMN_TIME = "ctime";
    public static String COLUMN_ISOPEN = "isopen";

    /**
     * Values for the isopen column: 1 means opened and 0 means not opened.
     */
    public static final int OPENED =1; //已开
    public static final int NOOPEN =0; //未开

    /**
     * 保存数据
     * 1.已经有了数据
     * 2.没有数据
     */
    @Override
    public void saveChallengeStateSync(String uid, String packetId, String lessonId, long ctime, int isopen) {
        SQLiteDatabase db = StudyDbFactory.getInstance().getSqliteDataBase();
        String sql = "select * from " + TAB_NAME + " where " + COLUMN_UID + " = ?" + " and " + COLUMN_PACKETID + " = ?"
                + " and " + COLUMN_LESSONID + " = ?";

        // The key values are bound as arguments, not joined into the SQL text. The row count then
        // picks the branch: 0 rows leads to an insert, and 1 or more leads to an update.
        Cursor cursor = db.rawQuery(sql, new String[]{uid, packetId, lessonId});
        if (cursor != null){
            if (cursor.getCount() <= 0){
                Logger.i("BaseDao","保存数据 database address " + db);
                ContentValues values = new ContentValues();
                values.put(COLUMN_UID,uid);
                values.put(COLUMN_PACKETID,packetId);
                values.put(COLUMN_LESSONID,lessonId);
                values.put(COLUMN_TIME,ctime);
                values.put(COLUMN_ISOPEN,isopen);
                // The table has no unique key on uid, packetId and lessonId, so this
                // select-then-insert is the only thing that keeps each key to a single row.
                db.insert(TAB_NAME, "", values);
            } else {
                String update_sql = "update " + TAB_NAME + " set " + COLUMN_TIME + " = ? , " + COLUMN_ISOPEN + " = ? "
                    + "where " + COLUMN_UID + " = ? and " + COLUMN_PACKETID + " = ? and " + COLUMN_LESSONID + " = ?";
                // Updates ctime and isopen on every row that matches the key, so duplicate rows
                // all get the new values.
                db.execSQL(update_sql,new Object[]{ctime,isopen, uid, packetId, lessonId});
                Logger.i("BaseDao","更新数据 database address " + db);
            }
            cursor.close();
        }

    }

    /**
     * 得到状态
     */
    @Override
    public WarriorRoadStudyState getChallengeStateSync(String uid, String packetId, String lessonId) {
        WarriorRoadStudyState state = null;
        SQLiteDatabase db = StudyDbFactory.getInstance().getSqliteDataBase();
        // Each key is inlined as an escaped literal. A null key becomes "uid = null", which in SQL
        // never matches a row, so the method returns null.
        String sql = "select * from " + TAB_NAME + " where " + COLUMN_UID + " = " + toSqlLiteral(uid)
                + " and " + COLUMN_PACKETID + " = " + toSqlLiteral(packetId) + " and " + COLUMN_LESSONID + " = "
                + toSqlLiteral(lessonId);
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null){
            Logger.i("BaseDao","得到数据 database address " + db);
            state = cursorToState(cursor);
            cursor.close();
        }
        // state is null when the cursor was null or had no rows.
        Logger.i("BaseDao","得到数据 database address " + state);
        return state;
    }

    // Quotes a value for inline use in SQL; null stays the SQL null literal
    private static String toSqlLiteral(String value) {
        return value == null ? "null" : DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * Moves to the first row and copies each row into a new object. Each pass replaces state, so
     * with rows A and B the result is B. An empty cursor gives null.
     */
    private WarriorRoadStudyState cursorToState(Cursor cursor) {
        WarriorRoadStudyState state = null;
        if (cursor == null || ! cursor.moveToFirst()){
            return state;
        }
        do {
            state = new WarriorRoadStudyState();
            state.uid = cursor.getString(cursor.getColumnIndex(COLUMN_UID));
            state.packetId = cursor.getString(cursor.getColumnIndex(COLUMN_PACKETID));
            state.lessonId = cursor.getString(cursor.getColumnIndex(COLUMN_LESSONID));
            state.ctime = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME));
            state.isopen = cursor.getInt(cursor.getColumnIndex(COLUMN_ISOPEN));
        } while (cursor.moveToNext());
        return state;
    }

}
