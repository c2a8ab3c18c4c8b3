/*
 * Describes one file entry: an Android URL, a token and a SHA-256 string, plus a status and
 * creation and update times kept as text.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

/**
 * RN课后作业数据实体
 */
public class WareResource {
    public String androidtoken;
    public String androidsha256;
    public String aurl;
    public int id;

    public int isdel;
    public String ctime;
    public int state;
    public String utime;


}
