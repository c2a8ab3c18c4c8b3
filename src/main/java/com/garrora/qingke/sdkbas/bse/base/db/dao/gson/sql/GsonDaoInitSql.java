/*
 * Supplies the tb_gson schema for the version passed to its constructor: a single CREATE TABLE IF
 * NOT EXISTS statement, which has no effect on an existing table, and no upgrade statements.
 */
package com.garrora.qingke.sdkbas.bse.base.db.dao.gson.sql;

import com.garrora.qingke.sdklib.db.sql.SqlParam;

public class GsonDaoInitSql extends SqlParam.SqlVersion {
    public GsonDaoInitSql(int version) {
        super(version);
    }

    @Override
    public String[] createSql() {
        // _id is the only key, so at most one row per uid, key and category is kept only by the
        // DAO's check before insert.
        String sql = "CREATE TABLE IF NOT EXISTS "+"tb_gson"+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT," +
                "uid varchar," +
                "unique_key varchar," +
                "category integer,"+
                "content varchar," +
                "time_mills BIGINT"+//保存 时间毫秒值
                ")";
        return new String[]{sql};
    }

    @Override
    public String[] updateSql() {
        return null;
    }
}
