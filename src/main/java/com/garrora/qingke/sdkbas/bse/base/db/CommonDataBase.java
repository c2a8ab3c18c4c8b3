/*
 * Declares the SDK's shared SQLite database and the tables it must contain, and issues the schema
 * request as soon as an instance is constructed. Each table is described by a SqlParam keyed on
 * its table name, with one version-1 init-sql object attached. The full set is handed to the base
 * class's createDateBase together with dbVersion().
 */
package com.garrora.qingke.sdkbas.bse.base.db;

import com.garrora.qingke.sdkbas.bse.base.db.dao.gson.GsonDaoImpl;
import com.garrora.qingke.sdkbas.bse.base.db.dao.gson.sql.GsonDaoInitSql;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.sql.OneGuideInitSql;
import com.garrora.qingke.sdkbas.bse.base.db.dao.resdown.sql.ResDownDaoInitSql;
import com.garrora.qingke.sdkbas.bse.base.db.dao.video.VideoPrograssDaoImpl;
import com.garrora.qingke.sdkbas.bse.base.db.dao.video.sql.VideoDaoInitSql;
import com.garrora.qingke.sdklib.db.QkDataBaseImpl;
import com.garrora.qingke.sdklib.db.sql.SqlParam;

import java.util.ArrayList;
import java.util.List;

public class CommonDataBase extends QkDataBaseImpl {
    public CommonDataBase() {
        // Tables are registered during construction, so a new instance has already issued its
        // schema request before any caller reads getDataBase().
        createOrUpdateTable();
    }
    @Override
    public void createOrUpdateTable() {
        List<SqlParam> sqlParams = new ArrayList<>();
        SqlParam param = new SqlParam(GsonDaoImpl.getTableName());
        GsonDaoInitSql initSql = new GsonDaoInitSql(1);
        param.addSqlVersion(initSql);

        SqlParam work_param = new SqlParam(VideoPrograssDaoImpl.TAB_NAME);
        VideoDaoInitSql videoDaoInitSql = new VideoDaoInitSql(1);
        work_param.addSqlVersion(videoDaoInitSql);

        // Unlike the first two entries, this table name and the next are string literals rather
        // than constants from their DAO classes, so a rename there must be mirrored here.
        SqlParam learn_course_param = new SqlParam("tb_study_one_guide");
        OneGuideInitSql oneGuideInitSql = new OneGuideInitSql(1);
        learn_course_param.addSqlVersion(oneGuideInitSql);

        SqlParam resDownParam = new SqlParam("tb_resdown");
        ResDownDaoInitSql resDownDaoInitSql = new ResDownDaoInitSql(1);
        resDownParam.addSqlVersion(resDownDaoInitSql);

        sqlParams.add(param);
        sqlParams.add(work_param);
        sqlParams.add(learn_course_param);
        sqlParams.add(resDownParam);
        // The array is sized exactly to the list, so toArray fills it rather than allocating
        // another; the entries keep the order tb_gson, video progress, one-guide, resdown.
        SqlParam[] sqlParamsArray = new SqlParam[sqlParams.size()];
        sqlParams.toArray(sqlParamsArray);
        // dbVersion() returns 1, the same version each init-sql object above was created with.
        createDateBase(sqlParamsArray,dbVersion());
    }

    @Override
    public String DbName() {
        return "qk_sdk_common";
    }
    /**
     * 第一个版本
     */

    @Override
    public int dbVersion() {
        return 1;
    }
}
