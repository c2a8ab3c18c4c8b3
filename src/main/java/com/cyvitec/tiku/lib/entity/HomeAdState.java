/*
 * Records an ad id together with a click time stored as a long.
 */
package com.cyvitec.tiku.lib.entity;

public class HomeAdState {
    public String adid;
    public long clicktime;

    public HomeAdState(String adid, long clicktime) {
        this.adid = adid;
        this.clicktime = clicktime;
    }
}
