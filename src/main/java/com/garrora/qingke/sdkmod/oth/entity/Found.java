/*
 * Plain record of a uid, a uname and an integer scores value.
 */
package com.garrora.qingke.sdkmod.oth.entity;

public class Found {
    public String uid;
    public String uname;
    public int scores;
}
