/*
 * Full group note: outline books, group and note ids, author profile, text, images, and comment
 * and like counters with creation time.
 */
package com.cyvitec.tiku.lib.entity.team;

import java.util.List;

public class NoteInfo {
    public List<TeamBook> outline;
    public String gid; // 小组id
    public String id; // 笔记id
    public String uid;
    public String oid;
    public String uname;
    /**
     * level and grade are Strings here, while MyCommentNote stores them as ints.
     */
    public String level;
    public String grade;
    public String onpic;
    public String content;
    public List<String> image;
    public int comments;
    public long ctime;
    public int likes;

}
