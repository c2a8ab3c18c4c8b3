/*
 * Contract for a named, versioned SQLite database that can create or update its tables.
 */
package com.garrora.qingke.sdklib.db;

import android.database.sqlite.SQLiteDatabase;

public interface QkDataBase {

     String TAG="BaseDao";

     String DbName();

     void createOrUpdateTable();

     boolean dbIsInstance();

     SQLiteDatabase getDataBase();

     int dbVersion();
}
