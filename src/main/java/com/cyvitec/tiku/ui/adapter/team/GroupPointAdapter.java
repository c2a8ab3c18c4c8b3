/*
 * Builds both levels from one flat GroupPoint list: chapters are found by scanning the list on
 * every group call, and a chapter's points by matching their pid to the chapter's id. Each
 * chapter's isOpen flag sets its row label, and it is kept in step with the list through
 * expandView's collapse and expand. Each point's isCheck flag is the selection that
 * getSelectedPoints reads back. All flags are changed in place on the caller's GroupPoint objects.
 */
package com.cyvitec.tiku.ui.adapter.team;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.cyvitec.tiku.lib.entity.team.GroupPoint;
import com.cyvitec.tiku.ui.adapter.TeamRowHolder;
import com.cyvitec.tiku.ui.view.GroupExpandView;

import java.util.ArrayList;
import java.util.List;

/**
 * A textbook's knowledge points as chapters (pid empty or "0") with their points (pid the
 * chapter's id). A chapter row opens or closes its points, one chapter open at a time; a point row
 * is ticked or unticked for recording.
 */
public class GroupPointAdapter extends BaseExpandableListAdapter {

    protected final Context context;
    protected final List<GroupPoint> points;
    protected final GroupExpandView expandView;
    /**
     * Index of the open chapter among chapters(), or -1 when none is open.
     */
    private int currentGroup = -1;

    public GroupPointAdapter(Context context, List<GroupPoint> points, GroupExpandView expandView) {
        this.context = context;
        this.points = points;
        this.expandView = expandView;
    }

    /**
     * Recomputed on every call and kept in list order, so group positions follow the flat list's
     * order of chapters.
     */
    private List<GroupPoint> chapters() {
        List<GroupPoint> chapters = new ArrayList<>();
        for (GroupPoint point : points) {
            if (TextUtils.isEmpty(point.pid) || "0".equals(point.pid)) {
                chapters.add(point);
            }
        }
        return chapters;
    }

    /**
     * A point belongs to a chapter only by pid; it does not have to follow that chapter in the
     * flat list.
     */
    private List<GroupPoint> children(GroupPoint chapter) {
        List<GroupPoint> children = new ArrayList<>();
        for (GroupPoint point : points) {
            if (TextUtils.equals(chapter.id, point.pid)) {
                children.add(point);
            }
        }
        return children;
    }

    /**
     * Scans the whole flat list in order, so a checked chapter would be included too.
     */
    public List<GroupPoint> getSelectedPoints() {
        List<GroupPoint> selected = new ArrayList<>();
        for (GroupPoint point : points) {
            if (point.isCheck) {
                selected.add(point);
            }
        }
        return selected;
    }

    /**
     * Opens the chapter at position (when there is one) and closes the one open before.
     */
    public void setCurrentGroup(int position) {
        // Closes the previous chapter only if it differs from the new one and is still in range.
        // With current 2 and position 2, chapter 2 stays open.
        if (currentGroup >= 0 && currentGroup != position && currentGroup < getGroupCount()) {
            getGroup(currentGroup).isOpen = false;
            expandView.collapseGroup(currentGroup);
        }
        // Stored even when out of range, so -1 or a bad index leaves no chapter recorded as open.
        currentGroup = position;
        if (position >= 0 && position < getGroupCount()) {
            getGroup(position).isOpen = true;
            expandView.expandGroup(position);
        }
    }

    @Override
    public int getGroupCount() {
        // Counts follow the current contents of points, so changes to that list show on the next
        // redraw.
        return chapters().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(getGroup(groupPosition)).size();
    }

    @Override
    public GroupPoint getGroup(int groupPosition) {
        // Each lookup rebuilds the chapter list, so a position is valid only against the current
        // contents.
        return chapters().get(groupPosition);
    }

    @Override
    public GroupPoint getChild(int groupPosition, int childPosition) {
        return children(getGroup(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupPoint chapter = getGroup(groupPosition);
        TeamRowHolder holder = TeamRowHolder.of(convertView, parent)
                .bind(null, chapter.name, null, chapter.isOpen ? "收起" : "展开");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by tap leaves currentGroup pointing at this chapter, so a later
                // setCurrentGroup on another chapter collapses it again, though it is already
                // closed.
                if (chapter.isOpen) {
                    chapter.isOpen = false;
                    expandView.collapseGroup(groupPosition);
                    // Redraws so the label switches to "展开".
                    notifyDataSetChanged();
                } else {
                    // Opens this chapter and closes the one open before, which keeps one chapter
                    // open at a time.
                    setCurrentGroup(groupPosition);
                    notifyDataSetChanged();
                }
            }
        });
        return holder.itemView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        final GroupPoint point = getChild(groupPosition, childPosition);
        TeamRowHolder holder = TeamRowHolder.of(convertView, parent);
        bindPoint(holder, point);
        return holder.itemView;
    }

    /**
     * A point row: ticked or not, its tap changes that.
     */
    protected void bindPoint(TeamRowHolder holder, final GroupPoint point) {
        // point.nums is the detail line, and it is hidden when empty.
        holder.bind(null, point.name, point.nums, point.isCheck ? "✓" : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles in place on the shared object, so getSelectedPoints sees the change at
                // once. The redraw updates the tick.
                point.isCheck = !point.isCheck;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
