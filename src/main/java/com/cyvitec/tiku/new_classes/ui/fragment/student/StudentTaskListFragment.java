/*
 * Shows one student's task list for a class. newInstance stores the type and classId in the
 * arguments, and bundleData reads them back. init attaches the presenter, builds the list and then
 * requests tasks with those two values. The presenter answers through onStudentTaskDataChanged,
 * which replaces the adapter's data. Tapping a row opens that task's details for the logged-in
 * user, and tapping a row's praise area opens its praise list.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.student;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.router.RouterNavigation;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentStudyTasksRes;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.adapter.student.StudentStudyTasksAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentTaskListContract;
import com.cyvitec.tiku.new_classes.ui.fragment.base.BaseClassesRyFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentTaskListPresenter;

/**
 * 学生-任务列表页面
 */

public class StudentTaskListFragment extends BaseClassesRyFragment<StudentTaskListPresenter, StudentStudyTasksAdapter> implements StudentTaskListContract.View {
    /**
     * Both fields keep their defaults, 0 and null, when the fragment has no arguments bundle,
     * because bundleData only assigns them inside the null check.
     */
    private int type;
    private String classId;


    /**
     * The keys "type" and "classId" must stay identical to the ones bundleData reads, or the
     * values come back as 0 and null.
     */
    public static StudentTaskListFragment newInstance(int type, String classId) {
        StudentTaskListFragment fragment = new StudentTaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("classId", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_student_task_list;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            classId = bundle.getString("classId");
        }
    }

    @Override
    protected void init() {
        // The view is attached and mAdapter is created before the task request is sent, because
        // onStudentTaskDataChanged casts mAdapter and writes the result into it.
        presenter.attachView(this, this);
        initRecycleView(R.id.recyclerView);
        presenter.getStudentStudyTaskListList(type, classId);
    }


    /**
     * 设置RecycleView
     *
     * @param layoutId
     */
    @Override
    public void initRecycleView(int layoutId) {
        super.initRecycleView(layoutId);
        mAdapter = new StudentStudyTasksAdapter();
        // Child clicks and row clicks go to separate handlers, so a tap on a child view with its
        // own listener goes to onChildItemClick.
        mAdapter.setOnItemChildClickListener(this::onChildItemClick);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this::onStudentTaskClick);
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        // The tip text is handed to the EmptyQkLayout that was built around this recycler view and
        // adapter.
        emptyQkLayout.setEmptyTipTxt("还没有任务哟");
    }

    /**
     * 子item点击
     * @param adapter
     * @param view
     * @param position
     */
    private void onChildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap that follows the previous one too quickly is dropped, so the praise page is not
        // pushed twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Only the praise container is handled; taps on any other child view do nothing.
        if (view.getId() == R.id.llStudentPraiseListContainer) {
            StudentStudyTasksRes.StudentTaskItem item;
            item = (StudentStudyTasksRes.StudentTaskItem) adapter.getData().get(position);
            if (item != null) {
                // A row with an empty id is not opened. The row's stuid is passed on as it is.
                if (!TextUtils.isEmpty(item.id)) {
                    RouterNavigation.goStudentTasksPraiseList(item.id, item.stuid);
                }
            }
        }
    }

    /**
     * 点击任务
     * @param adapter
     * @param view
     * @param position
     */
    private void onStudentTaskClick(BaseQuickAdapter adapter, View view, int position) {
        // The task id comes from the tapped row, but the user id comes from the cached login user,
        // not from the row's stuid. Tracking is sent after navigation has started.
        RouterNavigation.goStudentTasksDetails(((StudentStudyTasksRes.StudentTaskItem) adapter.getData().get(position)).id, UserInfoCache.getInstance().getUser().uid);//跳转至任务详情页面
        presenter.sensorClickStudentTask();
    }

    /**
     * 数据变化
     *
     * @param res
     */
    @Override
    public void onStudentTaskDataChanged(StudentStudyTasksRes res) {
        ((StudentStudyTasksAdapter) mAdapter).setNewData(res.list);
    }



}
