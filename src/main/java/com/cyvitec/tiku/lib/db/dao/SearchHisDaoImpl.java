/*
 * Keeps search strings in the search_history table and calls one registered Observer after each
 * change. addBeforeRemove deletes earlier copies of a query before inserting it with column_type
 * 1, so a repeated search moves to the newest _id instead of appearing twice. getAllQuery returns
 * only rows with column_type 1, newest first, capped by count. Each method that touches the
 * database catches and prints any Throwable, so callers get no error signal.
 */
package com.cyvitec.tiku.lib.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.cyvitec.tiku.lib.db.CyviTecDbHelper;
import com.cyvitec.tiku.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observer;

/**
 * 搜索记录
 */
public class SearchHisDaoImpl extends DaoThreadLocal implements SearchHisDao {

    public static final String TABLE_NAME = "search_history";
    public static final String COLUMN_QUERY = "column_query";
    public static final String COLUMN_ORDER = "column_order";
    public static final String COLUMN_TYPE = "column_type";

    /**
     * Holds a single observer; registering another one replaces it.
     */
    private Observer mObserver;

    @Override
    public void addQuery(String query) {
        if (StringUtils.isBlank(query))
            return;
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_QUERY, query);
            // column_type is left unset, so rows added here are not matched by the column_type = 1
            // filter in getAllQuery.
            values.put(COLUMN_ORDER, 1);
            db.insert(TABLE_NAME, "", values);
            // insert returns -1 on failure without throwing, so the observer is notified even
            // then.
            notifyChange();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeQuery(String query) {
        if (StringUtils.isBlank(query))
            return;
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        try {
            // Deletes every row with this exact text, whatever its type.
            db.delete(TABLE_NAME, COLUMN_QUERY + " = ?", new String[] {query});
            notifyChange();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addBeforeRemove(String query) {
        if (StringUtils.isBlank(query))
            return;
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        try {
            db.delete(TABLE_NAME, COLUMN_QUERY + " = ?", new String[] {query});
            ContentValues values = new ContentValues();
            values.put(COLUMN_QUERY, query);
            values.put(COLUMN_ORDER, 1);
            values.put(COLUMN_TYPE, 1);
            db.insert(TABLE_NAME, "", values);
            notifyChange();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clear() {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        try {
            // A null where clause deletes all rows.
            db.delete(TABLE_NAME, null, null);
            notifyChange();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * count is pasted into the SQL text, and in SQLite a negative LIMIT means no limit. The newest
     * rows by _id are kept. If the query throws, the rows read so far are still returned.
     */
    @Override
    public List<String> getAllQuery(int count) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        Cursor c = null;
        List<String> list = new ArrayList<>();
        try {
            c = db.rawQuery("SELECT " + COLUMN_QUERY + " FROM (SELECT " + BaseColumns._ID + ", " + COLUMN_QUERY +
                    " FROM " + TABLE_NAME + " WHERE " + COLUMN_TYPE + " = ? ORDER BY " + BaseColumns._ID +
                    " DESC LIMIT " + count + ") ORDER BY " + BaseColumns._ID, new String[] {"1"});
            if(c != null && c.moveToFirst()) {
                do { list.add(c.getString(c.getColumnIndex(COLUMN_QUERY))); } while (c.moveToNext());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if(c != null) {
                c.close();
            }
        }
        // The outer query sorts by ascending _id, so reversing the list puts the newest first. For
        // example, with _id 1 to 5 and count 3, the inner query picks 5, 4, 3, the outer query
        // orders them 3, 4, 5, and the list ends as 5, 4, 3.
        Collections.reverse(list);
        return list;
    }

    @Override
    public void registerObserver(Observer observer) {
        this.mObserver = observer;
    }

    @Override
    public void unregisterObserver(Observer observer) {
        // Clears the observer whatever argument is passed, even one that was never registered.
        this.mObserver = null;
    }

    private void notifyChange() {
        if(mObserver != null) {
            // Passes null for both the Observable and the argument, so the observer learns only
            // that something changed.
            mObserver.update(null, null);
        }
    }

    /**
     * column_order is always written as 1 and is not read by getAllQuery. IF NOT EXISTS leaves an
     * existing table as it is.
     */
    public static String createTable() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append(TABLE_NAME);
        builder.append("(");
        builder.append(BaseColumns._ID);
        builder.append(" integer PRIMARY KEY AUTOINCREMENT,");
        builder.append(COLUMN_QUERY);
        builder.append(" varchar,");
        builder.append(COLUMN_ORDER);
        builder.append(" integer,");
        builder.append(COLUMN_TYPE);
        builder.append(" integer)");
        return builder.toString();
    }
}
