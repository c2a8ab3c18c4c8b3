/*
 * Declares the read-book SQLite database and creates or upgrades its book_word and book_follow
 * tables as soon as it is constructed, building each table's init SQL for the version given by
 * dbVersion().
 */
package com.garrora.qingke.sdkmod.spe.db;

import com.garrora.qingke.sdklib.db.QkDataBaseImpl;
import com.garrora.qingke.sdklib.db.sql.SqlParam;
import com.garrora.qingke.sdkmod.spe.db.dao.BookFollowDaoImpl;
import com.garrora.qingke.sdkmod.spe.db.dao.BookWordDaoImpl;
import com.garrora.qingke.sdkmod.spe.db.dao.sql.BookFollowDaoInitSql;
import com.garrora.qingke.sdkmod.spe.db.dao.sql.BookWordDaoInitSql;

import java.util.ArrayList;
import java.util.List;

public class ReadBookDataBase extends QkDataBaseImpl {

    public ReadBookDataBase() {
        createOrUpdateTable();
    }

    @Override
    public void createOrUpdateTable() {
        List<SqlParam> sqlParams = new ArrayList<SqlParam>();
        SqlParam wordSqlParam = new SqlParam(BookWordDaoImpl.TAB_NAME);
        // Each table's init SQL is built for the same version number that is later passed to
        // createDateBase.
        wordSqlParam.addSqlVersion(new BookWordDaoInitSql(dbVersion()));
        SqlParam followSqlParam = new SqlParam(BookFollowDaoImpl.TAB_NAME);
        followSqlParam.addSqlVersion(new BookFollowDaoInitSql(dbVersion()));
        sqlParams.add(wordSqlParam);
        sqlParams.add(followSqlParam);

        // The array is sized to the list, so toArray fills it in place.
        SqlParam[] tarams = new SqlParam[sqlParams.size()];
        sqlParams.toArray(tarams);
        createDateBase(tarams, dbVersion());
    }

    @Override
    public String DbName() {
        return "qk_sdk_study_readbook";
    }

    @Override
    public int dbVersion() {
        // This single number feeds both init SQL objects and createDateBase, so changing it
        // changes the version both see.
        return 1;
    }
}
