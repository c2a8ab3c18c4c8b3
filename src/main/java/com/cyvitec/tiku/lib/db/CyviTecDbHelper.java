/*
 * Holds one process-wide database wrapper. init stores the Context, and createDateBase builds a
 * CyviTecDataBase on first use or when the existing one no longer reports dbIsInstance().
 * getDataBase hands out its SQLiteDatabase, triggering that creation first when needed. init must
 * run before the first createDateBase or getDataBase call, because the constructor reads the
 * stored Context.
 */
package com.cyvitec.tiku.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garrora.qingke.sdklib.som.util.Logger;

public class CyviTecDbHelper {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static final CyviTecDbHelper Instance = new CyviTecDbHelper();
    CyviTecDataBase dataBase;

    private CyviTecDbHelper() {
    }

    /**
     * Synchronized so concurrent callers build at most one CyviTecDataBase; it is rebuilt only
     * when dbIsInstance() reports false.
     */
    public synchronized boolean createDateBase() {
        try {
            if (dataBase == null || (!dataBase.dbIsInstance())) {
                dataBase = new CyviTecDataBase(mContext, "database");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i("BaseDao", "db open database error");
        }
        return isCreateDateBaseSuccess();

    }

    private boolean isCreateDateBaseSuccess() {
        return dataBase != null && dataBase.dbIsInstance();
    }

    public SQLiteDatabase getDataBase() {
        if (!isCreateDateBaseSuccess()) {
            createDateBase();
        }
        // Returns null when creation failed, so callers must check for null.
        return dataBase == null ? null : dataBase.getDataBase();
    }
}
