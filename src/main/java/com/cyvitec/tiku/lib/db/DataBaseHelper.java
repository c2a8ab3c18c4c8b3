/*
 * Keeps one lazily opened SQLite database that the DAOs share. init stores the context, then
 * getDataBase builds a CyviTecDataBase on first use and again whenever the current one is missing
 * or reports it is not an instance. createDateBase is synchronized and checks again inside the
 * lock, so calls that race build only one wrapper.
 */
package com.cyvitec.tiku.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvitec.tiku.lib.util.LogUtil;

public class DataBaseHelper {

    public static final DataBaseHelper Instance = new DataBaseHelper();

    private static Context mContext;

    CyviTecDataBase dataBase;

    private DataBaseHelper() {
    }

    /**
     * Must run before the first database access, because the stored context is what
     * CyviTecDataBase is created with.
     */
    public static void init(Context context) {
        mContext = context;
    }

    private boolean isCreateDateBaseSuccess() {
        return dataBase != null && dataBase.dbIsInstance();
    }

    public synchronized boolean createDateBase() {
        try {
            if (null == dataBase || !dataBase.dbIsInstance()) {
                //没有可用的数据库实例时创建数据库
                dataBase = new CyviTecDataBase(mContext, "database");
            }
        } catch (Exception e) {
            e.printStackTrace(); 
            // A failed open is only logged; the method then returns false.
            LogUtil.e("BaseDao", "db open database error");
        }
        return isCreateDateBaseSuccess();
    }

    public SQLiteDatabase getDataBase() {
        // Returns null when a fresh open attempt also fails. The first check skips the lock once a
        // usable database exists.
        if (!isCreateDateBaseSuccess() && !createDateBase()) {
            return null;
        }
        return dataBase.getDataBase();
    }

}
