/*
 * Describes one table's schema history as an ordered list of SqlVersion entries. Each entry
 * supplies the SQL to run at creation and at upgrade for its version number. A flag, read by
 * ExecSql, selects stepwise upgrades.
 */
package com.garrora.qingke.sdklib.db.sql;

import java.util.ArrayList;
import java.util.List;

public class SqlParam {
    private String tableName;
    private List<SqlVersion> mList;
    private boolean isUpdate;

    public SqlParam(String tableName) {
        // Construction through the public constructor always turns on stepwise upgrades.
        this(tableName, true);
    }

    private SqlParam(String tableName, boolean isUpdate) {
        this.tableName = tableName;
        this.isUpdate = isUpdate;
        mList = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "SqlParam{" +
                "tableName='" + tableName + '\'' +
                ", isUpdate=" + isUpdate +
                ", mList=" + mList +
                '}';
    }

    public List<SqlVersion> getmList() {
        // Returns the live list, so later addSqlVersion calls are seen by anyone holding it.
        return mList;
    }

    /**
     * Appends in call order and returns this for chaining. ExecSql selects entries by their
     * position in this order.
     */
    public SqlParam addSqlVersion(SqlParam.SqlVersion sqlVersion) {
        this.mList.add(sqlVersion);
        return this;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public static abstract class SqlVersion {
        protected int version;//版本号

        public SqlVersion(int version) {
            this.version = version;
        }

        public int getVersion() {
            return version;
        }

        @Override
        public String toString() {
            return Integer.toString(version);
        }

        /**
         * Either array may be null; ExecSql then runs nothing for it.
         */
        public abstract String[] createSql();//创建时执行的sql

        public abstract String[] updateSql();//更新时执行的sql

    }
}
