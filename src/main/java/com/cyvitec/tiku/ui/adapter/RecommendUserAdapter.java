/*
 * Binds each suggested user's picture, name and description, and routes the add button to the
 * request view with the user's uid and the row position fixed at bind time.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.View;

import com.cyvitec.tiku.lib.entity.found.FoundUser;
import com.cyvitec.tiku.ui.view.FriendRequestView;

import java.util.List;

/**
 * People recommended as friends; the add button asks one to be a friend, once.
 */
public class RecommendUserAdapter extends TeamListAdapter<FoundUser> {

    private final FriendRequestView requestView;

    public RecommendUserAdapter(Context context, List<FoundUser> users, FriendRequestView requestView) {
        super(context, users);
        this.requestView = requestView;
    }

    public FoundUser getUser(int position) {
        return getItem(position);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, final FoundUser user, final int position) {
        holder.bind(user.onpic == null ? "" : user.onpic, user.uname, user.desc, user.isApply ? "已申请" : "加好友");
        // The listener is cleared for users already applied to because rows are recycled;
        // otherwise a listener from an earlier row would stay attached.
        holder.tvState.setOnClickListener(user.isApply ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestView.onApplySuccess(user.uid, position);
            }
        });
    }
}
