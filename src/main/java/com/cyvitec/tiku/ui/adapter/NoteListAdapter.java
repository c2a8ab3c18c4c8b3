package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.View;

import com.cyvitec.tiku.lib.entity.team.NoteListItem;
import com.cyvitec.tiku.ui.view.NoteThumbView;

/**
 * A knowledge point's notes with their likes and comments; the like on the right gives or takes
 * back the user's like (isthumb 0 is liked).
 */
public class NoteListAdapter extends TeamRowAdapter<NoteListItem> {

    private final NoteThumbView thumbView;

    public NoteListAdapter(Context context, NoteThumbView thumbView) {
        super(context);
        this.thumbView = thumbView;
    }

    @Override
    protected void bindRow(TeamRowHolder holder, final NoteListItem note, int position) {
        holder.bind(note.user == null || note.user.onpic == null ? "" : note.user.onpic,
                note.user == null ? note.gname : note.user.uname, note.content,
                (note.isthumb == 0 ? "已赞 " : "赞 ") + note.likes + " 评论 " + note.comments);
        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thumbView.onThumbClick(note.id, note.isthumb);
            }
        });
    }
}
