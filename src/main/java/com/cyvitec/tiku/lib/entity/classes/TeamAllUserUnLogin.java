/*
 * Integer total paired with a list of TeamClassesUserItem rows.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class TeamAllUserUnLogin {
    public int total;
    public List<TeamClassesUserItem> list;
}
