/*
 * Shows each textbook version's name and short name in a TeamRowHolder row with no picture, ticked
 * when its isCheck flag is set.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.team.TeachVer;

/**
 * A textbook's versions, the chosen ones ticked.
 */
public class TeachVersionAdapter extends TeamRowAdapter<TeachVer> {

    public TeachVersionAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, TeachVer version, int position) {
        holder.bind(null, version.name, version.sname, version.isCheck ? "✓" : "");
    }
}
