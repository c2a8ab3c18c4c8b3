/*
 * Supplies the version 1 SQL for tb_live_info: an auto-increment _id plus varchar unit_key and
 * content columns. No upgrade statements are supplied.
 */
package com.garrora.qingke.sdkmod.rn.db.dao.ailive.sql;

import com.garrora.qingke.sdklib.db.sql.SqlParam;
import com.garrora.qingke.sdkmod.rn.db.dao.ailive.LiveInfoDaoImpl;

public class LiveInfoDaoInitSql extends SqlParam.SqlVersion {

  public LiveInfoDaoInitSql(int version) {
    super(version);
  }

  @Override
  public String[] createSql() {
    // IF NOT EXISTS lets the statement run again without error. unit_key has no unique constraint,
    // so keys stay unique only through the lookup in saveLiveInfo.
    String create = "CREATE TABLE IF NOT EXISTS " + LiveInfoDaoImpl.TAB_NAME + "(" +
        "_id integer PRIMARY KEY AUTOINCREMENT," +
        LiveInfoDaoImpl.COLUMN_KEY + " varchar," +
        LiveInfoDaoImpl.COLUMN_CONTENT + " varchar" +
        ")";
    return new String[]{create};
  }

  @Override
  public String[] updateSql() {
    return null;
  }
}
