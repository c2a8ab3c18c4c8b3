/*
 * Payload bundling a group's points, books and users with a count and a uid.
 */
package com.cyvitec.tiku.lib.entity.team;

import java.util.List;

public class GroupPointEntity {
    public List<GroupPoint> list;
    public List<TeamBook> books;
    public List<SituationUser> user;
    public int nums;
    public String uid;
}
