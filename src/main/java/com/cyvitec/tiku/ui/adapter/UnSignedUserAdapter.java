/*
 * Shows each member who has not recorded as a picture alone in a TeamRowHolder row. getUser
 * returns the member at a tapped position.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.team.SituationUser;

import java.util.List;

/**
 * The members who have not recorded today, by their pictures.
 */
public class UnSignedUserAdapter extends TeamListAdapter<SituationUser> {

    public UnSignedUserAdapter(Context context, List<SituationUser> users) {
        super(context, users);
    }

    public SituationUser getUser(int position) {
        return getItem(position);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, SituationUser user, int position) {
        // A null name, detail or state shows as empty text. A null picture becomes "", so the
        // image stays visible.
        holder.bind(user.onpic == null ? "" : user.onpic, null, null, null);
    }
}
