/*
 * One rank row with id, uname, onpic, uid and utime, all as strings.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class ClassesRankItem {

    public String id;

    public String uname;

    public String onpic;

    public String uid;

    public String utime;

}
