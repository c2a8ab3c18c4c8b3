/*
 * Holds cid and cname with a nums count stored as a string.
 */
package com.cyvitec.tiku.lib.entity.team;

public class MyNote {
    public String cid;
    public String cname;
    public String nums;
}
