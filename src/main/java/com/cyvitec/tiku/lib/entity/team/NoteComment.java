/*
 * A comment on a group note: text, creation time, author and the note id nid.
 */
package com.cyvitec.tiku.lib.entity.team;

import com.cyvitec.tiku.lib.entity.User;

public class NoteComment {
    public String id;
    public String uid;
    public String content;
    public long ctime;
    public User user;
    public String nid; // 小组笔记id
}
