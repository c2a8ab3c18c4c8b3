/*
 * Shows join requests in item_old_team_verify rows, each with the sender's account and the message
 * content. statusMap, keyed by sender account and filled by the caller through getStatusMap,
 * decides whether a row shows the agree and refuse buttons or a status text. Button taps hand the
 * row position to OnActionListener. Writing to the map does not redraw, so changed statuses appear
 * only after the list is notified.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.R;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests to join a group, each agreed or refused by its buttons. The status by account: 0
 * waiting, 1 agreed, 2 refused, 3 refused as the group is full; a handled request shows its
 * status in place of the buttons.
 */
public class SystemMessageAdapter extends RecyclerAdapter<SystemMessage, SystemMessageAdapter.Holder> {

    /**
     * Both methods get the adapter position of the tapped row, so the listener looks up the
     * message with getItem.
     */
    public interface OnActionListener {
        void acceptRequest(int position);

        void rejectRequest(int position);
    }

    private final OnActionListener listener;
    /**
     * Keyed by sender account, so two requests from the same account share one status.
     */
    private final Map<String, Integer> statusMap = new HashMap<>();

    public SystemMessageAdapter(Context context, OnActionListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Returns the live map, not a copy: a caller's writes change what the next bind shows.
     */
    public Map<String, Integer> getStatusMap() {
        return statusMap;
    }

    /**
     * Notifies the list so that the new messages are drawn.
     */
    @Override
    public void setData(List<SystemMessage> items) {
        super.setData(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_old_team_verify, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        SystemMessage message = getItem(position);
        holder.tvName.setText(message.getFromAccount());
        holder.tvInfo.setText(message.getContent());
        Integer status = statusMap.get(message.getFromAccount());
        // An account missing from the map and status 0 both count as waiting.
        boolean waiting = status == null || status == 0;
        holder.btnAgree.setVisibility(waiting ? View.VISIBLE : View.GONE);
        holder.btnRefuse.setVisibility(waiting ? View.VISIBLE : View.GONE);
        holder.tvStatus.setVisibility(waiting ? View.GONE : View.VISIBLE);
        // Any status other than 1 or 2, for example 3, shows the full-group text.
        holder.tvStatus.setText(waiting ? "" : status == 1 ? "已同意" : status == 2 ? "已拒绝" : "小组已满");
        // Listeners are set again on every bind, so a recycled row reports the position it was
        // last bound to.
        holder.btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.acceptRequest(position);
            }
        });
        holder.btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rejectRequest(position);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvInfo;
        final TextView btnAgree;
        final TextView btnRefuse;
        final TextView tvStatus;

        Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvInfo = (TextView) itemView.findViewById(R.id.tvInfo);
            btnAgree = (TextView) itemView.findViewById(R.id.btnAgree);
            btnRefuse = (TextView) itemView.findViewById(R.id.btnRefuse);
            // The status text is the layout view with id tvState.
            tvStatus = (TextView) itemView.findViewById(R.id.tvState);
        }
    }
}
