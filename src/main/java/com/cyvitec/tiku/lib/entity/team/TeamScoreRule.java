package com.cyvitec.tiku.lib.entity.team;

/**
 * Two int values, my_scores and group_add.
 */
public class TeamScoreRule {
    public int my_scores;
    public int group_add;
}
