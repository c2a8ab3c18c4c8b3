/*
 * One found item: its author as a User, int counters, a done flag, ctime as a long and its
 * questions in qlist as FoundQuestion entries.
 */
package com.cyvitec.tiku.lib.entity.found;

import com.cyvitec.tiku.lib.entity.User;

import java.util.List;

public class Found {
    public String id;
    public String title;
    public User user;
    public int times;
    public int scores;
    public int isdone;
    public String url;
    public long ctime;

    public List<FoundQuestion> qlist;
}
