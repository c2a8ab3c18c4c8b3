/*
 * Gives DAO subclasses a per-thread DbResult slot; the ThreadLocal is static, so all subclasses
 * share the same value on one thread.
 */
package com.cyvitec.tiku.lib.db.dao;

import com.cyvitec.tiku.lib.db.entity.DbResult;

public abstract class DaoThreadLocal {

    private static final ThreadLocal<DbResult> local = new ThreadLocal();

    public void setLocalData(DbResult result) {
        local.set(result);
    }

    public void cleanLocalData() {
        local.set(null);
    }

    public DbResult getLocalData() {
        return local.get();
    }
}
