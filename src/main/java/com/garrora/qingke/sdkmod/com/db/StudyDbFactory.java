/*
 * Builds one StudyDataBase and one CallBackInvoke the first time getInstance is called, through a
 * nested holder class. It then maps the WarriorRoadStudyDao interface to its implementation.
 * Callers reach the raw SQLiteDatabase through getSqliteDataBase, or a DAO through getDao, which
 * hands the shared CallBackInvoke to DbClient.
 */
package com.garrora.qingke.sdkmod.com.db;

import android.database.sqlite.SQLiteDatabase;

import com.garrora.qingke.sdklib.db.DbClient;
import com.garrora.qingke.sdklib.db.QkDbFactory;
import com.garrora.qingke.sdklib.db.process.CallBackInvoke;
import com.garrora.qingke.sdkmod.com.db.dao.WarriorRoadStudyDao;
import com.garrora.qingke.sdkmod.com.db.dao.WarriorRoadStudyDaoImpl;

/**
 * Singleton holding the study database and its registered DAOs.
 */
public class StudyDbFactory implements QkDbFactory {

    StudyDataBase studyDataBase;
    CallBackInvoke callBackInvoke;

    /**
     * The JVM initialises this class once, on first access to holder, so the factory is created
     * lazily and only once across threads.
     */
    public static class StudyDbHolder{
        private static StudyDbFactory holder = new StudyDbFactory();
    }

    private StudyDbFactory(){
        // initDb must come first: registerDao uses callBackInvoke, which stays null until initDb
        // sets it.
        initDb();
        registerDao();
    }

    public static StudyDbFactory getInstance(){
        return StudyDbHolder.holder;
    }

    @Override
    public SQLiteDatabase getSqliteDataBase() {
        return studyDataBase.getDataBase();
    }

    @Override
    public void initDb() {
        studyDataBase = new StudyDataBase();
        callBackInvoke = new CallBackInvoke();
    }

    @Override
    public void registerDao() {
        callBackInvoke.registerDao(WarriorRoadStudyDao.class, WarriorRoadStudyDaoImpl.class);
    }

    @Override
    public <T> T getDao(Class<T> clazz) {
        return DbClient.<T>getDao(clazz, callBackInvoke);
    }
}
