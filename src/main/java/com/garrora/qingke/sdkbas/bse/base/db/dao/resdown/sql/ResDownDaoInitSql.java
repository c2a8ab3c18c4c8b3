/*
 * Supplies the CREATE statement for the resource download table: an auto-increment _id, text
 * columns for the file MD5 and child-file MD5, and a BIGINT millisecond timestamp, named by
 * ResDownDaoImpl's constants. It has no upgrade statements.
 */
package com.garrora.qingke.sdkbas.bse.base.db.dao.resdown.sql;

import com.garrora.qingke.sdkbas.bse.base.db.dao.resdown.ResDownDaoImpl;
import com.garrora.qingke.sdklib.db.sql.SqlParam;

/**
 * 资源下载记录表
 */
public class ResDownDaoInitSql extends SqlParam.SqlVersion {

    public ResDownDaoInitSql(int version) {
        super(version);
    }


    @Override
    public String[] createSql() {
        String sql = "CREATE TABLE IF NOT EXISTS "+ResDownDaoImpl.TAB_NAME+"(_id integer PRIMARY KEY AUTOINCREMENT,"
            +ResDownDaoImpl.COLUMN_FILE_MD5+" varchar,"
            +ResDownDaoImpl.COLUMN_DIR_CHILD_FILE_MD5+" varchar,"
            +ResDownDaoImpl.COLUMN_TIME_MILLS+" BIGINT)";
        return new String[]{sql};
    }

    @Override
    public String[] updateSql() {
        return null;
    }
}
