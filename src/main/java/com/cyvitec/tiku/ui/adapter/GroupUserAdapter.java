/*
 * Shows each GroupAdd in a team row with its avatar, name and "Lv." level, and no right-hand text.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.team.msg.GroupAdd;

import java.util.List;

/**
 * The members waiting for a group quiz to start.
 */
public class GroupUserAdapter extends TeamListAdapter<GroupAdd> {

    public GroupUserAdapter(Context context, List<GroupAdd> users) {
        super(context, users);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, GroupAdd user, int position) {
        // A null avatar is passed on as an empty string.
        holder.bind(user.onpic == null ? "" : user.onpic, user.uname, "Lv." + user.level, null);
    }
}
