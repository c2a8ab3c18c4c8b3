/*
 * Feeds an expandable list of knowledge points: the groups are the top QuestionGroup entries and
 * the children are each entry's getChildren list. pointView draws both kinds of row from
 * item_knowledge, with the name and the done, total and right counts. setData replaces the list
 * and redraws, while setTitleAndType only stores the course title and question type and does not
 * redraw.
 */
package com.cyvitec.tiku.ui.adapter.study;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.entity.question.QuestionGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Knowledge points and their sub-points, each with how many of its questions were done and right.
 * The course title and question type are those the practice is opened with.
 */
public class KnowledgeAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Starts empty, so the list draws nothing before setData is called.
     */
    private List<QuestionGroup> groups = new ArrayList<>();
    private String title;
    private String questionType;

    public KnowledgeAdapter(Context context) {
        this.context = context;
    }

    public void setTitleAndType(String title, String questionType) {
        this.title = title;
        this.questionType = questionType;
    }

    public void setData(List<QuestionGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Group and child rows share one layout, so a recycled view of either kind can be reused for
     * the other. knowledge_progress receives the done, total and right counts in that order.
     */
    private View pointView(View convertView, ViewGroup parent, QuestionGroup point) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_knowledge, parent, false);
        ((TextView) view.findViewById(R.id.tvName)).setText(point.getName());
        ((TextView) view.findViewById(R.id.tvProgress)).setText(context.getString(R.string.knowledge_progress,
                point.getDoneCount(), point.getQuestionCount(), point.getRightCount()));
        return view;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as no children. The list then asks for no child, so getChild
        // is not reached for that group.
        List<QuestionGroup> children = groups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public QuestionGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public QuestionGroup getChild(int groupPosition, int childPosition) {
        // The group's children list is read on every call rather than cached.
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group. Because hasStableIds returns false, the list
        // does not rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return pointView(convertView, parent, getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A child row looks the same as its group row. Only the list's indentation and expansion
        // tell them apart.
        return pointView(convertView, parent, getChild(groupPosition, childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on sub-points reach the list's child-click listener.
        return true;
    }
}
