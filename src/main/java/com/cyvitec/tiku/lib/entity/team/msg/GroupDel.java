/*
 * Plain public-field holder; unlike GroupAdd it keeps level as a String and adds muid.
 */
package com.cyvitec.tiku.lib.entity.team.msg;

/**
 * 用户删除
 * 强制踢出
 */
public class GroupDel {
    public String rid;
    // 房主
    public String muid;
    public String uid;
    public String uname;
    public String onpic;
    public int sex;
    public String level;
}
