/*
 * Shows the paged list of students who praised one student's task, keyed by taskId and stuId from
 * the route. init builds the RecyclerView and adapter, hooks up both pull-down and load-more, sets
 * up the empty and error layout, and requests the first page. The presenter fills the list through
 * onStudentPraiseListDataChanged, which replaces the rows, and onStudentPraiseListMoreData, which
 * appends to them. noMoreData turns load-more off.
 */
package com.cyvitec.tiku.new_classes.ui.activity.student;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentPraiseItemEntry;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesRyActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.student.StudentPraiseListAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentPraiseListContract;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentPraiseListPresenter;

import java.util.List;

@Route(path = "/class/student/taskPraiseList")
public class StudentPraiseListActivity extends BaseClassesRyActivity<StudentPraiseListPresenter, StudentPraiseListAdapter>
        implements StudentPraiseListContract.View {

    /**
     * Both ids come from the route extras named in the annotations and are passed to every
     * first-page request.
     */
    @Autowired(name = "taskId", desc = "任务id", required = true)
    String taskId;

    @Autowired(name = "stuId", desc = "看谁的id", required = true)
    String stuId;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_student_praise_list;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        setOnBack();
        setCenterText("谁赞过我");
        presenter.attachView(this, this);
        // Order matters: initRecyclerView creates mAdapter, which initStateLayout then hands to
        // EmptyQkLayout.
        initRecyclerView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        initStateLayout();
        // The first load passes true; pull-down refreshes pass false.
        presenter.getStudentStudyTaskList(true, taskId, stuId);
        SensorsAPI.track("LikeListPageLoading");
    }

    private void initStateLayout() {
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setErrorButtonClickListener(view -> {
            // Reports the click to Sensors analytics, then retries the first page with the same
            // ids.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            presenter.getStudentStudyTaskList(true, taskId, stuId);
        });
    }

    @Override
    public void initRecyclerView(int id) {
        super.initRecyclerView(id);
        mAdapter = new StudentPraiseListAdapter();
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Item changes don't resize the RecyclerView itself, so it can skip relayout of its own
        // bounds.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initSmartRefresh(int id) {
        super.initSmartRefresh(id);
        setOnBothRefreshListener();
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        presenter.getStudentStudyTaskList(false, taskId, stuId);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Later pages are requested without the task and student ids.
        presenter.getStudentStudyTaskMoreList(false);
    }

    @Override
    public void noMoreData() {
        super.noMoreData();
        // Turns load-more off so the list stops asking for further pages.
        setDisableLoadmore();
    }

    @Override
    public void onStudentPraiseListDataChanged(List<StudentPraiseItemEntry> datas) {
        mAdapter.setNewData(datas);
    }

    @Override
    public void onStudentPraiseListMoreData(List<StudentPraiseItemEntry> datas) {
        mAdapter.addData(datas);
    }

    @Override
    public String getFuncName() {
        return "学生任务点赞列表";
    }
}
