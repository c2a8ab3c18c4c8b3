/*
 * Contract for initialising a database, registering DAOs and fetching DAO instances by interface.
 */
package com.garrora.qingke.sdklib.db;

import android.database.sqlite.SQLiteDatabase;

public interface QkDbFactory {

    public void initDb();

    public SQLiteDatabase getSqliteDataBase();

    public void registerDao();

    public <T> T getDao(Class<T> classz);


}
