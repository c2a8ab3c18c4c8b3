/*
 * Extends GroupPointAdapter's chapter-grouped point list: each point row shows its member count
 * and a record label, and taps go through the jump view. type and jumpView are protected so that
 * subclasses, such as the note variant, reuse the same construction and jump target.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.View;

import com.cyvitec.tiku.lib.entity.team.GroupPoint;
import com.cyvitec.tiku.ui.adapter.team.GroupPointAdapter;
import com.cyvitec.tiku.ui.view.GroupExpandView;
import com.cyvitec.tiku.ui.view.NoteJumpView;

import java.util.Collections;
import java.util.List;

/**
 * A group's knowledge points by chapter with how many members recorded each; a point's tap
 * records it.
 */
public class PointGroupAdapter extends GroupPointAdapter {

    protected final String type;
    protected final NoteJumpView jumpView;

    public PointGroupAdapter(Context context, List<GroupPoint> points, String type, GroupExpandView expandView,
                             NoteJumpView jumpView) {
        super(context, points, expandView);
        this.type = type;
        this.jumpView = jumpView;
    }

    @Override
    protected void bindPoint(TeamRowHolder holder, final GroupPoint point) {
        holder.bind(null, point.name, point.nums == null ? "" : point.nums + "人记录", "记录");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped point goes alone into a one-element list that cannot be changed.
                jumpView.openGroupSign(Collections.singletonList(point));
            }
        });
    }
}
