/*
 * Bundles three id strings, cid, classid and gid, all set by the constructor and still public to
 * change.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvChangeClasses {
    public String cid;
    public String classid;
    public String gid;
    public EvChangeClasses(String cid, String classid, String gid) {
        this.cid = cid;
        this.classid = classid;
        this.gid = gid;
    }
}
