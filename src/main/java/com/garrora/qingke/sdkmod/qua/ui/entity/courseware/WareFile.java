/*
 * Describes one file entry with a url, token, state and deletion flag, listed by WareResourceWarp.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

public class WareFile {
    public int rawid;
    public String aurl;
    public String androidtoken;
    public int state;
    public String ctime;
    public String utime;
    public int isdel;
}
