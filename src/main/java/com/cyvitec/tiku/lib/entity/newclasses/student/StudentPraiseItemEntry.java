/*
 * Holds one praise entry: user id, name and picture, all as strings.
 */
package com.cyvitec.tiku.lib.entity.newclasses.student;

public class StudentPraiseItemEntry {
    /**
     * uid : 0
     * uname : 0
     * onpic : 0
     */

    public String uid;
    public String uname;
    public String onpic;
}
