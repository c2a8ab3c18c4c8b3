/*
 * Gives the whole process one entry point to the read-book database. getInstance returns a single
 * factory whose constructor opens ReadBookDataBase and registers each DAO interface with its
 * implementation on a CallBackInvoke. getDao resolves DAOs through DbClient using that registry,
 * and the DAO implementations reach the raw SQLiteDatabase through getSqliteDataBase.
 */
package com.garrora.qingke.sdkmod.spe.db;

import android.database.sqlite.SQLiteDatabase;

import com.garrora.qingke.sdklib.db.DbClient;
import com.garrora.qingke.sdklib.db.QkDbFactory;
import com.garrora.qingke.sdklib.db.process.CallBackInvoke;
import com.garrora.qingke.sdkmod.spe.db.dao.BookFollowDao;
import com.garrora.qingke.sdkmod.spe.db.dao.BookFollowDaoImpl;
import com.garrora.qingke.sdkmod.spe.db.dao.BookWordDao;
import com.garrora.qingke.sdkmod.spe.db.dao.BookWordDaoImpl;

public class ReadBookDbFactory implements QkDbFactory {
    CallBackInvoke callBackInvoke;
    ReadBookDataBase readBookDataBase;

    private ReadBookDbFactory() {
        // initDb must run first, because registerDao uses callBackInvoke and initDb is what
        // assigns it.
        initDb();
        registerDao();
    }

    @Override
    public SQLiteDatabase getSqliteDataBase() {
        return readBookDataBase.getDataBase();
    }

    @Override
    public void initDb() {
        readBookDataBase = new ReadBookDataBase();
        callBackInvoke = new CallBackInvoke();
    }

    @Override
    public void registerDao() {
        callBackInvoke.registerDao(BookWordDao.class, BookWordDaoImpl.class);
        callBackInvoke.registerDao(BookFollowDao.class, BookFollowDaoImpl.class);
    }

    @Override
    public <T> T getDao(Class<T> tClass) {
        return DbClient.getDao(tClass, callBackInvoke);
    }

    /**
     * The JVM initializes this holder on its first access from getInstance, so the factory is
     * built lazily and only once, with thread-safe class initialization.
     */
    public static class StudyDbHolder {
        private static ReadBookDbFactory holder = new ReadBookDbFactory();
    }

    public static ReadBookDbFactory getInstance() {
        return StudyDbHolder.holder;
    }
}
