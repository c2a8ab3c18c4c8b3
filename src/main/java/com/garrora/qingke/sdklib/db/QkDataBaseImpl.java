/*
 * Opens or creates an app-private SQLite file named by DbName() and brings its schema to a
 * requested version in one transaction through ExecSql. Subclasses supply the name, and
 * getDataBase works only after createDateBase has opened the file.
 */
package com.garrora.qingke.sdklib.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garrora.qingke.sdklib.db.sql.ExecSql;
import com.garrora.qingke.sdklib.db.sql.SqlParam;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.io.File;

public abstract class QkDataBaseImpl implements QkDataBase {
    private SQLiteDatabase sqLiteDatabase;

    public boolean createDateBase(SqlParam[]sqlParams, int newVersion) {
        // TextUtils.isEmpty catches both a null name and an empty one, so either aborts here.
        if(TextUtils.isEmpty(DbName())){
            throw new NullPointerException("dbname不能为空");
        }
        if(sqlParams==null||sqlParams.length==0){
            throw new NullPointerException("不能创建表，sqlParam为空");
        }
        // For a DbName() of "qk" the path is <dataDir>/databases/qk.db; missing parent folders are
        // created before the file is opened.
        final String dbDir = ApplicationContextProvider.getApplicationContext().getApplicationInfo().dataDir + File.separator+String.format("%s/%s", "databases",DbName()+".db");
        final File dbDirectory = new File(dbDir);
        if(!dbDirectory.exists()){
         dbDirectory.getParentFile().mkdirs();
        }
        Logger.i(TAG, "database create db directory=" + dbDir+"  "+sqlParams);
        sqLiteDatabase=SQLiteDatabase.openOrCreateDatabase(dbDir, null);
        final int oldVersion=sqLiteDatabase.getVersion();
        // A stored version of 0 means a new file, so tables are created; a lower one triggers an
        // upgrade; a higher one runs no SQL but is still overwritten with newVersion.
        if(oldVersion!=newVersion) {
            ExecSql execSql = null;
            try {
                    execSql = new ExecSql(sqlParams);
                    sqLiteDatabase.beginTransaction();
                    if(oldVersion==0){
                        //create
                        Logger.i(TAG, "create database from version " + oldVersion + " to " + newVersion);
                        execSql.createTable(sqLiteDatabase, newVersion);
                    }else if(oldVersion<newVersion){
                        //update
                        Logger.i(TAG, "upgrade database from version " + oldVersion + " to " + newVersion);
                        execSql.updateTable(sqLiteDatabase,oldVersion,newVersion);
                    }
                    sqLiteDatabase.setVersion(newVersion);
                    sqLiteDatabase.setTransactionSuccessful();

            }catch (Exception e){
                // A failure is only logged: the transaction is never marked successful, so
                // endTransaction rolls it back, and the method still returns true.
                Logger.e(TAG, "创建数据库失败："+e.getMessage());
            }
            finally {
                sqLiteDatabase.endTransaction();
            }
        }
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
}
