/*
 * Integer total, one TeamClassesAllUserInfo and a list of TeamClassesUserItem rows.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class TeamClassesAllUserRes {
    public int total;
    public TeamClassesAllUserInfo info;
    public List<TeamClassesUserItem> list;
}
