/*
 * Holds one shared factory that owns the module database and a registry mapping DAO interfaces to
 * implementations. The private constructor builds both, registers LiveInfoDao against
 * LiveInfoDaoImpl, and getDao resolves an interface through DbClient using that registry.
 */
package com.garrora.qingke.sdkmod.rn.db;

import android.database.sqlite.SQLiteDatabase;

import com.garrora.qingke.sdklib.db.DbClient;
import com.garrora.qingke.sdklib.db.QkDbFactory;
import com.garrora.qingke.sdklib.db.process.CallBackInvoke;
import com.garrora.qingke.sdkmod.rn.db.dao.ailive.LiveInfoDao;
import com.garrora.qingke.sdkmod.rn.db.dao.ailive.LiveInfoDaoImpl;

public class RnAnswerDbFactory implements QkDbFactory {

  RnAnswerDataBase studyDataBase;
  CallBackInvoke callBackInvoke;

  /**
   * initDb must run before registerDao, because registerDao uses the CallBackInvoke that initDb
   * creates.
   */
  private RnAnswerDbFactory() {
    initDb();
    registerDao();
  }

  public static RnAnswerDbFactory getInstance() {
    return StudyDbHolder.holder;
  }

  @Override
  public SQLiteDatabase getSqliteDataBase() {
    return studyDataBase.getDataBase();
  }

  @Override
  public void initDb() {
    studyDataBase = new RnAnswerDataBase();
    callBackInvoke = new CallBackInvoke();
  }

  @Override
  public void registerDao() {
    callBackInvoke.registerDao(LiveInfoDao.class, LiveInfoDaoImpl.class);
  }

  @Override
  public <T> T getDao(Class<T> interClass) {
    return DbClient.getDao(interClass, callBackInvoke);
  }

  public static class StudyDbHolder {

    /**
     * Created when StudyDbHolder is first initialised, which happens on the first getInstance
     * call.
     */
    private static RnAnswerDbFactory holder = new RnAnswerDbFactory();
  }

}
