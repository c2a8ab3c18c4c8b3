/*
 * Opens one SQLite file at a given path and brings its schema to a requested version, keeping the
 * handle in a field that getDataBase returns afterwards.
 */
package com.cyvitec.tiku.lib.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvitec.tiku.lib.db.sql.ExecSql;
import com.cyvitec.tiku.lib.db.sql.SqlParam;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.io.File;

public class BaseDaoImpl extends BaseDao{

    private SQLiteDatabase sqLiteDatabase;

    @Override
    public boolean createDateBase(Context context, String path, SqlParam[] sqlParams, int version) {

        File db = new File(path);
        // openOrCreateDatabase creates the file but not missing directories, so the parent path is
        // made first.
        if(!db.exists()) {
            db.getParentFile().mkdirs();
        }
        Logger.i(TAG,"create db directory=" + path);

        sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(path, null);

        // SQLite reports a user version of 0 for a newly created file, which is what the branch
        // below relies on.
        int oldVersion = sqLiteDatabase.getVersion();
        if (oldVersion == version) {
            // 版本一致, 直接返回
            return false;
        }

        try {
            ExecSql execSql = new ExecSql(sqlParams);
            sqLiteDatabase.beginTransaction();

            // Version 0 builds all tables and a lower stored version runs the upgrade steps; a
            // stored version above the requested one takes neither branch but is still overwritten
            // below.
            if (oldVersion == 0) {
                Logger.i(TAG,"create database from version " + oldVersion + " to " + version);
                execSql.createTable(sqLiteDatabase, version);
            } else if (oldVersion < version) {
                Logger.i(TAG,"upgrade database from version " + oldVersion + " to " + version);
                execSql.updateTable(sqLiteDatabase, oldVersion, version);
            }

            // Setting the version inside the transaction ties it to the schema work: if anything
            // throws, endTransaction rolls both back, so the old version stays and the next call
            // tries again.
            sqLiteDatabase.setVersion(version);
            sqLiteDatabase.setTransactionSuccessful();

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }

        return false;
    }

    @Override
    public void beginTran() {

    }

    @Override
    public void transSuccess() {

    }

    @Override
    public void endTrans() {

    }

    @Override
    public void dbClose() {

    }

    @Override
    public boolean dbIsInstance() {
        return sqLiteDatabase != null;
    }

    @Override
    public SQLiteDatabase getDataBase() {

        // Throws until createDateBase has opened the file.
        if (!dbIsInstance()) {
            throw new IllegalArgumentException("sqliteDatabase not is init");
        }

        return sqLiteDatabase;
    }
}
