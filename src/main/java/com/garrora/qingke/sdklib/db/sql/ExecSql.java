/*
 * Creates and upgrades SQLite tables from a list of versioned SQL for each table. Each SqlParam
 * becomes a SqlVersionImpl. getMaxVersion turns a database version into the index of the newest
 * definition at or below it. createTable and updateTable then run the create and update statements
 * of the entries those indexes select.
 */
package com.garrora.qingke.sdklib.db.sql;

import android.database.sqlite.SQLiteDatabase;

import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.List;

public class ExecSql {

    private SqlVersionImpl[] sqls;

    public ExecSql(SqlParam[] params) {
        sqls = new SqlVersionImpl[params.length];
        for (int i = 0; i < params.length; i++) {
            sqls[i] = new SqlVersionImpl(params[i]);
        }
    }

    public void createTable(SQLiteDatabase db, int toVersion) {
        for (int i = 0; i < sqls.length; i++) {
            int newFromVersion = sqls[i].getMaxVersion(toVersion);
            Logger.i("BaseDao", "create table version "+newFromVersion);
            if (newFromVersion >= 0) {//存在不高于目标版本的定义时才创建
                sqls[i].createTableSql(db, newFromVersion);
            }
        }
    }
    public void updateTable(SQLiteDatabase db, int fromVersion, int toVersion) {
        for (int i = 0, length = sqls.length; i < length; i++) {
            SqlVersionImpl sql = sqls[i];
            // Example with versions 1, 3 and 5 in the list, upgrading from 2 to 5: the indexes are
            // 0 and 2. A stepwise table then runs the update SQL of entries 1 and 2, while a
            // direct one runs only entry 2.
            int newFromVersion = sql.getMaxVersion(fromVersion);
            int newToVersion = sql.getMaxVersion(toVersion);
            Logger.i("BaseDao", " newFromVersion " + newFromVersion + " toVersion " + newToVersion);
            // Equal indexes mean no definition lies between the two versions. For example, 3 to 4
            // with versions 1, 3 and 5 gives index 1 for both.
            if (newFromVersion == newToVersion) {//到达最高版本
                continue;
            }
            // A downgrade falls through without running any SQL.
            if (fromVersion < toVersion) {//正确的版本
                if (newFromVersion < 0) {
                    // The table had no definition at fromVersion, so it is created as createTable does.
                    sql.createTableSql(db, newToVersion);
                    continue;
                }
                if (sql.sqlParam.isUpdate()) {//逐步升级
                    for(int index = newFromVersion;index<newToVersion;index++){
                        sql.updateTableSql(db, index,index+1);
                    }
                } else {//直接从最后一个版本跳到toVersion
                    sql.updateTableSql(db, newFromVersion, newToVersion);
                }
            }//error version
        }
    }

    public static class SqlVersionImpl {

        private List<SqlParam.SqlVersion> arrayList;
        private SqlParam sqlParam;

        public SqlVersionImpl(SqlParam sqlParam) {
            this.sqlParam = sqlParam;
            arrayList = sqlParam.getmList();
        }

        public void createTableSql(SQLiteDatabase db, int to) {
            // The argument is a list index, not a version number. The entry's create SQL runs
            // first, then its update SQL, and null arrays are skipped.
            SqlParam.SqlVersion sql = arrayList.get(to);
            if (sql.createSql() != null) {
                execSql(db, sql.createSql());
            }
            if (sql.updateSql() != null) {
                execSql(db, sql.updateSql());
            }
        }
        public void updateTableSql(SQLiteDatabase db, int fromVersion, int toVersion) {
            Logger.i("BaseDao", "db upgrade table " + " fromVersion " + fromVersion + " toVersion " + toVersion);
            // Only the target entry's update SQL runs; fromVersion is used only in the log.
            execSql(db, arrayList.get(toVersion).updateSql());
        }


        public void execSql(SQLiteDatabase db, String[] sql) {
            if (sql == null) return;
            for (int i = 0; i < sql.length; i++) {
                Logger.i("BaseDao", "db exec sql " + sql[i]);
                // Statements run in array order. A failing statement throws out of the loop, and
                // the later statements do not run.
                db.execSQL(sql[i]);
            }
        }

        /**
         * 通过当前的版本号获取arrayList 中的下标
         */
        public int getMaxVersion(int version) {
            // The last matching index wins. With ascending versions 1, 3 and 5 and an argument of
            // 4, the result is 1; an argument of 0 gives -1.
            int index = -1;
            for (int i = 0; i < arrayList.size(); i++) {
                if (version >= arrayList.get(i).getVersion()) {
                    index = i;
                }
            }
            return index;
        }
    }

}
