/*
 * Shows TeamInfo items in team rows, numbered by their place in the list.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.team.TeamInfo;

import java.util.List;

/**
 * Groups in rank order with their scores.
 */
public class GroupRankAdapter extends TeamListAdapter<TeamInfo> {

    public GroupRankAdapter(Context context, List<TeamInfo> items) {
        super(context, items);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, TeamInfo team, int position) {
        // The rank is the position plus one, so the list must already be in rank order; position 0
        // reads "1. " followed by the name. A null score shows as "0".
        holder.bind(team.icon == null ? "" : team.icon, (position + 1) + ". " + team.name, team.cname,
                team.scores == null ? "0" : team.scores);
    }
}
