/*
 * Plain holder of pkid, muid, qnums and qtimes, plus a list of GroupAnswer entries and a list of
 * User objects.
 */
package com.cyvitec.tiku.lib.entity.team.msg;

import com.cyvitec.tiku.lib.entity.User;

import java.util.List;

public class GroupInit {
    public String pkid;
    public String muid;
    public int qnums;
    public int qtimes;
    public List<GroupAnswer> answer;
    public List<User> users;
}
