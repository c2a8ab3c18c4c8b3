/*
 * One row of a note list: like flag, ids, images, text, author, group name and intro, counters and
 * time.
 */
package com.cyvitec.tiku.lib.entity.team;

import com.cyvitec.tiku.lib.entity.User;

import java.util.List;

/**
 * description: 笔记列表
 */

public class NoteListItem {
    /**
     * Defaults to 1 when not assigned, the same default as GrpChanComment.isThumb.
     */
    public int isthumb=1;//是否点赞
    public String id;
    public String uid;
    public List<String> image;
    public String content;

    public User user;

    public String gid;
    public String gname;
    public String intro;
    public int comments;
    public long ctime;
    public int likes;
}
