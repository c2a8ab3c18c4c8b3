package com.cyvitec.tiku.lib.entity.update;

/**
 * Progress of the account data upgrade from rebuild/user/query.
 */
public class UpdateEntity {
    /**
     * 0 not started, 1 running, 2 failed, 3 complete.
     */
    public int state;
    /**
     * Percent done, 0 to 100.
     */
    public int progress;
    public String message;
}
