/*
 * Gives process-wide access to the course database and its DAOs. A single lazily created instance
 * opens a CourseDataBase and registers AnswerDaoImpl as the implementation of AnswerDao. getDao
 * hands back implementations through DbClient, using that registry.
 */
package com.garrora.qingke.sdkmod.nat.db;

import android.database.sqlite.SQLiteDatabase;

import com.garrora.qingke.sdklib.db.DbClient;
import com.garrora.qingke.sdklib.db.QkDbFactory;
import com.garrora.qingke.sdklib.db.process.CallBackInvoke;
import com.garrora.qingke.sdkmod.nat.db.dao.AnswerDao;
import com.garrora.qingke.sdkmod.nat.db.dao.AnswerDaoImpl;

public class CourseDbFactory implements QkDbFactory {
    private CourseDbFactory() {
        initDb();
        // registerDao must run after initDb, since it uses the callBackInvoke that initDb creates.
        registerDao();
    }

    public static CourseDbFactory getInstance() {
        return StudyDbHolder.holder;
    }


    CourseDataBase studyDataBase;
    CallBackInvoke callBackInvoke;

    @Override
    public SQLiteDatabase getSqliteDataBase() {
        return studyDataBase.getDataBase();
    }

    @Override
    public void initDb() {
        studyDataBase = new CourseDataBase();
        callBackInvoke = new CallBackInvoke();
    }

    @Override
    public void registerDao() {
        callBackInvoke.registerDao(AnswerDao.class, AnswerDaoImpl.class);
    }

    @Override
    public <T> T getDao(Class<T> tClass) {
        return DbClient.getDao(tClass, callBackInvoke);
    }

    public static class StudyDbHolder {
        /**
         * Built the first time getInstance reads this holder, so the database opens on first use
         * rather than at class load.
         */
        private static CourseDbFactory holder = new CourseDbFactory();
    }
}
