package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.View;

import com.cyvitec.tiku.lib.entity.team.GrpChanComment;
import com.cyvitec.tiku.ui.view.SubjectChannelContentView;

/**
 * A subject channel's chosen notes: the writer, the note and its group, and on the right its likes
 * and comments. The group's name opens the note's point, the right side gives or takes back the
 * user's like (isThumb 0 is liked), and a long press opens the note's comments.
 */
public class CommentAdapter extends TeamRowAdapter<GrpChanComment> {

    private final SubjectChannelContentView listener;

    public CommentAdapter(Context context, SubjectChannelContentView listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void bindRow(final TeamRowHolder holder, final GrpChanComment comment, int position) {
        holder.bind(comment.user == null || comment.user.onpic == null ? "" : comment.user.onpic,
                comment.user == null ? comment.gname : comment.user.uname,
                comment.gname + "：" + comment.content,
                (comment.isThumb == 0 ? "已赞 " : "赞 ") + comment.likes + " 评论 " + comment.comments);
        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onThumbClick(comment.id, comment.isThumb);
            }
        });
        holder.tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoteClick(comment.id);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onCommentClick(comment.id, holder.getAdapterPosition());
                return true;
            }
        });
    }
}
