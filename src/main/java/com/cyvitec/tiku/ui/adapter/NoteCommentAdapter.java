/*
 * Binds each NoteComment into a team row: the commenter's avatar and name, the comment text, and
 * empty right-hand text.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.team.NoteComment;

/**
 * Comments on a group note: who wrote it and what.
 */
public class NoteCommentAdapter extends TeamRowAdapter<NoteComment> {

    public NoteCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, NoteComment comment, int position) {
        // A comment with no user gets an empty avatar and name instead of failing.
        holder.bind(comment.user == null || comment.user.onpic == null ? "" : comment.user.onpic,
                comment.user == null ? "" : comment.user.uname, comment.content, "");
    }
}
