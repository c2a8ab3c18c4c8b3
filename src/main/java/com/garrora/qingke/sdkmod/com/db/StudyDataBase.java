/*
 * Defines the study SQLite database named qk_sdk_study_map at schema version 1. Constructing it
 * makes the parent class create or update its tables at once. The only table registered is the
 * warrior-road study table, built from the version-1 SQL in WarriorRoadStudyDaoInitSql.
 */
package com.garrora.qingke.sdkmod.com.db;

import com.garrora.qingke.sdklib.db.QkDataBaseImpl;
import com.garrora.qingke.sdklib.db.sql.SqlParam;
import com.garrora.qingke.sdkmod.com.db.dao.WarriorRoadStudyDaoImpl;
import com.garrora.qingke.sdkmod.com.db.dao.sql.WarriorRoadStudyDaoInitSql;

import java.util.ArrayList;
import java.util.List;

public class StudyDataBase extends QkDataBaseImpl {

    public StudyDataBase(){
        super();
         // Runs after super(), so the table exists before any DAO can reach the database.
         createOrUpdateTable();
    }

    @Override
    public void createOrUpdateTable() {

        List<SqlParam> sqlParams = new ArrayList<>();

        SqlParam WarriorRoadStudyA = new SqlParam(WarriorRoadStudyDaoImpl.TAB_NAME);
        WarriorRoadStudyA.addSqlVersion(new WarriorRoadStudyDaoInitSql(1));
        sqlParams.add(WarriorRoadStudyA);

        // The list is copied into an array because createDateBase takes an array of SqlParam.
        SqlParam[] sqlParamsQs = new SqlParam[sqlParams.size()];
        sqlParams.toArray(sqlParamsQs);
        super.createDateBase(sqlParamsQs, dbVersion());

    }


    @Override
    public String DbName() {
        return "qk_sdk_study_map";
    }

    @Override
    public int dbVersion() {
        return 1;
    }
}
