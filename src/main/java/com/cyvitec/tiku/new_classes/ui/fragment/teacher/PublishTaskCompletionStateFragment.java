/*
 * Shows a teacher which students have or have not finished a published task, using rows handed in
 * at creation instead of fetching them. newInstance packs the type, basic info and details into
 * the arguments; bundleData reads them back, and init attaches the presenter and builds the list,
 * which either shows an empty state or fills the adapter and adds one header. With type 0 the
 * header counts unfinished students and offers a remind button; confirming its dialog asks the
 * presenter to send a reminder with the task id from the host activity, and the presenter answers
 * through onRemindTimesUpdate. Any other type shows finished students, and with type 1 tapping a
 * row opens that row's url.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.teacher;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.core.customview.text.SpanUtils;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.TeacherPublishTasksDetailsRes;
import com.cyvitec.tiku.lib.entity.classes.TeacherTaskBasicInfo;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.PublishTaskCompletionStateAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.TeacherTaskDetailsContract;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.PublishTaskCompletionStateContract;
import com.cyvitec.tiku.new_classes.ui.dialog.ClassCreateDialogHelper;
import com.cyvitec.tiku.new_classes.ui.fragment.base.BaseClassesRyFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.PublishTaskCompletionStatePresenter;

/**
 * description:教师端查看布置任务完成情况
 */
