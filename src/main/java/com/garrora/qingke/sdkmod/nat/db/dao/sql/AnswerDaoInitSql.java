/*
 * Supplies the versioned SQL for the answer_info table: version 1 creates the table, and no
 * upgrade statements are given. CourseDataBase attaches it as that table's only version.
 */
package com.garrora.qingke.sdkmod.nat.db.dao.sql;

import com.garrora.qingke.sdklib.db.sql.SqlParam;
import com.garrora.qingke.sdkmod.nat.db.dao.AnswerDaoImpl;

public class AnswerDaoInitSql extends SqlParam.SqlVersion {
    public AnswerDaoInitSql(int version) {
        super(version);
    }

    @Override
    public String[] createSql() {
        // Each AnswerDaoImpl column becomes one column here, plus an autoincrement _id. IF NOT
        // EXISTS makes running it again harmless.
        String sql = "CREATE TABLE IF NOT EXISTS " + AnswerDaoImpl.TAB_NAME + "(" +
                "_id integer PRIMARY KEY AUTOINCREMENT," +
                AnswerDaoImpl.COLUMN_UID + " varchar," +
                AnswerDaoImpl.COLUMN_S_ID + " varchar," +
                AnswerDaoImpl.COLUMN_TID + " varchar," +
                AnswerDaoImpl.COLUMN_QID + " varchar," +
                AnswerDaoImpl.COLUMN_Q_NUM + " integer," +
                AnswerDaoImpl.COLUMN_Q_TYPE + " varchar," +
                AnswerDaoImpl.COLUMN_ANSWER + " varchar," +
                AnswerDaoImpl.COLUMN_CHOICE + " varchar," +
                AnswerDaoImpl.COLUMN_TIME + " integer," +
                AnswerDaoImpl.COLUMN_SCORES + " integer," +
                AnswerDaoImpl.COLUMN_Q_TIMES + " integer," +
                AnswerDaoImpl.COLUMN_EXTR_INFO + " varchar" + ")";
        return new String[]{sql};
    }

    @Override
    public String[] updateSql() {
        // Version 1 defines no statements for upgrading an existing table.
        return null;
    }
}
