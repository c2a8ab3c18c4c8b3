/*
 * One post in a group channel: ids, group name, text, creation time, like and comment counts,
 * author, images and linked outline entries.
 */
package com.cyvitec.tiku.lib.entity.team;

import com.cyvitec.tiku.lib.entity.User;

import java.util.List;

public class GrpChanComment {

    public String oid;
    public String uid;
    public String id;
    public String gid;
    public String gname;
    public String intro;
    public String content;
    public long ctime;
    public int likes;
    public int comments;
    public User user;
    public List<String> image;
    /**
     * Each outline entry holds only an id and a name.
     */
    public List<GrpChanOutline>outline;
    public int isThumb = 1;//默认点赞

}
