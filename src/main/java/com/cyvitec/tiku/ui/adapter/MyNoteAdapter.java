/*
 * Binds MyNote items into item_my_note rows: the course name, and a count text built from the
 * my_note_count string resource with nums.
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
import com.cyvitec.tiku.lib.entity.team.MyNote;

/**
 * The user's notes, one row a course with its note count.
 */
public class MyNoteAdapter extends RecyclerAdapter<MyNote, MyNoteAdapter.Holder> {

    public MyNoteAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_my_note, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MyNote note = getItem(position);
        holder.tvName.setText(note.cname);
        // getString fills nums into the my_note_count format string, so that resource needs a
        // placeholder matching nums's type.
        holder.tvCount.setText(context.getString(R.string.my_note_count, note.nums));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvCount;

        Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvCount = view.findViewById(R.id.tvCount);
        }
    }
}
