/*
 * Flat payload of int ids, counts and type, plus uname, msg and gfname strings; unlike CommMsg,
 * its uid and rid are ints.
 */
package com.cyvitec.tiku.lib.entity.msg;

public class MsgData {
    public int qno;
    public int qid;
    public int scores;
    public int uid;
    public int rid;
    public String uname;
    public int level;
    public int type;
    public String msg;
    public int sum;
    public int gfid;
    public String gfname;
}
