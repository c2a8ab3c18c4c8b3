package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.GradeCourse;

/**
 * Grades or courses to choose from, the current one ticked.
 */
public class GradeCourseAdapter extends TeamRowAdapter<GradeCourse> {

    public GradeCourseAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, GradeCourse course, int position) {
        holder.bind(null, course.name, null, course.isCheck ? "✓" : "");
    }
}
