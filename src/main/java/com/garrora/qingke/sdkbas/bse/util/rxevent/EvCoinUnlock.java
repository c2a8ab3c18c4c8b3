/*
 * Holder whose constructor sets one public unlock-success boolean.
 */
package com.garrora.qingke.sdkbas.bse.util.rxevent;

public class EvCoinUnlock {
    public boolean isUnlockSuccess;

    public EvCoinUnlock(boolean isUnlockSuccess){
        this.isUnlockSuccess=isUnlockSuccess;
    }
}
