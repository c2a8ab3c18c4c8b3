/*
 * Reuses PointGroupAdapter's chapter-grouped point list and expand handling, changing only how a
 * point row is bound: the row shows the note count and a '>' arrow, and a tap goes to the point's
 * notes instead of recording the point.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.View;

import com.cyvitec.tiku.lib.entity.team.GroupPoint;
import com.cyvitec.tiku.ui.view.GroupExpandView;
import com.cyvitec.tiku.ui.view.NoteJumpView;

import java.util.List;

/**
 * A group's knowledge points by chapter with their notes; a point's tap opens its notes.
 */
public class NoteGroupAdapter extends PointGroupAdapter {

    public NoteGroupAdapter(Context context, List<GroupPoint> points, String type, GroupExpandView expandView,
                            NoteJumpView jumpView) {
        super(context, points, type, expandView, jumpView);
    }

    @Override
    protected void bindPoint(TeamRowHolder holder, final GroupPoint point) {
        // A null count leaves the second line blank rather than showing null.
        holder.bind(null, point.name, point.nums == null ? "" : point.nums + "条笔记", ">");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpView.openLearningNote(point.id);
            }
        });
    }
}
