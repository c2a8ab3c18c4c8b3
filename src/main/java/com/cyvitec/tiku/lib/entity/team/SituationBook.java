/*
 * Book entry with id, cid, name, ename, grade and eid, all strings.
 */
package com.cyvitec.tiku.lib.entity.team;

public class SituationBook {

    public String id;
    public String cid;
    public String name;
    public String ename;
    public String grade;
    public String eid;
}
