/*
 * Binds each course entry of the wrong-question book into an item_wrong_course row holding its
 * title and its count of wrong questions. The adapter keeps no state of its own and handles no
 * taps, so row clicks, if any, belong to the caller.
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
import com.cyvitec.tiku.lib.entity.wrong.WrongItem;

/**
 * One row per course of the wrong-question book: its title and how many wrong questions it holds.
 */
public class WrongItemAdapter extends RecyclerAdapter<WrongItem, WrongItemAdapter.Holder> {

    public WrongItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_wrong_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WrongItem item = getItem(position);
        holder.tvWrongTitle.setText(item.title);
        holder.tvWrongTotal.setText(item.total);
    }

    /**
     * Finds the title and count views once per inflated row, so each bind only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvWrongTitle;
        final TextView tvWrongTotal;

        Holder(View itemView) {
            super(itemView);
            tvWrongTitle = (TextView) itemView.findViewById(R.id.tvWrongTitle);
            tvWrongTotal = (TextView) itemView.findViewById(R.id.tvWrongTotal);
        }
    }
}
