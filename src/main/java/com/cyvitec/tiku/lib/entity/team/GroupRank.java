/*
 * Ranking list of teams. Each TeamInfo carries its own rank field.
 */
package com.cyvitec.tiku.lib.entity.team;

import java.util.List;

public class GroupRank {
    public List<TeamInfo> list;
}