public class PublishTaskCompletionStateFragment extends BaseClassesRyFragment<PublishTaskCompletionStatePresenter,
        PublishTaskCompletionStateAdapter> implements PublishTaskCompletionStateContract.View {
    /**
     * Picks the mode: 0 builds the unfinished header with the remind button, 1 sets the custom
     * empty text and makes rows clickable, and any value other than 0 gets the finished header.
     */
    private int type;
    /**
     * Rows for the list, read once in initRecycleView; its list is dereferenced there, so the
     * arguments must carry it before init runs.
     */
    private TeacherPublishTasksDetailsRes.PublishTasksDetails mDetails;

    /**
     * Supplies the header counts and the remind state; expnum is also raised locally after each
     * reminder, so the header keeps in step without a new fetch.
     */
    private TeacherTaskBasicInfo mBasicInfo;

    /**
     * The keys "type", "info" and "detail" must match the ones bundleData reads.
     */
    public static PublishTaskCompletionStateFragment newInstance(int type,
                                                                 TeacherTaskBasicInfo basicInfo,
                                                                 TeacherPublishTasksDetailsRes.PublishTasksDetails details) {
        PublishTaskCompletionStateFragment fragment = new PublishTaskCompletionStateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("info", basicInfo);
        bundle.putParcelable("detail", details);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays null unless the host activity implements the params interface; the remind action reads
     * the task id from it.
     */
    public TeacherTaskDetailsContract.GetTaskDetailsParams mParams;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TeacherTaskDetailsContract.GetTaskDetailsParams) {
            mParams = (TeacherTaskDetailsContract.GetTaskDetailsParams) activity;
        }
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_task_completion_state;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Values come from the creation arguments, not from the bundle passed in.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            mDetails = args.getParcelable("detail");
            mBasicInfo = args.getParcelable("info");
        }
    }

    @Override
    protected void init() {
        // The presenter is attached before the list is built so the view is ready for its
        // callbacks.
        presenter.attachView(this, this);
        initRecycleView(R.id.recyclerView);
    }

    private void initStateLayout() {
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
    }

    @Override
    public void initRecycleView(int recyclerViewId) {
        super.initRecycleView(recyclerViewId);

        // The adapter must exist before initStateLayout, because the empty layout is built around
        // mAdapter and recyclerView.
        mAdapter = new PublishTaskCompletionStateAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);

        initStateLayout();

        mAdapter.setCompleteType(type);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onClickCompleteItem(adapter, view, position));

        // An empty list gets only the empty view and no header; otherwise the rows are set first
        // and the header is added on top.
        if (AppUtil.isEmptyColls(mDetails.list)) {
            showEmptyView();
        } else {
            mAdapter.setNewData(mDetails.list);
            addHeaderView();
        }
    }

    @Override
    public void showEmptyView() {
        emptyQkLayout.setEmptyTextColor(R.color.color_434D53);
        // Type 1 shows its own empty text; every other type falls back to the base empty view.
        if (type == 1) {
            emptyQkLayout.showEmpty("还没有人完成学习任务");
        } else {
            super.showEmptyView();
        }

        recyclerView.setBackgroundColor(Color.WHITE);
    }


    private void onClickCompleteItem(BaseQuickAdapter adapter, View view, int position) {
        if (type == 1) {
            // The cast assumes every adapter row is a TasksDetails, as set from mDetails.list.
            TeacherPublishTasksDetailsRes.TasksDetails details = (TeacherPublishTasksDetailsRes.TasksDetails)
                    adapter.getData().get(position);
            CyviTecProtocol.protocolGoActivity(getActivity(), details.url, 3, "");
        }
    }

    private void addHeaderView() {
        // Guards against a second header if this runs again.
        if (mAdapter.getHeaderLayoutCount() < 1) {
            View headerView = LayoutInflater.from(mContext)
                    .inflate(R.layout.clas_header_completion_state, recyclerView, false);
            TextView flagNumberTv = headerView.findViewById(R.id.tvFlagNumber);
            TextView tvStudyName = headerView.findViewById(R.id.tvStudyName);
            TextView tvStudyState = headerView.findViewById(R.id.tvStudyState);
            TextView tvStudyProgress = headerView.findViewById(R.id.tvStudyProgress);
            RoundTextView remindAction = headerView.findViewById(R.id.tvRemindStudyAction);
            if (type == 0) {
                //提醒
                tvStudyName.setText("姓名");
                tvStudyState.setText("状态");
                tvStudyProgress.setText("进度");

                if (AppUtil.isEmptyColls(mDetails.list)) {
                    flagNumberTv.setText("班级内所有人都已经完成啦，真棒");
                    ViewUtils.setViewVisibility(remindAction, View.INVISIBLE);
                } else {
                    // The counts arrive as strings, so with tasknum "30" and finishnum "25" the
                    // header reads "未完成5人".
                    int number = AppUtil.string2Int(mBasicInfo.tasknum) - AppUtil.string2Int(mBasicInfo.finishnum);
                    flagNumberTv.setText("未完成" + number + "人");

                    // With expnum 0 the button shows a plain bold "提醒"; with expnum 2 it shows
                    // "提醒" followed by a smaller " 已发送2次".
                    if (mBasicInfo.expnum < 1) {
                        remindAction.setText("提醒");
                        remindAction.getPaint().setFakeBoldText(true);
                    } else {
                        remindAction.setText(SpanUtils.bigTextToRemindSmall("提醒",
                                " 已发送" + mBasicInfo.expnum + "次"));
                    }

                    ViewUtils.setViewVisibility(remindAction, View.VISIBLE);
                }
                remindAction.setOnClickListener(v -> onHeaderViewClick(v));
            } else {
                //已完成
                tvStudyName.setText("姓名");
                tvStudyState.setText("学习时长");
                tvStudyProgress.setText("答题正确率");

                flagNumberTv.setText("已完成" + mBasicInfo.finishnum + "人");
                ViewUtils.setViewVisibility(remindAction, View.INVISIBLE);
            }

            // A task with isexp 0 gets a grey button, and onHeaderViewClick answers its clicks
            // with a toast instead of the dialog.
            if (mBasicInfo.isexp == 0) {
                remindAction.setBackgroundColor(Color.parseColor("#F3F5F8"));
            }
            mAdapter.addHeaderView(headerView);
        }
    }

    private void onHeaderViewClick(View v) {
        if (mBasicInfo.isexp == 0) {
            showToastMsg("只有自己创建的任务才可以提醒");
            return;
        }
        ClassCreateDialogHelper.createTeacherRemindTasksDialog(mContext,
                new ClassCreateDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        // The task id comes from the host activity through mParams, not from the
                        // fragment's arguments.
                        presenter.postTeacherRemindStudentTasks(mParams.obtainTasksId());
                        presenter.sensorTeacherRemindStudentTasks();
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
    }

    @Override
    public void onRemindTimesUpdate() {
        // Finds the button through the adapter's header layout, since addHeaderView keeps no
        // reference to it.
        View headerView = mAdapter.getHeaderLayout();
        RoundTextView remindAction = headerView.findViewById(R.id.tvRemindStudyAction);
        if (remindAction != null) {
            // The pre-increment stores and shows the new count in one step: expnum 2 becomes 3 and
            // the text reads " 已发送3次".
            remindAction.setText(SpanUtils.bigTextToRemindSmall("提醒",
                    " 已发送" + (++mBasicInfo.expnum) + "次"));
        }
    }
}
