/*
 * Holds a user's name and picture value for a town entry.
 */
package com.cyvitec.tiku.lib.entity.myhome;

public class TownUserInfo {

    /**
     * uname : 1
     * onpic : 1388
     */

    public String uname;
    public String onpic;
}
