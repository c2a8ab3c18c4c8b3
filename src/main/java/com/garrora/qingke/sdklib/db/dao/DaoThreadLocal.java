/*
 * Gives each thread its own current DbResult through one static ThreadLocal shared by every
 * instance of every subclass.
 */
package com.garrora.qingke.sdklib.db.dao;

import com.garrora.qingke.sdklib.db.entity.DbResult;

public abstract class DaoThreadLocal {
    private final static ThreadLocal<DbResult> local=new ThreadLocal<>();

    public void setLocalData(DbResult dbResult){
        local.set(dbResult);
    }

    public void cleanLocalData(){
        local.set(null);
    }

    public DbResult getLocalData(){
       return local.get();
    }
}
