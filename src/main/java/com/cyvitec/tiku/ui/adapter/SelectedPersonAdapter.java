/*
 * Shows each chosen friend's picture, an empty string when it is null, and name, with no second
 * line and an empty state column.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.team.TeamSelectPerson;

/**
 * The friends chosen as a new group's first members.
 */
public class SelectedPersonAdapter extends TeamRowAdapter<TeamSelectPerson> {

    public SelectedPersonAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, TeamSelectPerson person, int position) {
        holder.bind(person.onpic == null ? "" : person.onpic, person.uname, null, "");
    }
}
