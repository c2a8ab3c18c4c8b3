package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.View;

import com.cyvitec.tiku.lib.entity.found.Found;
import com.cyvitec.tiku.ui.view.FoundView;

/**
 * Finds in the community: who set a challenge, its questions' score, and a button to take it up
 * (done once isdone is 1). Without a view the rows only show.
 */
public class FoundAdapter extends TeamRowAdapter<Found> {

    private final FoundView foundView;

    public FoundAdapter(Context context, FoundView foundView) {
        super(context);
        this.foundView = foundView;
    }

    @Override
    protected void bindRow(TeamRowHolder holder, final Found found, final int position) {
        holder.bind(found.user == null || found.user.onpic == null ? "" : found.user.onpic, found.title,
                (found.user == null ? "" : found.user.uname) + " " + found.scores + "分",
                foundView == null ? "" : (found.isdone == 1 ? "已挑战" : "挑战"));
        holder.tvState.setOnClickListener(foundView == null || found.isdone == 1 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foundView.onChallengeClick(found.id, found.user == null ? "" : found.user.uid, position);
            }
        });
    }
}
