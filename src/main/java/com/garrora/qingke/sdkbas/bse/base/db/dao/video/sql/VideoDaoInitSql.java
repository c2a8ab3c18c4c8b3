/*
 * Builds the SQL that creates the video playback progress table: an auto-incrementing _id key plus
 * user id, unique id, current play time and total video time columns. No upgrade statements are
 * defined.
 */
package com.garrora.qingke.sdkbas.bse.base.db.dao.video.sql;

import com.garrora.qingke.sdkbas.bse.base.db.dao.video.VideoPrograssDaoImpl;
import com.garrora.qingke.sdklib.db.sql.SqlParam;

public class VideoDaoInitSql extends SqlParam.SqlVersion {
    public VideoDaoInitSql(int dbVersion) {
        super(dbVersion);
    }

    @Override
    public String[] createSql() {
        // IF NOT EXISTS makes this a no-op when the table is already there, so it can run again on
        // an existing database.
        String sql = "CREATE TABLE IF NOT EXISTS " + VideoPrograssDaoImpl.TAB_NAME + "(" +
                "_id integer PRIMARY KEY AUTOINCREMENT," +
                VideoPrograssDaoImpl.COLUMN_UID + " varchar," +
                VideoPrograssDaoImpl.COLUMN_UNIQUE_ID + " varchar," +
                VideoPrograssDaoImpl.COLUMN_CUR_PLAY_TIME + " integer," +
                VideoPrograssDaoImpl.COLUMN_TOTAL_VIDEO_TIME + " integer" +
                ")";
        return new String[]{sql};
    }

    @Override
    public String[] updateSql() {
        // Returns an empty array, so this version adds no upgrade statements.
        return new String[0];
    }
}
