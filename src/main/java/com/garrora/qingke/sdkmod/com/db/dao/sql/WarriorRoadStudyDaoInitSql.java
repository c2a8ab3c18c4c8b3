/*
 * Supplies version-1 table SQL for the warrior-road study table to the SqlParam machinery. The
 * table gets an autoincrement _id plus varchar uid, packetId and lessonId, a BIGINT ctime and an
 * integer isopen.
 */
package com.garrora.qingke.sdkmod.com.db.dao.sql;

import com.garrora.qingke.sdklib.db.sql.SqlParam;
import com.garrora.qingke.sdkmod.com.db.dao.WarriorRoadStudyDaoImpl;

public class WarriorRoadStudyDaoInitSql extends SqlParam.SqlVersion{

    public WarriorRoadStudyDaoInitSql(int version) {
        super(version);
    }

    @Override
    public String[] createSql() {
        // IF NOT EXISTS means running this again against an existing table does nothing, and
        // existing rows are kept.
        return new String[]{
                "CREATE TABLE IF NOT EXISTS " + WarriorRoadStudyDaoImpl.TAB_NAME
                        + "(_id integer PRIMARY KEY AUTOINCREMENT,"
                        + WarriorRoadStudyDaoImpl.COLUMN_UID + " varchar,"
                        + WarriorRoadStudyDaoImpl.COLUMN_PACKETID + " varchar,"
                        + WarriorRoadStudyDaoImpl.COLUMN_LESSONID + " varchar,"
                        + WarriorRoadStudyDaoImpl.COLUMN_TIME + " BIGINT,"
                        + WarriorRoadStudyDaoImpl.COLUMN_ISOPEN + " integer)"
        };
    }

    @Override
    public String[] updateSql() {
        // Returns null, so version 1 provides no upgrade statements.
        return null;
    }
}
