/*
 * Lists a group's grades in TeamRowHolder rows through TeamListAdapter.getView. Each row shows
 * only the grade's name, and a tick on the grade whose id matches selectedId. setSelectedId moves
 * the tick and redraws the list.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.entity.team.SituationGrade;

import java.util.List;

/**
 * A group's grades to choose from, the chosen one ticked.
 */
public class SituationGradeAdapter extends TeamListAdapter<SituationGrade> {

    private String selectedId;

    public SituationGradeAdapter(Context context, List<SituationGrade> grades, String selectedId) {
        super(context, grades);
        this.selectedId = selectedId;
    }

    public SituationGrade getGrade(int position) {
        return getItem(position);
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    protected void bindRow(TeamRowHolder holder, SituationGrade grade, int position) {
        // The null icon hides the picture. TextUtils.equals also ticks a grade whose id is null
        // when selectedId is null.
        holder.bind(null, grade.name, null, TextUtils.equals(selectedId, grade.id) ? "✓" : "");
    }
}
