/*
 * Abstract contract for a DAO that opens a versioned SQLite file and exposes transaction hooks and
 * the open handle; the DAO implementations reuse TAG as their log tag.
 */
package com.cyvitec.tiku.lib.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvitec.tiku.lib.db.sql.SqlParam;

public abstract class BaseDao {

    public static final String TAG = "BaseDao";

    public abstract boolean createDateBase(Context context, String path, SqlParam[] sqlParams, int version);

    public abstract void beginTran();

    public abstract void transSuccess();

    public abstract void endTrans();

    public abstract void dbClose();

    public abstract boolean dbIsInstance();

    public abstract SQLiteDatabase getDataBase();

}
