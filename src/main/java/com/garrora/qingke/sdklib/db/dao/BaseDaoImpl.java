/*
 * Opens or creates a SQLite file at the path given as dbName and runs ExecSql inside one
 * transaction to create or upgrade its tables to the requested version; getDataBase works only
 * after that.
 */
package com.garrora.qingke.sdklib.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garrora.qingke.sdklib.db.sql.ExecSql;
import com.garrora.qingke.sdklib.db.sql.SqlParam;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.io.File;

public class BaseDaoImpl extends BaseDao {
    private SQLiteDatabase sqLiteDatabase;

    @Override
    public boolean createDateBase(Context context, String dbName, SqlParam[]sqlParams,int newVersion) {
        // dbName is used directly as the file path, so a full path is expected; missing parent
        // folders are created before the file is opened.
        final String dbDir = dbName;
        File dir = new File(dbDir);
        if(!dir.exists()){
         dir.getParentFile().mkdirs();
        }
        Logger.i(TAG, "create db directory=" + dbDir);
        sqLiteDatabase=SQLiteDatabase.openOrCreateDatabase(dbDir, null);
        final int oldVersion=sqLiteDatabase.getVersion();
        // Nothing runs when the stored version already matches. A stored 0 creates tables, a lower
        // version upgrades, and a higher one is only overwritten with newVersion.
        if(oldVersion!=newVersion) {
            ExecSql execSql = null;
            try {
                    execSql = new ExecSql(sqlParams);
                    sqLiteDatabase.beginTransaction();
                    if(oldVersion==0){
                        Logger.i(TAG, "create database from version " + oldVersion + " to " + newVersion);
                        execSql.createTable(sqLiteDatabase, newVersion);
                    }else if(oldVersion<newVersion){
                        Logger.i(TAG, "upgrade database from version " + oldVersion + " to " + newVersion);
                        execSql.updateTable(sqLiteDatabase,oldVersion,newVersion);
                    }
                    sqLiteDatabase.setVersion(newVersion);
                    sqLiteDatabase.setTransactionSuccessful();
            }finally {
                // Unlike QkDataBaseImpl there is no catch, so an ExecSql failure is rolled back
                // here and then propagates to the caller.
                sqLiteDatabase.endTransaction();
            }
        }

        // Returns true once the database is open and its version is set.
        return true;
    }

    @Override
    public boolean dbIsInstance() {
        return sqLiteDatabase!=null?true:false;
    }

    @Override
    public SQLiteDatabase getDataBase() {
        if ( !dbIsInstance() ) {
            throw new IllegalArgumentException( "sqliteDatabase not is init");
        }
        return sqLiteDatabase;
    }

    @Override
    public void beginTran() {

    }

    @Override
    public void dbClose() {

    }

    @Override
    public void endTrans() {

    }

    @Override
    public void transSuccess() {

    }
}
