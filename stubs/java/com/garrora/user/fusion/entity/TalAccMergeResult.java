package com.garrora.user.fusion.entity;

/**
 * Stand-in for the account sign-in SDK's result of an account merge: status 1 when the accounts
 * were merged.
 */
public class TalAccMergeResult {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
