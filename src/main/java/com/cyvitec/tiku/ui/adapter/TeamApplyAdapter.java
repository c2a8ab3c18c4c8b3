/*
 * Lists the groups the user has applied to in item_team_apply rows: icon, name, and a line built
 * from the course name and member count. Each row's cancel button passes that group's id to
 * TeamView.onMessage. The adapter neither removes the row nor changes its data, so any refresh
 * after a withdrawal is up to the caller.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.ui.view.TeamView;
import com.cyvitec.tiku.util.ImageLoader;

/**
 * The groups applied to; a row's withdraw button hands the group's id to the screen.
 */
public class TeamApplyAdapter extends RecyclerAdapter<TeamInfo, TeamApplyAdapter.Holder> {
    /**
     * The screen's view, which receives the group id when a withdraw button is tapped.
     */
    private final TeamView teamView;

    public TeamApplyAdapter(Context context, TeamView teamView) {
        super(context);
        this.teamView = teamView;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_team_apply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final TeamInfo team = getItem(position);
        // avatar_default is the placeholder picture handed to ImageLoader for this row.
        ImageLoader.load(context, team.icon, R.drawable.avatar_default, holder.ivIcon);
        holder.tvName.setText(team.name);
        // team_apply_info receives the course name, then the member count, in that order.
        holder.tvInfo.setText(context.getString(R.string.team_apply_info, team.cname, team.users));
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // team is captured on each bind, so a recycled row passes the id of the group it
                // currently shows.
                teamView.onMessage(team.id);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvInfo;
        final TextView btnCancel;

        Holder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.ivIcon);
            tvName = view.findViewById(R.id.tvName);
            tvInfo = view.findViewById(R.id.tvInfo);
            btnCancel = view.findViewById(R.id.btnCancel);
        }
    }
}
