/*
 * Supplies the SQL that creates the book_word table, holding word results by uid, bid and wid with
 * score, credits and local and remote audio paths.
 */
package com.garrora.qingke.sdkmod.spe.db.dao.sql;

import com.garrora.qingke.sdklib.db.sql.SqlParam;

public class BookWordDaoInitSql extends SqlParam.SqlVersion {
    public BookWordDaoInitSql(int newVersion) {
        super(newVersion);
    }

    @Override
    public String[] createSql() {
        // IF NOT EXISTS lets creation repeat safely on a database that already has the table.
        return new String[]{"CREATE TABLE IF NOT EXISTS book_word(" +
                "_id integer PRIMARY KEY AUTOINCREMENT," +
                "uid varchar," +
                "bid varchar," +
                "wid varchar," +
                "scores integer," +
                "credits integer," +
                "local_audio varchar," +
                "audio_url varchar" +
                ")"};
    }

    @Override
    public String[] updateSql() {
        return null;
    }
}
