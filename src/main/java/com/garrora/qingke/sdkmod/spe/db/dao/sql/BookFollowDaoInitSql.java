/*
 * Supplies the SQL that creates the book_follow table, holding follow-read results by user, book
 * and page with score, credits and local and remote audio paths.
 */
package com.garrora.qingke.sdkmod.spe.db.dao.sql;

import com.garrora.qingke.sdklib.db.sql.SqlParam;

public class BookFollowDaoInitSql extends SqlParam.SqlVersion {
    public BookFollowDaoInitSql(int newVersion) {
        super(newVersion);
    }

    @Override
    public String[] createSql() {
        // IF NOT EXISTS lets this statement run again on an existing database without failing.
        return new String[]{"CREATE TABLE IF NOT EXISTS book_follow(" +
                "_id integer PRIMARY KEY AUTOINCREMENT," +
                "uid varchar," +
                "book_id varchar," +
                "page_id varchar," +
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
