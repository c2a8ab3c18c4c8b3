package com.cyvitec.tiku.new_classes.ui.adapter;

import androidx.fragment.app.FragmentActivity;

import com.cyvitec.tiku.new_classes.ui.adapter.student.SimplePageAdapter;

/**
 * Pages of a teacher's task details (finished, unfinished, data); the pages are handed in with
 * notifyDataSetChanged(List) and rebuilt on each change, like SimplePageAdapter.
 */
public class TeacherStudyTasksPagerAdapter extends SimplePageAdapter {

    public TeacherStudyTasksPagerAdapter(FragmentActivity activity) {
        super(activity);
    }
}
