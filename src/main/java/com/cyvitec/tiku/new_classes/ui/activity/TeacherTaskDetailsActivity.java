/*
 * Shows a teacher one published study task: a header with the task name, joined lecture titles,
 * completion percentage and progress ring, and three tabbed pages for finished members, unfinished
 * members and data details. init attaches the presenter, then builds the pager and indicator, then
 * requests basic info with taskId, so mPagerAdapter exists before onTasksListDataChanged fills it.
 * The presenter reports back through onHeaderDataChange or onHeaderDataFail for the header and
 * onTasksListDataChanged for the pages. taskId comes from the "tasksId" route extra and is handed
 * out through obtainTasksId and delTask. Deleting passes two confirmation dialogs, and
 * onTaskDeleted then shows the empty container.
 */
package com.cyvitec.tiku.new_classes.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.core.customview.NoScrollViewPager;
import com.cyvitec.tiku.core.customview.circle.RoundRectFProgressImageView;
import com.cyvitec.tiku.core.customview.text.SpanUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.TeacherPublishTasksDetailsRes;
import com.cyvitec.tiku.lib.entity.classes.TeacherTaskBasicInfo;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCourseTitle;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.DelClassesRes;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesRyActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.TeacherStudyTasksPagerAdapter;
import com.cyvitec.tiku.new_classes.ui.adapter.indicator.SimpleIndicatorAdapter;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.TeacherPublishTaskListAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.TeacherTaskDetailsContract;
import com.cyvitec.tiku.new_classes.ui.dialog.ClassCreateDialogHelper;
import com.cyvitec.tiku.new_classes.ui.dialog.TeacherRemindStudentTasksDialog;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.PublishTaskCompletionStateFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.TeacherTaskDataDetailsFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.TeacherTaskDetailsPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(path = "/class/teacher/tasks/details")
public class TeacherTaskDetailsActivity
        extends BaseClassesRyActivity<TeacherTaskDetailsPresenter, TeacherPublishTaskListAdapter>
        implements TeacherTaskDetailsContract.View, TeacherTaskDetailsContract.GetTaskDetailsParams {

    /**
     * Created in initIndicator only when the navigator has no adapter yet.
     */
    private SimpleIndicatorAdapter mIndicatorAdapter;
    private TeacherStudyTasksPagerAdapter mPagerAdapter;
    /**
     * Tab titles in the same order as the fragments built in onTasksListDataChanged: finished
     * count, unfinished count, study data details.
     */
    private String[] indicatorTitle = new String[]{"已完成人数", "未完成人数", "学习数据详情"};
    private CommonNavigator commonNavigator;

    /**
     * Replaced with a new list on every onTasksListDataChanged.
     */
    private List<Fragment> fragments;

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tvDetailsClassName)
    AppCompatTextView tvDetailsClassName;
    @BindView(R.id.tvDetailsHeaderTitle)
    AppCompatTextView tvDetailsHeaderTitle;
    @BindView(R.id.tvDetailsCompleteNumber)
    AppCompatTextView tvDetailsCompleteNumber;
    @BindView(R.id.tvClassTaskCompletePercent)
    AppCompatTextView tvClassTaskCompletePercent;
    @BindView(R.id.tvDetailsClassNameMorePickUp)
    AppCompatTextView tvDetailsClassNameMorePickUp;
    @BindView(R.id.vpTeacherDetailsContainer)
    NoScrollViewPager vpTeacherDetailsContainer;
    @BindView(R.id.llBasicInfoContainer)
    ConstraintLayout llBasicInfoContainer;
    @BindView(R.id.rpivCompleteProgress)
    RoundRectFProgressImageView rpivCompleteProgress;
    @BindView(R.id.llEmptyContainer)
    LinearLayout llEmptyContainer;

    /**
     * Required for the requests, but the injector only logs when the extra is missing, so this can
     * still be null.
     */
    @Autowired(required = true, name = "tasksId", desc = "任务Id，必须，请求接口需要")
    String taskId;

    @Override
    protected int initContentView() {
        return R.layout.class_activity_teacher_task_details;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        // The activity implements both contract interfaces and is passed twice, as the view and as
        // the source of the task id.
        presenter.attachView(this, this);

        setCenterText("学习任务");
        setOnBack();
        setTitleRightDrawable(R.drawable.clas_ic_option);

        initViewPager();
        initIndicator();
        // Runs last because its results fill the pager and indicator built just above.
        presenter.getTeacherTasksBasicInfo(false , taskId);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        mPagerAdapter = new TeacherStudyTasksPagerAdapter(this);
        // With three pages and a limit of 3, no page is destroyed when switching tabs, so each
        // fragment keeps its state.
        vpTeacherDetailsContainer.setOffscreenPageLimit(3);
        vpTeacherDetailsContainer.setAdapter(mPagerAdapter);
    }


    public void initIndicator() {
        // Guards against building and binding a second navigator if this method runs again.
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setScrollPivotX(0.5f);
            magicIndicator.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // ColorDrawable has no intrinsic size of its own, so this override is what gives a
            // 20dp transparent gap between tab titles.
            titleContainer.setDividerDrawable(new ColorDrawable(Color.TRANSPARENT) {
                @Override
                public int getIntrinsicWidth() {
                    return UIUtil.dip2px(mContext, 20);
                }
            });
            // Keeps the indicator's selected tab in step with the pager's current page.
            ViewPagerHelper.bind(magicIndicator, vpTeacherDetailsContainer);
        }
        // The adapter is set only once, but the titles and click listener below are applied on
        // every call.
        if (commonNavigator.getAdapter() == null) {
            mIndicatorAdapter = new SimpleIndicatorAdapter();
            commonNavigator.setAdapter(mIndicatorAdapter);
        }
        mIndicatorAdapter.notifyDataSetChanged(Arrays.asList(indicatorTitle));
        mIndicatorAdapter.setItemClickListener((v, position) -> tabItemClick(v, position));
    }


    /**
     * tab 被点击
     *
     * @param view
     * @param position
     */
    private void tabItemClick(View view, int position) {
        // Passing false jumps straight to the page without the scroll animation.
        vpTeacherDetailsContainer.setCurrentItem(position, false);
    }

    @Override
    public void onHeaderDataChange(TeacherTaskBasicInfo teacherTaskBasicInfo) {
        ViewUtils.setViewVisibility(llBasicInfoContainer, View.VISIBLE);
        setDetailsDesc(tvDetailsClassName, teacherTaskBasicInfo);
        tvDetailsHeaderTitle.setText(teacherTaskBasicInfo.name);
        // Stored as a float so the division below is floating point: finishnum "3" and tasknum "8"
        // give 3 / 8.0 * 100 = 37.5, which Math.round turns into 38.
        float tasknum = AppUtil.string2Int(teacherTaskBasicInfo.tasknum);

        // A zero or negative total shows 0 % and an empty ring instead of dividing by it.
        if (tasknum <= 0) {
            tvClassTaskCompletePercent.setText(SpanUtils.bigTextAndSmall("0", " %", 0.5f));
            rpivCompleteProgress.setProgress(0);
        } else {
            float mathFinish = (AppUtil.string2Int(teacherTaskBasicInfo.finishnum) / tasknum) * 100f;
            tvClassTaskCompletePercent.setText(SpanUtils.bigTextAndSmall(Math.round(mathFinish) + "", " %", 0.5f));
            rpivCompleteProgress.setProgress(Math.round(mathFinish));
        }
        tvClassTaskCompletePercent.setTypeface(UiUtil.getNumberFont(mContext));

        // Despite the view's name, this shows the packetname field.
        tvDetailsCompleteNumber.setText(teacherTaskBasicInfo.packetname);
    }

    private void setDetailsDesc(final AppCompatTextView tvContent, final TeacherTaskBasicInfo teacherTaskBasicInfo) {
        // The text is set first, and the line count is read in a posted runnable because a
        // TextView reports 0 lines until it has been laid out.
        tvContent.setText(getLectureTimesName(teacherTaskBasicInfo.courselist));
        tvContent.post(() -> {
            int lines = tvContent.getLineCount();
            // Only wrapped text is collapsed to one line, and only then is the expand toggle
            // shown.
            if (lines > 1) {
                ViewUtils.setViewVisibility(tvDetailsClassNameMorePickUp, View.VISIBLE);
                tvDetailsClassNameMorePickUp.setText("展开信息");
                tvContent.setSingleLine();
            }
        });
    }

    /**
     * 获取讲次
     *
     * @param teachertimes
     * @return
     */
    private String getLectureTimesName(List<HomeCourseTitle> teachertimes) {
        // Joins the titles with "、" and drops the trailing one: titles A and B give "A、B、", then
        // "A、B". A null or empty list gives "".
        StringBuilder buffer = new StringBuilder();
        if (!AppUtil.isEmptyColls(teachertimes)) {
            for (HomeCourseTitle s : teachertimes) {
                buffer.append(s.title).append("、");
            }
        }
        String s = buffer.toString();
        if (s.endsWith("、")) {
            return buffer.deleteCharAt(buffer.length() - 1).toString();
        }
        return s;

    }

    @OnClick({R.id.tvTitleRight, R.id.tvDetailsClassNameMorePickUp})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvTitleRight) {
            //删除
            showDelPromptDialog();
        } else if (id == R.id.tvDetailsClassNameMorePickUp) {
            //全部展开
            if (tvDetailsClassName.getMaxLines() == 1) {
                tvDetailsClassName.setSingleLine(false);
                tvDetailsClassNameMorePickUp.setText("收起信息");
            } else {
                tvDetailsClassName.setSingleLine(true);
                tvDetailsClassNameMorePickUp.setText("全部信息");
            }
        }
    }

    private void showDelPromptDialog() {
        // Confirming this first dialog only opens a second prompt; the task is deleted only when
        // that second dialog is also confirmed. Cancelling either one does nothing.
        ClassCreateDialogHelper.createRemoveClassDialog(mContext,
                new ClassCreateDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        TeacherRemindStudentTasksDialog centerDialog = ClassCreateDialogHelper.createTeacherRemindTasksDialog(mContext,
                                new ClassCreateDialogHelper.OnDialogActionListener() {
                                    @Override
                                    public void doOkAction() {
                                        //删除任务
                                        presenter.delTask(taskId);
                                    }

                                    @Override
                                    public void doCancelAction() {

                                    }
                                });
                        // The title and description are set before show so the prompt appears with
                        // its text.
                        centerDialog.setTitle("提示");
                        centerDialog.setDesc("删除后班级成员将无法进入此任务");
                        centerDialog.show();

                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
    }

    @Override
    public void onHeaderDataFail() {
        // Hides the whole header block when the basic info cannot be loaded.
        ViewUtils.setViewVisibility(llBasicInfoContainer, View.GONE);
    }

    @Override
    public void onTasksListDataChanged(TeacherTaskBasicInfo teacherTaskBasicInfo, TeacherPublishTasksDetailsRes tasksDetailsRes) {
        // Empties the old list before a new one replaces it.
        if (fragments != null) {
            fragments.clear();
        }
        fragments = new ArrayList<>();
        // The first argument is 1 for the finished list and 0 for the unfinished list, and each
        // gets its own part of the response.
        PublishTaskCompletionStateFragment finishFragment = PublishTaskCompletionStateFragment.newInstance(1, teacherTaskBasicInfo, tasksDetailsRes.finish);
        PublishTaskCompletionStateFragment nofinishFragment = PublishTaskCompletionStateFragment.newInstance(0, teacherTaskBasicInfo, tasksDetailsRes.nofinish);
        // The data details page receives only the task id.
        TeacherTaskDataDetailsFragment taskDataDetailsFragment = TeacherTaskDataDetailsFragment.newInstance(taskId);
        fragments.add(finishFragment);
        fragments.add(nofinishFragment);
        fragments.add(taskDataDetailsFragment);
        // The adapter takes the new list in tab order: finished, unfinished, data details.
        mPagerAdapter.notifyDataSetChanged(fragments);
    }

    @Override
    public void onTaskDeleted(DelClassesRes getAuthCodeRes) {

        // Shows the empty container with a deleted message and hides the title-bar right button,
        // so the delete flow cannot be started again.
        ViewUtils.setViewVisibility(llEmptyContainer, View.VISIBLE);
        TextView tvNoData = (TextView) llEmptyContainer.findViewById(R.id.tvNoData);
        tvNoData.setText("该任务已被删除");
        ViewUtils.setViewVisibility(tvTitleRight, View.GONE);

    }

    @Override
    public String obtainTasksId() {
        return taskId;
    }

    @Override
    public String getFuncName() {
        return "教师任务详情";
    }
}
