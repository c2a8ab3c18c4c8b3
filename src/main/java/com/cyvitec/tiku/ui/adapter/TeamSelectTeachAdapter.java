/*
 * Shows a course's textbooks with icon, name, short name and a ">" hint. A null icon is passed on
 * unchanged, which hides the picture.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.team.TeachVer;

/**
 * The textbooks of a course to choose from.
 */
public class TeamSelectTeachAdapter extends TeamRowAdapter<TeachVer> {

    public TeamSelectTeachAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, TeachVer teach, int position) {
        holder.bind(teach.icon, teach.name, teach.sname, ">");
    }
}
