package com.cyvitec.tiku.lib.entity.update;

/**
 * Account data upgrade state from rebuild/user/primary: 0 not started, 1 running, 2 failed,
 * 3 complete.
 */
public class UpdateStateEntity {
    public int state;
}
