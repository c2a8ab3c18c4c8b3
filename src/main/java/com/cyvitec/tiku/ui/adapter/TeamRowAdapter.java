package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A group screen's list of one kind of item, each shown in a TeamRowHolder row.
 */
public abstract class TeamRowAdapter<T> extends RecyclerAdapter<T, TeamRowHolder> {

    public TeamRowAdapter(Context context) {
        super(context);
    }

    /**
     * The group screens hand over their items without notifying the list: this redraws it.
     */
    @Override
    public void setData(List<T> items) {
        super.setData(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TeamRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TeamRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamRowHolder holder, int position) {
        bindRow(holder, getItem(position), position);
    }

    protected abstract void bindRow(TeamRowHolder holder, T item, int position);
}
