/*
 * Shows the tasks a teacher has published, filtered by class. Startup attaches the presenter, sets
 * up the list, paging and empty state views, and then loads the first page for the class id from
 * the route. The presenter calls back through the contract methods to replace, extend or trim the
 * adapter data, or to offer a class picker. Picking a class changes classIds and reloads the list,
 * and tapping a task opens its details.
 */
package com.cyvitec.tiku.new_classes.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.router.RouterNavigation;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.TeacherTasksListRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.ClassConstants;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesRyActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.TeacherPublishTaskListAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassPublishStudyTaskListContract;
import com.cyvitec.tiku.new_classes.ui.dialog.SingleWheelDialog;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassPublishStudyTaskListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师已发布任务列表
 */
@Route(path = "/class/teacher/tasks/list")
public class TeacherPublishTaskListActivity extends BaseClassesRyActivity<ClassPublishStudyTaskListPresenter, TeacherPublishTaskListAdapter>
        implements ClassPublishStudyTaskListContract.View {

    @BindView(R.id.tvSelectClassContent)
    AppCompatTextView tvSelectClassContent;
    /**
     * Filled from the "classId" extra; picking a class in the wheel dialog replaces it.
     */
    @Autowired (name = ClassConstants.KEY_CLASS_ID)
    String classIds = "";
    @Autowired (name = "className")
    String className;
    @Override
    protected int initContentView() {
        return R.layout.clas_activity_teacher_task_list;

    }
    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }
    @Override
    protected void init() {
        // The presenter is attached first. initStateLayout must come after initRecyclerView,
        // because it uses the recyclerView and mAdapter that initRecyclerView creates.
        presenter.attachView(this, this);
        initTitleBar();
        initRecyclerView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        initStateLayout();
        getTeacherTasksList();
    }

    private void initTitleBar() {
        setOnBack();
        setCenterText(R.string.title_teacher_mine_publish);
        // The route's class name is shown only when it is present; otherwise the layout's default
        // text and color stay.
        if (!TextUtils.isEmpty(className)) {
            tvSelectClassContent.setText(className);
            tvSelectClassContent.setTextColor(
                    ContextCompat.getColor(mContext, R.color.color_434D53));
        }
    }

    private void initStateLayout() {
        emptyQkLayout = new EmptyQkLayout(this, recyclerView, mAdapter);
        // The retry button reloads the first page for the current classIds.
        emptyQkLayout.setErrorButtonClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            getTeacherTasksList();
        });
    }

    @Override
    public void initRecyclerView(int recyclerId) {
        super.initRecyclerView(recyclerId);
        mAdapter = new TeacherPublishTaskListAdapter();
        // Item clicks go to tasksItemClickListener, which opens the tapped task.
        mAdapter.setOnItemClickListener((adapter, view, position) -> tasksItemClickListener(adapter, view, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
    }
    @Override
    public void initSmartRefresh(int refreshId) {
        super.initSmartRefresh(refreshId);
        // Only loading more is wired here; no refresh listener is set in this class.
        setOnLoadMoreListener();
    }
    @Override
    public void loadMore() {
        super.loadMore();
        // Passes false where the first load passes true, and sends no class id with it.
        presenter.getTeacherTasksListLoadMore(false);
    }

    private void addHeaderView() {
        // The header is added only when there is none yet, so repeated reloads do not stack
        // headers.
        if (mAdapter.getHeaderLayoutCount() < 1) {
            View headerView= LayoutInflater.from(mContext).inflate(R.layout.clas_header_teacher_task, recyclerView, false);
            mAdapter.addHeaderView(headerView);
        }
    }

    private void tasksItemClickListener(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The item comes from adapter data at the click position and is cast to a task entry.
        TeacherTasksListRes.TeacherTasksEntry entry = (TeacherTasksListRes.TeacherTasksEntry) adapter.getData().get(position);
        RouterNavigation.goTeacherTasksDetails(entry.id);
        presenter.sensorClickPublishTaskItem();
    }
    @Override
    public void onTasksListChanged(List<TeacherTasksListRes.TeacherTasksEntry> taskList) {
        // Replaces all rows. The header is added only when the list has items; an empty list
        // leaves the header as it is.
        mAdapter.setNewData(taskList);
        if (!AppUtil.isEmptyColls(taskList)) {
            addHeaderView();
        }
    }
    @Override
    public void onAllTasksClassListDataChanged(List<TeacherClassListEntity> list) {
        // Names are added in the same order as list, so the wheel's selectedIndex points straight
        // at the matching entry.
        List<String> items = new ArrayList<>();
        for (TeacherClassListEntity entry : list) {
            items.add(entry.name);
        }
       SingleWheelDialog singleWheelDialog= new SingleWheelDialog(mContext, items, "", selectedIndex -> {
            TeacherClassListEntity entry = list.get(selectedIndex);
            // Choosing a class updates the filter and label, then reloads the first page for that
            // class.
            classIds = entry.id;
            tvSelectClassContent.setText(entry.name);
            tvSelectClassContent.setTextColor(
                    ContextCompat.getColor(mContext, R.color.color_434D53));
            getTeacherTasksList();
        });
       singleWheelDialog.show();

    }
    @Override
    public void onTasksListChangedMore(List<TeacherTasksListRes.TeacherTasksEntry> list) {
        // Adds the next page after the rows already shown.
        mAdapter.addData(list);
    }

    @Override
    public void onTasksListDelete(String taskId) {

        // Removes only the first task whose id matches taskId; a taskId that is not in the list
        // changes nothing.
        List<TeacherTasksListRes.TeacherTasksEntry> taskList = mAdapter.getData();
        for (int i = 0, len = taskList.size(); i < len; i++) {
            if (TextUtils.equals(taskList.get(i).id, taskId)) {
                mAdapter.remove(i);
                // The break is required because len was read before the loop, and removing an item
                // shortens the list.
                break;
            }
        }
    }
    @Override
    public void noMoreData() {
        super.noMoreData();
        // Turns off load-more after the base class handles the end of data.
        setDisableLoadmore();
    }

    @Override
    public void hasMoreData() {
        super.hasMoreData();
        // Turns load-more back on after the base class handles it.
        setEnableLoadmore();
    }


    @OnClick({R.id.tvSelectClassContent})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            /*班级选择*/
            case R.id.tvSelectClassContent:
                // Asks the presenter for the class list; the picker opens when
                // onAllTasksClassListDataChanged is called.
                getTaskClassList();
                break;
            default:
                break;
        }
    }

    @Override
    public String getFuncName() {
        return "教师发布任务列表";
    }

    /**
     * 获取教师任务的列表
     */
    private void getTeacherTasksList() {
        // true marks a first-page load for the current classIds, as opposed to the false passed by
        // loadMore.
        presenter.getTeacherTasksList(true, classIds);
    }
    /**
     * 获取任务列表的班级列表
     */
    private void getTaskClassList() {
        presenter.postTeacherClassList();
    }

}
