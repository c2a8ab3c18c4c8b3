/*
 * Defines this module's SQLite database: its name, version 1, and the table definitions for
 * tb_live_info. The constructor passes those definitions to createDateBase, so the tables are set
 * up when an instance is created.
 */
package com.garrora.qingke.sdkmod.rn.db;

import com.garrora.qingke.sdklib.db.QkDataBaseImpl;
import com.garrora.qingke.sdklib.db.sql.SqlParam;
import com.garrora.qingke.sdkmod.rn.db.dao.ailive.LiveInfoDaoImpl;
import com.garrora.qingke.sdkmod.rn.db.dao.ailive.sql.LiveInfoDaoInitSql;

import java.util.ArrayList;
import java.util.List;

public class RnAnswerDataBase extends QkDataBaseImpl {


  public RnAnswerDataBase() {
    createOrUpdateTable();
  }

  @Override
  public String DbName() {
    return "qk_sdk_rn_answer";
  }

  @Override
  public int dbVersion() {
    return 1;
  }

  @Override
  public void createOrUpdateTable() {
    List<SqlParam> list = new ArrayList<>();
    SqlParam sqlParam = new SqlParam(LiveInfoDaoImpl.TAB_NAME);
    sqlParam.addSqlVersion(new LiveInfoDaoInitSql(1));
    list.add(sqlParam);

    SqlParam[] sqlParams = new SqlParam[list.size()];
    list.toArray(sqlParams);
    // createDateBase receives one SqlParam per table together with dbVersion(). A new table needs
    // another SqlParam added to the list before it is copied into the array.
    createDateBase(sqlParams, dbVersion());
  }

}
