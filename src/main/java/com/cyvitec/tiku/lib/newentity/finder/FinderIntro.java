/*
 * Holds seven string fields for one item, each left null until it is assigned.
 */
package com.cyvitec.tiku.lib.newentity.finder;

public class FinderIntro {
    public String gid;
    public String id;
    public String utname;
    public String name;
    public String bname;
    public String grade;
    public String vurl;
}
