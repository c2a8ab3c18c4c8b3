/*
 * A user's comment with its text, time, author and the note it belongs to as a MyCommentNote.
 */
package com.cyvitec.tiku.lib.entity.team;

import com.cyvitec.tiku.lib.entity.User;

public class MyComment {

    public String id;
    public String uid;
    public String content;
    public long  ctime;
    public MyCommentNote note;
    public User user;



}
