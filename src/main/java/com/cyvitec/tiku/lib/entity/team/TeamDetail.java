/*
 * Team detail: info, member list, book list and an im string.
 */
package com.cyvitec.tiku.lib.entity.team;

import java.util.List;

public class TeamDetail {
    public TeamInfo info;
    public List<TeamMember> user;
    public List<TeamBook> book;
    public String im;
}
