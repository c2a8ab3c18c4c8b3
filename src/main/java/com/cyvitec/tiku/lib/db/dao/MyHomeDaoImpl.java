/*
 * Stores a user's items in the tb_game_my_home table of the shared SQLite database from
 * CyviTecDbHelper.Instance, with each row identified by uid plus build_id. loadAllAchieve reads
 * all of a uid's rows into MyProp objects and hands them back through the DbResult from
 * getLocalData, not through its return value, which is null. addOrUpdateMyPropList writes an
 * insert batch and then an update batch, each in its own transaction. updateMyprop upserts one
 * item by first checking whether a row exists. getCreateSql supplies the CREATE TABLE statement.
 */
package com.cyvitec.tiku.lib.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.cyvitec.tiku.lib.db.CyviTecDbHelper;
import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.db.entity.DbResult;
import com.cyvitec.tiku.lib.entity.myhome.MyProp;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的道具
 */
public class MyHomeDaoImpl extends DaoThreadLocal implements MyHomeDao {
    /**
     * The column constants are used by the DDL, the ContentValues keys and the cursor lookups
     * alike, so renaming one changes the name every query uses, and that name would then no longer
     * match a table already created on a device.
     */
    public static final String TAB_NAME = "tb_game_my_home";
    public static final String COLUMN_PROPID = "propid";
    public static final String COLUMN_UID = "uid";
    /**
     * Holds MyProp.id; together with uid it picks the row that updates target.
     */
    public static final String COLUMN_BUILD_ID = "build_id";
    public static final String COLUMN_TID = "tid";
    public static final String COLUMN_SORT = "sort";
    public static final String COLUMN_STATE = "state";
    /**
     * Stored from and read into MyProp.onpic.
     */
    public static final String COLUMN_ICON = "icon";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_QUALITY = "quality";
    public static final String COLUMN_PROSPERITY = "prosperity";
    public static final String COLUMN_TIME = "ctime";

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite returns them. The finally
     * block closes the cursor even if a column read throws.
     */
    @Override
    public ResultCallback<List<MyProp>> loadAllAchieve(String uid) {
        SQLiteDatabase dbl = CyviTecDbHelper.Instance.getDataBase();
        Cursor cursor = dbl.rawQuery("select * from " + TAB_NAME + " where "
                + COLUMN_UID + " = ? ", new String[]{uid});
        List<MyProp> myProps = new ArrayList<>();
        MyProp prop;
        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                prop = new MyProp();
                prop.id = cursor.getString(cursor
                        .getColumnIndex(COLUMN_BUILD_ID));
                prop.propid = cursor.getString(cursor
                        .getColumnIndex(COLUMN_PROPID));
                prop.tid = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_TID));
                prop.state = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_STATE));
                prop.sort = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_SORT));
                prop.onpic = cursor.getString(cursor
                        .getColumnIndex(COLUMN_ICON));
                prop.name = cursor.getString(cursor
                        .getColumnIndex(COLUMN_NAME));
                prop.quality = cursor.getString(cursor
                        .getColumnIndex(COLUMN_QUALITY));
                prop.prosperity = cursor.getString(cursor
                        .getColumnIndex(COLUMN_PROSPERITY));
                prop.ctime = cursor.getLong(cursor
                        .getColumnIndex(COLUMN_TIME));
                myProps.add(prop);
            } while (cursor.moveToNext());
        }
        } finally {
        if (cursor != null) {
            cursor.close();
        }
        }
        // The list reaches the caller through the DbResult with code 200, even when it is empty.
        DbResult myProps1 = getLocalData();
        myProps1.setResponseData(200, myProps);
        myProps1.callBackUI();
        return null;
    }

    /**
     * Empty or null lists count as success. The method returns true only if each non-empty batch
     * was committed.
     */
    @Override
    public boolean addOrUpdateMyPropList(String uid, List<MyProp> insertList, List<MyProp> updateList) {
        SQLiteDatabase database = CyviTecDbHelper.Instance.getDataBase();
        ContentValues value;
        boolean insert = true;
        boolean update = true;
        if (insertList != null && insertList.size() > 0) {
            try {
                database.beginTransaction();
                for (MyProp prop : insertList) {
                    value = new ContentValues();
                    value.put(COLUMN_UID, uid);
                    value.put(COLUMN_BUILD_ID, prop.id);
                    value.put(COLUMN_PROPID, prop.propid);
                    value.put(COLUMN_TID, prop.tid);
                    value.put(COLUMN_STATE, prop.state);
                    value.put(COLUMN_SORT, prop.sort);
                    value.put(COLUMN_ICON, prop.onpic);
                    value.put(COLUMN_NAME, prop.name);
                    value.put(COLUMN_QUALITY, prop.quality);
                    value.put(COLUMN_PROSPERITY, prop.prosperity);
                    value.put(COLUMN_TIME, prop.ctime);

                    // insert returns -1 on failure. Breaking out without setTransactionSuccessful
                    // makes endTransaction roll back the whole batch. For example, with 3 items
                    // where the second fails, no rows are kept and insert becomes false.
                    if (database.insert(TAB_NAME, "", value) < 0) {
                        insert = false;
                        break;
                    }
                }
                if (insert) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                insert = false;
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }

        // Runs in its own transaction even when the insert batch failed, so one batch can commit
        // while the other rolls back.
        if (updateList != null && updateList.size() > 0) {
            try {
                database.beginTransaction();
                for (MyProp prop : updateList) {
                    // Only propid, tid, state, sort, icon and name are rewritten here; quality,
                    // prosperity and ctime keep their stored values.
                    value = new ContentValues();
                    value.put(COLUMN_PROPID, prop.propid);
                    value.put(COLUMN_TID, prop.tid);
                    value.put(COLUMN_STATE, prop.state);
                    value.put(COLUMN_SORT, prop.sort);
                    value.put(COLUMN_ICON, prop.onpic);
                    value.put(COLUMN_NAME, prop.name);

                    // Matching zero rows counts as failure and rolls back every update in this
                    // batch, including those already applied.
                    if (database.update(TAB_NAME, value, " " + COLUMN_UID + "= ? and "
                            + " " + COLUMN_BUILD_ID + "=? ", new String[]{uid, prop.id}) <= 0) {
                        update = false;
                        break;
                    }
                }
                if (update) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                update = false;
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }
        return insert && update;
    }

    /**
     * Upserts one item identified by uid and prop.id. The update branch rewrites the same six
     * columns as the batch update. result stays true there because execSQL reports errors by
     * throwing, not by a return value. The insert branch writes every column and reports false
     * when insert returns -1.
     */
    @Override
    public boolean updateMyprop(String uid, MyProp prop) {
        if (prop == null) {
            return false;
        }
        SQLiteDatabase database = CyviTecDbHelper.Instance.getDataBase();
        boolean result = true;
        Cursor cursor = database.rawQuery("select * from " + TAB_NAME +
                " where " + COLUMN_UID + " = ? and "
                + " " + COLUMN_BUILD_ID + "=? ", new String[]{uid, prop.id});
        // Any match, even several rows, takes the update path, which rewrites all of them.
        if (cursor != null && cursor.getCount() > 0) {
            database.execSQL("update " + TAB_NAME +
                            " set "
                            + COLUMN_PROPID + "=?,"
                            + COLUMN_TID + "=?,"
                            + COLUMN_STATE + "=?,"
                            + COLUMN_SORT + "=?,"
                            + COLUMN_ICON + "=?,"
                            + COLUMN_NAME + "=? where " + COLUMN_UID + "= ? and "
                            + " " + COLUMN_BUILD_ID + "=? "
                    , new Object[]{prop.propid, prop.tid, prop.state, prop.sort, prop.onpic, prop.name,
                            uid, prop.id});
        } else {
            ContentValues value = new ContentValues();
            value.put(COLUMN_UID, uid);
            value.put(COLUMN_BUILD_ID, prop.id);
            value.put(COLUMN_PROPID, prop.propid);
            value.put(COLUMN_TID, prop.tid);
            value.put(COLUMN_STATE, prop.state);
            value.put(COLUMN_SORT, prop.sort);
            value.put(COLUMN_ICON, prop.onpic);
            value.put(COLUMN_NAME, prop.name);
            value.put(COLUMN_QUALITY, prop.quality);
            value.put(COLUMN_PROSPERITY, prop.prosperity);
            value.put(COLUMN_TIME, prop.ctime);

            result = database.insert(TAB_NAME, "", value) >= 0;

        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * IF NOT EXISTS makes the statement do nothing on an existing table, so it never changes the
     * columns of a table that is already there.
     */
    public static String getCreateSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append(TAB_NAME);
        builder.append("(");
        builder.append(BaseColumns._ID);
        builder.append(" integer PRIMARY KEY AUTOINCREMENT,");
        builder.append(COLUMN_UID);
        builder.append(" varchar,");
        builder.append(COLUMN_BUILD_ID);
        builder.append(" varchar,");
        builder.append(COLUMN_PROPID);
        builder.append(" varchar,");
        builder.append(COLUMN_TID);
        builder.append(" integer,");
        builder.append(COLUMN_STATE);
        builder.append(" integer,");
        builder.append(COLUMN_SORT);
        builder.append(" integer,");
        builder.append(COLUMN_ICON);
        builder.append(" varchar,");
        builder.append(COLUMN_NAME);
        builder.append(" varchar,");
        builder.append(COLUMN_TIME);
        builder.append(" BIGINT)");
        return builder.toString();
    }

}
