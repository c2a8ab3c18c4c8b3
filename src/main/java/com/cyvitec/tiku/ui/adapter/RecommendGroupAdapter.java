/*
 * Binds each group's owner picture, name, and member and note counts, with the score in the state
 * column; getGroup is a typed shortcut to getItem.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.team.RecommendGroup;

import java.util.List;

/**
 * Recommended groups: name, owner, members and notes.
 */
public class RecommendGroupAdapter extends TeamListAdapter<RecommendGroup> {

    public RecommendGroupAdapter(Context context, List<RecommendGroup> groups) {
        super(context, groups);
    }

    public RecommendGroup getGroup(int position) {
        return getItem(position);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, RecommendGroup group, int position) {
        // A missing owner or picture gives an empty image string.
        holder.bind(group.user == null || group.user.onpic == null ? "" : group.user.onpic, group.name,
                group.users + "人 " + group.notes + "条记录", group.scores);
    }
}
