/*
 * Plain holder of rid, uid and pkid, with no behaviour.
 */
package com.cyvitec.tiku.lib.entity.team.msg;

/**
 * 房间开始  下一题  取消
 */
public class GroupStart {
    public String rid;
    public String uid;
    public String pkid;
}
