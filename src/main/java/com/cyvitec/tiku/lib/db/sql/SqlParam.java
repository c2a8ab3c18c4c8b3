/*
 * Describes one table's schema history as an ordered list of SqlVersion entries, built by chaining
 * addSqlVersion. Each entry gives a version number plus its create and update statements.
 */
package com.cyvitec.tiku.lib.db.sql;

import java.util.ArrayList;
import java.util.List;

public class SqlParam {
	private String	 tableName  ;
	private   List<SqlVersion> mList ;
	private   boolean  isUpdate ;
	
	public  SqlParam(String tableName){
		// The public constructor always enables step-by-step upgrades in ExecSql.updateTable.
		this(tableName,true);
	}
	
	private SqlParam(String tableName,boolean isUpdate) {
		this.tableName = tableName ;
		this.isUpdate = isUpdate ;
		mList 		= new ArrayList<SqlVersion>();
	}
	
	public List<SqlVersion> getmList(){
		return mList ;
	}
	
	/**
	 * ExecSql selects entries by their position in this list, so adding order determines the
	 * indices it uses.
	 */
	public SqlParam addSqlVersion(SqlVersion sqlVersion){
		mList.add(sqlVersion);
		return this ;
	}
	
	public  boolean isUpdate(){
		return isUpdate ;
	}
	
	public abstract static class SqlVersion {

		protected int version;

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

		public abstract String[] createSql();

		public abstract String[] updateSql();

	}
	
}
