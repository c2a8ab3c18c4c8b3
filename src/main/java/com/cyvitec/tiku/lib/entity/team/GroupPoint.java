/*
 * Tree node for a group's exam points. Each point can hold child points in sub and related users,
 * plus isCheck and isOpen flags that start false.
 */
package com.cyvitec.tiku.lib.entity.team;

import java.util.List;

/**
 * description:每个小组的考点列表
 */

public class GroupPoint {
    public String id;
    public String cid;
    public String name;
    public String grade;
    public String eid;
    public String nums;
    public String pid;
    public boolean isCheck=false;
    public boolean isOpen=false;
    /**
     * Recursive: each child can have its own sub list. The field defaults to null.
     */
    public List<GroupPoint>sub;
    public List<SituationUser>user;
}
