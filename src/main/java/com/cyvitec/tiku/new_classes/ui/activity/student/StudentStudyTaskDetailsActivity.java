/*
 * Shows one student's study task: a header with progress, state, finish details, a praise button
 * and a confirm button, above a list of lessons. init attaches the presenter, builds the adapter,
 * the refresh layout and the state layout, and then requests the details. The view callbacks
 * onTasksListHeaderChanged and onTasksDetailsChanged fill the header and the list. Praise and
 * confirm clicks go to the presenter, and the results come back through onPraiseEnd and
 * onConfirmTaskFinish. The praise key from the last response is the state shared by the header,
 * the praise check and the stored flag.
 */
package com.cyvitec.tiku.new_classes.ui.activity.student;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentStudyTaskDetailsRes;
import com.cyvitec.tiku.lib.entity.newclasses.student.TaskCompleteNotifyRes;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesRyActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.student.StudentStudyTaskDetailsAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentStudyTaskDetailsContract;
import com.cyvitec.tiku.new_classes.ui.dialog.ClassCongratulationsOnFinishingDialog;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentStudyTaskDetailsPresenter;

import javax.inject.Inject;

/**
 * 学生-学习任务详情：各讲次的完成情况、点赞和确认完成任务
 */
@Route(path = "/class/student/studyTaskDetails")
public class StudentStudyTaskDetailsActivity extends BaseClassesRyActivity<StudentStudyTaskDetailsPresenter, StudentStudyTaskDetailsAdapter>
        implements StudentStudyTaskDetailsContract.View {

    /**
     * Route parameter sent with every details and praise request; the confirm request sends only
     * taskId.
     */
    @Autowired(name = "taskId", desc = "任务id", required = true)
    String taskId;

    @Autowired(name = "studentUid", desc = "学生id", required = true)
    String studentUid;

    /**
     * Keeps the per-user praise flags, so the like button shows a like already sent.
     */
    @Inject
    GuideOneSettingHelper settingHelper;

    /**
     * Inflated on the first header update and reused afterwards, so the header is added to the
     * adapter only once.
     */
    private View headerView;

    /**
     * Key of the praise flag for the shown task, from the last details response.
     */
    private String mPraiseKey;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_student_study_task_details;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        setOnBack();
        setCenterText("任务详情");
        // The view must be attached before the first request below, so that the callbacks have a
        // target.
        presenter.attachView(this, this);
        // initRecyclerView creates mAdapter, which the header and EmptyQkLayout need.
        initRecyclerView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        initStateLayout();
        // Passes true here and on retry, and false on pull-down; that flag is the only difference
        // between the calls.
        presenter.getStudentTaskDetails(true, taskId, studentUid);
    }

    private void initStateLayout() {
        // Shows empty and error states over the list; its retry button reloads the details the
        // same way as the first load.
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setErrorButtonClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            presenter.getStudentTaskDetails(true, taskId, studentUid);
        });
    }

    @Override
    public void initRecyclerView(int id) {
        super.initRecyclerView(id);
        // The base call must run first, because recyclerView is used right below it.
        mAdapter = new StudentStudyTaskDetailsAdapter();
        mAdapter.setOnItemClickListener(this::onCourseItemClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initSmartRefresh(int id) {
        super.initSmartRefresh(id);
        // Turns on pull-down, and its handler onPullDown reloads the details.
        setOnPullDownListener();
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        // Reloads with false, unlike the first load and retry, which pass true.
        presenter.getStudentTaskDetails(false, taskId, studentUid);
    }

    /**
     * Opens the tapped lesson through its protocol url.
     */
    private void onCourseItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores a second tap in quick succession, so the lesson is not opened twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // getData is untyped here, so the cast relies on the adapter holding only detail items.
        StudentStudyTaskDetailsRes.StudentTaskDetailsItem item = (StudentStudyTaskDetailsRes.StudentTaskDetailsItem) adapter.getData().get(position);
        if (item != null && !TextUtils.isEmpty(item.url)) {
            // Only items with a url open a page and are tracked; taps on other items do nothing.
            CyviTecProtocol.protocolGoActivity(this, item.url, 3, "");
            presenter.sensorStudentCourseCardClick();
        }
    }

    @Override
    public void onTasksListHeaderChanged(StudentStudyTaskDetailsRes res) {
        // The header is built once, and later responses only refresh its texts.
        if (headerView == null) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.clas_header_student_task_details, recyclerView, false);
            // The handlers are bound once, but they read mPraiseKey at click time, so they follow
            // the latest response.
            headerView.findViewById(R.id.llStudentTaskPraise).setOnClickListener(this::onPraiseClick);
            headerView.findViewById(R.id.tvStudentTaskConfirm).setOnClickListener(this::onConfirmClick);
            mAdapter.addHeaderView(headerView);
        }
        AppCompatTextView tvProgress = headerView.findViewById(R.id.tvStudentTaskDetailsProgress);
        // A missing count shows as 0. For example, finishnum "3" with counsernum null shows 3/0
        // after the label.
        tvProgress.setText("已完成讲次：" + (res.finishnum == null ? "0" : res.finishnum) + "/" + (res.counsernum == null ? "0" : res.counsernum));

        AppCompatTextView tvState = headerView.findViewById(R.id.tvStudentTaskDetailsState);
        tvState.setText(res.isCompleted() ? "已完成" : "未完成");

        // The finish summary and the praise button show only for a completed task.
        View finishContainer = headerView.findViewById(R.id.llStudentTaskFinishInfo);
        if (res.isCompleted() && res.finishdetail != null) {
            finishContainer.setVisibility(View.VISIBLE);
            // The key is reset on every update, so praise checks always use the latest response.
            mPraiseKey = res.finishdetail.zanuniquekey;
            AppCompatTextView tvFinishTime = headerView.findViewById(R.id.tvStudentTaskFinishTime);
            tvFinishTime.setText("完成时间：" + (res.finishdetail.finishedtime == null ? "" : res.finishdetail.finishedtime));
            AppCompatTextView tvStudyTimes = headerView.findViewById(R.id.tvStudentTaskStudyTimes);
            tvStudyTimes.setText("学习次数：" + (res.finishdetail.studytimes == null ? "0" : res.finishdetail.studytimes));
            AppCompatTextView tvPraiseNumber = headerView.findViewById(R.id.tvStudentTaskPraiseNumber);
            tvPraiseNumber.setText(res.finishdetail.zannum == null ? "0" : res.finishdetail.zannum);
            AppCompatImageView ivPraise = headerView.findViewById(R.id.ivStudentTaskPraise);
            // The selected state marks a praise this device has already recorded for the key.
            ivPraise.setSelected(isPraised());
        } else {
            finishContainer.setVisibility(View.GONE);
            // Clearing the key makes isPraised false and stops onPraiseEnd from storing a flag.
            mPraiseKey = null;
        }

        // The confirm button shows while the server allows the student to finish the task.
        headerView.findViewById(R.id.tvStudentTaskConfirm).setVisibility(res.isViewButton() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTasksDetailsChanged(StudentStudyTaskDetailsRes res) {
        // The state must be set before the data, because rows read it while binding.
        mAdapter.updateCompleteState(res.taskstate);
        // Replaces the whole list with the rows of this response.
        mAdapter.setNewData(res.list);
    }

    private boolean isPraised() {
        // A null or empty key counts as not praised, so the flag store is only read with a real
        // key.
        return !TextUtils.isEmpty(mPraiseKey) && settingHelper.isTaskPraiseFlag(mPraiseKey);
    }

    private void onPraiseClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // A praise already sent for this task is not sent again.
        if (isPraised()) {
            showToastMsg("已经赞过了");
            return;
        }
        // The flag is not stored here; it is stored only when onPraiseEnd runs.
        presenter.likeDynamic(true, taskId, studentUid);
        presenter.sensorTaskPageLikeClick();
    }

    @Override
    public void onPraiseEnd() {
        // Stores the flag under the key of the latest response. If the header has meanwhile been
        // refreshed to an unfinished state, the key is null and nothing is stored.
        if (!TextUtils.isEmpty(mPraiseKey)) {
            settingHelper.setTaskPraiseFlag(mPraiseKey);
        }
    }

    private void onConfirmClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Sends only the task id; the result comes back through onConfirmTaskFinish.
        presenter.postConfirmTaskFinish(true, taskId);
        presenter.sensorStudentTaskAllComplete();
    }

    @Override
    public void onConfirmTaskFinish(TaskCompleteNotifyRes taskCompleteNotifyRes) {
        ClassCongratulationsOnFinishingDialog dialog = new ClassCongratulationsOnFinishingDialog(mContext);
        dialog.setData(taskCompleteNotifyRes);
        dialog.setDialogOkListener(() -> {
            dialog.dismiss();
            // Reloads the details after the dialog is accepted, so the header shows the new state.
            presenter.getStudentTaskDetails(true, taskId, studentUid);
        });
        dialog.show();
        presenter.sensorStudentTaskCompletePopup();
    }

    @Override
    public void onTaskDeleted() {
        showToastMsg("该任务已被老师删除");
        // Closes the page, since the task no longer exists to show.
        finish();
    }

    @Override
    public String getFuncName() {
        return "学生任务详情";
    }
}
