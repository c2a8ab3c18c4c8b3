/*
 * Same shape as TeamAllUserUnLogin: an int total plus TeamClassesUserItem rows.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class TeamClassesSearchUserRes {
    public int total;
    public List<TeamClassesUserItem> list;
}
