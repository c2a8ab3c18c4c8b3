/*
 * Gives one process-wide access point to the common database. A lazily created singleton opens a
 * CommonDataBase, then maps each DAO interface to its implementation class so callers can ask for
 * a DAO by interface. The constructor runs initDb before registerDao because registration uses the
 * CallBackInvoke that initDb creates, and getDao and getSqliteDataBase both read that same state.
 */
package com.garrora.qingke.sdkbas.bse.base.db;

import android.database.sqlite.SQLiteDatabase;

import com.garrora.qingke.sdkbas.bse.base.db.dao.gson.GsonDao;
import com.garrora.qingke.sdkbas.bse.base.db.dao.gson.GsonDaoImpl;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDaoImpl;
import com.garrora.qingke.sdkbas.bse.base.db.dao.resdown.ResDownDao;
import com.garrora.qingke.sdkbas.bse.base.db.dao.resdown.ResDownDaoImpl;
import com.garrora.qingke.sdkbas.bse.base.db.dao.video.VideoPrograssDao;
import com.garrora.qingke.sdkbas.bse.base.db.dao.video.VideoPrograssDaoImpl;
import com.garrora.qingke.sdklib.db.DbClient;
import com.garrora.qingke.sdklib.db.QkDbFactory;
import com.garrora.qingke.sdklib.db.process.CallBackInvoke;

public class CommonDbFactory implements QkDbFactory {

    CommonDataBase gsonDataBase;
    CallBackInvoke callBackInvoke;

    private CommonDbFactory(){
        initDb();
        registerDao();
    }

    /**
     * The JVM initialises this nested class, and so builds the single factory, only on the first
     * getInstance call; class initialisation runs once even when several threads make that first
     * call together.
     */
    public static class GsonDbHolder {
        private static CommonDbFactory holder = new CommonDbFactory();
    }

    public static CommonDbFactory getInstance(){
        return GsonDbHolder.holder;
    }

    @Override
    public SQLiteDatabase getSqliteDataBase() {
        // The DAO implementations fetch their SQLiteDatabase through here on every operation, so
        // they all share the one CommonDataBase instance.
        return gsonDataBase.getDataBase();
    }

    @Override
    public void initDb() {
        gsonDataBase = new CommonDataBase();
        callBackInvoke = new CallBackInvoke();
    }

    @Override
    public void registerDao() {
        // getDao passes this same CallBackInvoke to DbClient, so these four
        // interface-to-implementation pairs are the mapping it has to work with.
        callBackInvoke.registerDao(GsonDao.class, GsonDaoImpl.class);
        callBackInvoke.registerDao(VideoPrograssDao.class, VideoPrograssDaoImpl.class);
        callBackInvoke.registerDao(OneGuideDao.class, OneGuideDaoImpl.class);
        callBackInvoke.registerDao(ResDownDao.class, ResDownDaoImpl.class);

    }

    @Override
    public <T> T getDao(Class<T> clz) {
        return DbClient.getDao(clz,callBackInvoke);
    }
}
