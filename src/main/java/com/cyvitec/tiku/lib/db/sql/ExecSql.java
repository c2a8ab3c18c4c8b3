/*
 * Applies per-table versioned SQL to a SQLite database by wrapping each SqlParam's ordered list of
 * SqlVersion entries. Create and upgrade choose entries by comparing database versions with each
 * entry's version. Table creation runs one chosen entry, and an upgrade runs update SQL from the
 * old position to the new one.
 */
package com.cyvitec.tiku.lib.db.sql;

import android.database.sqlite.SQLiteDatabase;

import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.List;

public class ExecSql {

	private SqlVersionImpl[] sqls ;
	
	public ExecSql(SqlParam[] sqlParams) {
		sqls = new SqlVersionImpl[sqlParams.length];
		for(int i = 0 ;i < sqlParams.length ;i++){
			sqls[i] = new SqlVersionImpl(sqlParams[i]);
		}
	}
	
	public void createTable(SQLiteDatabase db, int version) {
		for (int i = 0, length = sqls.length; i < length; i++) {
			// getMaxVersion returns a list index, not a version number; -1 means no entry applies
			// yet, so the table is skipped.
			int newVersion = sqls[i].getMaxVersion(version);
			Logger.i("BaseDao", "create table version " + newVersion);
			if (newVersion >= 0) {
				sqls[i].createTableSql(db, newVersion);
			}
		}
	}

	public void updateTable(SQLiteDatabase db, int oldversion, int newversion) {
		for (int i = 0, length = sqls.length; i < length; i++) {
			int newFromVersion = sqls[i].getMaxVersion(oldversion);
			int toVersion = sqls[i].getMaxVersion(newversion);
			Logger.i("BaseDao", " newFromVersion " + newFromVersion+" toVersion "+toVersion);
			// Example: entries with versions 1, 3, 5 and an upgrade from 1 to 5 give indices 0 and
			// 2, so the update SQL of index 1 and then index 2 runs.
			if (newFromVersion != toVersion && oldversion < newversion) {
				if(sqls[i].sqlParam.isUpdate()){
					 while(newFromVersion < toVersion){
						 sqls[i].updateTableSql(db, newFromVersion, ++newFromVersion);
					 }
				}else{
					// Without stepping, only the target entry's update SQL runs.
					sqls[i].updateTableSql(db, newFromVersion, toVersion);
				}
			}
		}
	}

	
	
	public static class SqlVersionImpl {
		private SqlParam sqlParam;
		private List<SqlParam.SqlVersion> arrayList;

		public SqlVersionImpl(SqlParam sqlParam) {
			this.sqlParam = sqlParam;
			this.arrayList = sqlParam.getmList();
		}
		
		public void createTableSql(SQLiteDatabase db,int version) {
			// The version argument is a list index; create SQL runs first and then the same
			// entry's update SQL, each skipped when null.
			SqlParam.SqlVersion sql = arrayList.get(version);
			if (sql.createSql() != null) {
				execSql(db, sql.createSql());
			}
			if (sql.updateSql() != null) {
				execSql(db, sql.updateSql());
			}
		}

		public void updateTableSql(SQLiteDatabase db,int oldVersion ,int version) {
			Logger.i("BaseDao", "db upgrade table  fromVersion "+oldVersion+" toVersion "+version);
			SqlParam.SqlVersion sql = arrayList.get(version);
			execSql(db, sql.updateSql());
		}
		
		public void execSql(SQLiteDatabase db, String[] sqls) {
			if (sqls == null) {
				return;
			}
			for (int i = 0; i < sqls.length; i++) {
				Logger.i("BaseDao", "db exec sql " + sqls[i]);
				db.execSQL(sqls[i]);
			}
		}
		
		/**
		 * The last index whose version is at or below curVersion wins; with versions 1, 3, 5,
		 * curVersion 4 gives 1 and curVersion 0 gives -1.
		 */
		public int getMaxVersion(int curVersion){
			int max = -1 ;
			for (int i = 0 ; i < arrayList.size() ; i++) {
				if (curVersion >= arrayList.get(i).getVersion()) {
					max = i;
				} 
			}
			return max ;
		}
		
	}

}
