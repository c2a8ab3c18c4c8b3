package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.study.StudyCategory;

/**
 * The study subjects: name, introduction and how many study in them.
 */
public class StudyCategoryAdapter extends TeamRowAdapter<StudyCategory> {

    public StudyCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, StudyCategory category, int position) {
        holder.bind(category.icon == null ? "" : category.icon, category.name, category.intro,
                category.nums + "人");
    }
}
