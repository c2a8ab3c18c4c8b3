/*
 * Binds MyComment items into item_my_comment rows, showing the comment's content, its time as
 * year-month-day hour:minute, and the uname of the note it belongs to.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.team.MyComment;

/**
 * The user's comments: what was said, when (ctime in seconds), and whose note it was on.
 */
public class MyCommentAdapter extends RecyclerAdapter<MyComment, MyCommentAdapter.Holder> {

    public MyCommentAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_my_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MyComment comment = getItem(position);
        holder.tvContent.setText(comment.content);
        // Seconds become milliseconds for DateFormat, which formats in the device's time zone; for
        // example, ctime 1500000000 gives 1500000000000 ms.
        holder.tvTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", comment.ctime * 1000));
        // A comment without a note shows an empty name instead of failing.
        holder.tvNote.setText(comment.note == null ? "" : comment.note.uname);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvContent;
        final TextView tvTime;
        final TextView tvNote;

        Holder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tvContent);
            tvTime = view.findViewById(R.id.tvTime);
            tvNote = view.findViewById(R.id.tvNote);
        }
    }
}
