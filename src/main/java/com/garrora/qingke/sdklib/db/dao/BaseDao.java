/*
 * Abstract contract for opening a versioned SQLite database and exposing it, plus hooks to begin,
 * succeed and end transactions and to close. BaseDaoImpl treats the last int as the target
 * version.
 */
package com.garrora.qingke.sdklib.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garrora.qingke.sdklib.db.sql.SqlParam;

public abstract class BaseDao {

    public static final String TAG="BaseDao";

    public abstract boolean createDateBase(Context context, String dbName,SqlParam[]sqlParams,int oldVersion);

    public abstract boolean dbIsInstance();

    public abstract SQLiteDatabase getDataBase();

    public abstract void beginTran();

    public abstract void dbClose();

    public abstract void endTrans();

    public abstract void transSuccess();
}
