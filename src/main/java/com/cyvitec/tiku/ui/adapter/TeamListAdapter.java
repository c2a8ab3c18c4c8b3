package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A group screen's list or grid of one kind of item over the screen's own list, each shown in a
 * TeamRowHolder row.
 */
public abstract class TeamListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> items;

    public TeamListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeamRowHolder holder = TeamRowHolder.of(convertView, parent);
        bindRow(holder, getItem(position), position);
        return holder.itemView;
    }

    protected abstract void bindRow(TeamRowHolder holder, T item, int position);
}
