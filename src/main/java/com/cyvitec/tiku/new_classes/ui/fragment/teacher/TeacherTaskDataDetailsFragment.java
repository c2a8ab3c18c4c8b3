/*
 * Shows the data details of one teacher task: newInstance stores the task id in the arguments,
 * bundleData reads it back, and init attaches the presenter, builds the list and then asks the
 * presenter for the details. The result arrives in onTaskDataDetails, which replaces the adapter's
 * rows.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.teacher;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.lib.entity.classes.TasksDataDetailsRes;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.TeacherTaskDataDetailsAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.TeacherTaskDataDetailsContract;
import com.cyvitec.tiku.new_classes.ui.fragment.base.BaseClassesRyFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.TeacherTaskDataDetailsPresenter;

/**
 * description: 教师端任务数据详情
 */
public class TeacherTaskDataDetailsFragment extends BaseClassesRyFragment<TeacherTaskDataDetailsPresenter,
        TeacherTaskDataDetailsAdapter> implements TeacherTaskDataDetailsContract.View {

    /**
     * The task id from the creation arguments; it stays null if no arguments were set, and it is
     * passed unchanged to the presenter's request.
     */
    private String taskId;

    public static TeacherTaskDataDetailsFragment newInstance(String taskId) {
        TeacherTaskDataDetailsFragment fragment = new TeacherTaskDataDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_task_study_data_details;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        Bundle args = getArguments();
        if (args != null) {
            taskId = args.getString("taskId");
        }
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        initRecycleView(R.id.recyclerView);
        // The request runs after the adapter exists, so onTaskDataDetails always has an adapter to
        // fill.
        presenter.getTeacherTaskDataDetails(taskId);
    }

    @Override
    public void initRecycleView(int recyclerViewId) {
        super.initRecycleView(recyclerViewId);

        mAdapter = new TeacherTaskDataDetailsAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onTaskDataDetails(TasksDataDetailsRes result) {
        // Each result replaces all rows rather than adding to them.
        mAdapter.setNewData(result.list);
    }

}
