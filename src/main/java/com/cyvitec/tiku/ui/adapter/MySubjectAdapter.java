/*
 * Shows a list of strings, one per row, reusing the item_my_note layout with its count view
 * hidden.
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

/**
 * One row a subject name.
 */
public class MySubjectAdapter extends RecyclerAdapter<String, MySubjectAdapter.Holder> {

    public MySubjectAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_my_note, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvName.setText(getItem(position));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;

        Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            // item_my_note also has a count view. Hiding it once, when the holder is created, is
            // enough because binding never shows it again.
            view.findViewById(R.id.tvCount).setVisibility(View.GONE);
        }
    }
}
