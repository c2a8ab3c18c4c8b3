/*
 * Builds the course SQLite database named qk_sdk_course_map. The constructor immediately creates
 * or updates its only table, answer_info, from the versioned SQL attached to it.
 */
package com.garrora.qingke.sdkmod.nat.db;

import com.garrora.qingke.sdklib.db.QkDataBaseImpl;
import com.garrora.qingke.sdklib.db.sql.SqlParam;
import com.garrora.qingke.sdkmod.nat.db.dao.AnswerDaoImpl;
import com.garrora.qingke.sdkmod.nat.db.dao.sql.AnswerDaoInitSql;

import java.util.ArrayList;
import java.util.List;

public class CourseDataBase extends QkDataBaseImpl {

    public CourseDataBase() {
        super();
        createOrUpdateTable();
    }

    @Override
    public String DbName() {
        return "qk_sdk_course_map";
    }

    /**
     * 创建表
     */
    @Override
    public void createOrUpdateTable() {
        List<SqlParam> sqlParamList = new ArrayList<>();
        SqlParam answerInfo = new SqlParam(AnswerDaoImpl.TAB_NAME);
        // The table's only schema step is version 1, which matches dbVersion() below.
        answerInfo.addSqlVersion(new AnswerDaoInitSql(1));
        sqlParamList.add(answerInfo);
        // The list is copied into an array because createDateBase takes the table definitions as
        // an array.
        SqlParam[] sqlParams = new SqlParam[sqlParamList.size()];
        sqlParamList.toArray(sqlParams);
        createDateBase(sqlParams, dbVersion());
    }

    @Override
    public int dbVersion() {
        return 1;
    }
}
