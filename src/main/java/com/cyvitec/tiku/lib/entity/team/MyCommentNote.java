/*
 * Summary of the note that a comment targets: author fields, school name, level, grade, picture
 * and outline entries.
 */
package com.cyvitec.tiku.lib.entity.team;

import java.util.List;

public class MyCommentNote {
    public String oid;
    public String uid;
    public String uname;
    public String schname;
    public int level;
    public int grade;
    public String onpic;
    public List<MyCommentOutline> outline;
}
