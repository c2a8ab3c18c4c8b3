/*
 * Holds a goods record: identifiers, a title, a grade and an integer type.
 */
package com.cyvitec.tiku.lib.entity.home.home;

public class HomeGoodEntity {
    public String cateid;
    public String id;
    public String title;
    public String grade;
    public int type;
    public String cid;
}
