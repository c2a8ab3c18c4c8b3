/*
 * Shows TeamMember rows with avatar, name and level. onAttachedToRecyclerView stores the list the
 * adapter is attached to. A row shows a "删除" button, which calls deleteMember with that row's
 * position, only when that list is a SwipeRecyclerView with deleting not disabled. getMembers and
 * setMembers pass straight through to the base data.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.neteaseim.common.ui.recyclerview.SwipeRecyclerView;

import com.cyvitec.tiku.lib.entity.team.TeamMember;

import java.util.List;

/**
 * A group's members with their levels; the delete button shows while the list allows deleting
 * (a SwipeRecyclerView with delete enabled: the owner's view).
 */
public class MemberAdapter extends TeamRowAdapter<TeamMember> {

    public interface MemberListener {
        void deleteMember(int position);
    }

    private final MemberListener listener;
    /**
     * This is set by onAttachedToRecyclerView and stays null before then, so rows bound earlier
     * are not deletable.
     */
    private RecyclerView list;

    public MemberAdapter(Context context, MemberListener listener) {
        super(context);
        this.listener = listener;
    }

    public List<TeamMember> getMembers() {
        return getData();
    }

    public void setMembers(List<TeamMember> members) {
        setData(members);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        list = recyclerView;
    }

    @Override
    protected void bindRow(TeamRowHolder holder, TeamMember member, final int position) {
        boolean deletable = list instanceof SwipeRecyclerView && !((SwipeRecyclerView) list).isDisableDelete();
        holder.bind(member.onpic == null ? "" : member.onpic, member.uname, "Lv." + member.level, deletable ? "删除" : "");
        // The click listener is cleared when a row is not deletable. Holders are reused, so
        // otherwise a recycled row would keep an earlier delete action.
        holder.tvState.setOnClickListener(!deletable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteMember(position);
            }
        });
    }
}
