/*
 * Plain public-field holder with no behaviour; GroupFail extends it and adds nothing.
 */
package com.cyvitec.tiku.lib.entity.team.msg;

/**
 * 用户强制加入房间
 */
public class GroupAdd {
    public String rid;
    public String uid;
    public String onpic;
    public String uname;
    public int level;
    public int sex;
    public String msg;
}
