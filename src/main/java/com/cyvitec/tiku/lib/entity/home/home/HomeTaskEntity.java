/*
 * Holds three string fields about a task, with no logic.
 */
package com.cyvitec.tiku.lib.entity.home.home;

public class HomeTaskEntity {
    public String uname;
    public String name;
    public String unitid;
}
