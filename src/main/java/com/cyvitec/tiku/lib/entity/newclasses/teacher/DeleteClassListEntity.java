/*
 * Deleted-class row with the same String fields as ClassDetailInfoEntity plus taskfinnum; it is
 * neither Parcelable nor Serializable.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

public class DeleteClassListEntity {

    public String id;
    public String teaid;
    public String onpic;
    public String name;
    public String invitecode;
    public String maxnum;
    public String realnum;
    public String coursenum;
    public String tasknum;
    public String state;
    public String ctime;
    public String utime;

    public String taskfinnum;
}
