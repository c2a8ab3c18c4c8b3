/*
 * Supplies the CREATE statement for the one-time guide table, with an auto-increment _id plus user
 * id and key text columns taken from OneGuideDaoImpl's constants. It has no upgrade statements.
 */
package com.garrora.qingke.sdkbas.bse.base.db.dao.guide.sql;

import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDaoImpl;
import com.garrora.qingke.sdklib.db.sql.SqlParam;

public class OneGuideInitSql extends SqlParam.SqlVersion {

    public OneGuideInitSql(int version) {
        super(version);
    }

    @Override
    public String[] createSql() {
        String sql = "CREATE TABLE IF NOT EXISTS " + OneGuideDaoImpl.TAB_NAME + "(_id integer PRIMARY KEY AUTOINCREMENT,"
                + OneGuideDaoImpl.COLUMN_USER_ID + " varchar,"
                + OneGuideDaoImpl.COLUMN_UNIQUE_KEY + " varchar)";
        return new String[]{sql};
    }

    @Override
    public String[] updateSql() {
        return null;
    }
}
