/*
 * Shows searched groups in TeamRowHolder rows with icon, name, course and member count, and the
 * group id on the right.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.team.TeamInfo;

/**
 * Groups found by a search: name, course and members.
 */
public class TeamInfoAdapter extends TeamRowAdapter<TeamInfo> {

    public TeamInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, TeamInfo team, int position) {
        // A null course becomes empty, so 5 members read " 5人". A null icon becomes "", which
        // keeps the picture shown.
        holder.bind(team.icon == null ? "" : team.icon, team.name,
                (team.cname == null ? "" : team.cname) + " " + team.users + "人", "ID " + team.id);
    }
}
