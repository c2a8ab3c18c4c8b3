/*
 * Collects the inputs for a new class study task: a name prefilled from today's date, a deadline
 * from a time picker, and one or more classes from a selection dialog. The class list is fetched
 * from the presenter on first use and then cached. Confirming the dialog writes the chosen ids,
 * the chosen entities and a label back into this activity's state. The next-step tap checks name,
 * time and classes in that order and hands the name to presenter.checkInput; onCheckResult then
 * forwards all four values to the publish-task route.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher.task;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.util.keyboard.InputUtil;
import com.cyvitec.tiku.core.customview.DefaultTextWatcher;
import com.cyvitec.tiku.core.customview.wheelview.GetTimeUtil;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.statusbar.StatusBarUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.R2;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTeacherCreateTaskContract;
import com.cyvitec.tiku.new_classes.ui.dialog.TeacherChooseClassesDialog;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTeacherCreateTaskPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/class/teacher/create/task")
public class TeacherCreateStudyTaskActivity extends
        BaseClassesComActivity<ClassTeacherCreateTaskPresenter> implements
        ClassTeacherCreateTaskContract.View {

    @BindView(R2.id.etCreateTask)
    EditText etCreateTask;
    @BindView(R2.id.ivClearText)
    ImageView ivClearText;
    @BindView(R2.id.tvChooseDate)
    TextView tvChooseDate;
    @BindView(R2.id.tvChooseClasses)
    TextView tvChooseClasses;

    /**
     * eTime holds the deadline as epoch seconds in decimal and stays null until a time is picked;
     * classIds is whatever the dialog last confirmed; taskName is the trimmed name taken at the
     * last next-step tap.
     */
    private String eTime, classIds,taskName;

    private TimePickerView pvTime;
    /**
     * Cache of the teacher's classes; once it is non-empty, later taps reuse it instead of
     * fetching again.
     */
    private List<TeacherClassListEntity> classList = new ArrayList<>();
    /**
     * Classes chosen in the dialog; this list object is kept and refilled in place, and
     * onCheckResult sends it on.
     */
    private List<TeacherClassListEntity> resultList = new ArrayList<>();
    @Inject
    SettingPrefHelper settingPrefHelper;
    private TeacherChooseClassesDialog chooseClassesDialog;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_teacher_create_task;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this,this);

        setOnBack();
        setCenterText("创建班级任务");
        // The title view is checked for null before it is recolored.
        if(tvTitleTitle != null){
            tvTitleTitle.setTextColor(Color.parseColor("#434D53"));
        }
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January reads 0 and is shown as 1.
        int month = cal.get(Calendar.MONTH) + 1;
        int date = cal.get(Calendar.DATE);
        etCreateTask.setText(month + "月" + date + "日的学习任务");
        // Puts the cursor at the end of the prefilled name.
        etCreateTask.setSelection(etCreateTask.getText().toString().length());
        // Registered after the default text is set, so the clear icon's first state comes from the
        // layout and not from this watcher.
        etCreateTask.addTextChangedListener(taskNameInputListener);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus change of the window.
        StatusBarUtil.INSTANCE.initStatusBar(this,true);
    }

    @OnClick({R2.id.tvChooseDate,R2.id.tvChooseClasses,R2.id.tvNextStep,R2.id.ivClearText})
    public void OnViewClick(View view){
        // Drops a too-fast repeat tap before any branch runs.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = view.getId();
        if(id == R.id.tvChooseDate){
            hideSoftInput();
            chooseDate();
        }else if(id == R.id.tvChooseClasses){
            hideSoftInput();
            // The first open fetches the list, and the presenter's success reply arrives in
            // onGetListSucc; later opens skip the request and show the cached list.
            if(AppUtil.isEmptyColls(classList)){
                presenter.getTeacherClassList();
            }else{
                onGetListSucc(classList);
            }

        }else if(id == R.id.ivClearText){
            etCreateTask.setText("");
        }else if(id == R.id.tvNextStep){
            // The checks stop at the first failure with a toast: name first, then time, then class
            // selection.
            if(TextUtils.isEmpty(etCreateTask.getText().toString())){
                showToastMsg("请输入任务名称");
                return;
            }
            taskName = etCreateTask.getText().toString().trim();
            if(TextUtils.isEmpty(eTime)){
                showToastMsg("请选择时间");
                return;
            }
            String classNum = tvChooseClasses.getText().toString();
            // If the label still shows the placeholder, no class has been confirmed in the dialog.
            if(TextUtils.isEmpty(classNum) || TextUtils.equals("请选择(可多选)",classNum)){
                showToastMsg("请选择班级");
                return;
            }

            // Nothing navigates here; navigation happens in onCheckResult once the presenter calls
            // back.
            presenter.checkInput(taskName);
        }
    }


    /**
     * Builds and shows a new picker on each call; the chosen time goes into eTime and the date
     * label.
     */
    private void chooseDate(){
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        Date date = new Date();
        selectedDate.setTime(date);

        // Month 11 is December because Calendar months start at 0. Despite its name, startDate is
        // the upper end of the range, and selectedDate (now) is the lower end.
        startDate.set(2100, 11, 31);//结束时间


        // The builder shows only the month, day, hour and minute wheels, opens at getEndDate(),
        // and limits choices to the range from now to the end of 2100.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Converts milliseconds to whole seconds by integer division; for example, 90,500
                // ms gives 90.
                long personBirthday = date.getTime() / 1000;
                eTime = String.valueOf(personBirthday);
                tvChooseDate.setText(GetTimeUtil.long2StringHHmm(personBirthday));
            }
        })
                .setLayoutRes(R.layout.clas_view_picker_time_custom_choose, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                // returnData makes the picker deliver the current wheel values to
                                // onTimeSelect before the dialog closes.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });

                        // Cancel only dismisses, so eTime and the label keep their previous
                        // values.
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                pvTime.dismiss();
                            }
                        });
                    }

                })
                .setType(new boolean[]{false, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.5f)
                .isAlphaGradient(true)
                .isCyclic(false)
                .setContentTextSize(18)
                .setSubmitColor(0xFF27A4FF)
                .setCancelColor(0xFF828D93)
                .setTitleBgColor(0xFFFFFFFF)
                .setDate(getEndDate())
                .setRangDate(selectedDate, startDate)
                .build();

        // If the picker has a dialog, it is pinned full-width to the bottom of the screen, with a
        // slide animation and a dimmed background.
        Dialog mDialog = pvTime.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout()
                    .setLayoutParams(params);

            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.3f);
            }

        }

        pvTime.show();
    }


    /**
     * Default picker position is tomorrow at 22:00; for example, a call at 09:15 gives the next
     * day at 22:00. Seconds and milliseconds keep their current values.
     */
    private Calendar getEndDate() {
        Date date = new Date();
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(date);
        endDate.add(Calendar.DATE,1);
        endDate.set(Calendar.HOUR_OF_DAY,22);
        endDate.set(Calendar.MINUTE,0);
        return endDate;
    }

    @Override
    public void onGetListSucc(List<TeacherClassListEntity> entities) {
        // An empty or null reply leaves the cache as it was and shows no dialog.
        if(AppUtil.isEmptyColls(entities)){
            return;
        }
        this.classList = entities;
        // A new dialog is built on each call, seeded with the class and member limits from
        // settings and with the last confirmed classIds.
        chooseClassesDialog = new TeacherChooseClassesDialog(mContext,settingPrefHelper.getTeacherTaskMaxClass(),
                settingPrefHelper.getTeacherTaskMemberNum(),classIds);
        chooseClassesDialog.setOkClickListener(new TeacherChooseClassesDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String classIds, List<TeacherClassListEntity> resultList, String showIds) {
                // The dialog's ids are stored even when its result list is empty.
                TeacherCreateStudyTaskActivity.this.classIds = classIds;
                // An empty confirmation clears resultList and restores the placeholder label.
                TeacherCreateStudyTaskActivity.this.resultList.clear();
                if(!AppUtil.isEmptyColls(resultList)){
                    TeacherCreateStudyTaskActivity.this.resultList.addAll(resultList);
                    TeacherCreateStudyTaskActivity.this.tvChooseClasses.setText(showIds);
                }else{
                    TeacherCreateStudyTaskActivity.this.tvChooseClasses.setText("请选择(可多选)");
                }
            }
        });

        chooseClassesDialog.setData(classList);
        chooseClassesDialog.show();
    }

    private final TextWatcher taskNameInputListener = new DefaultTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon is visible only while the field has text.
            ViewUtils.setViewVisibility(ivClearText,TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }
    };


    @Override
    public void onGetListFail() {

    }

    @Override
    public void onCheckResult() {
        TeacherClassListRes res = new TeacherClassListRes();
        // The selected classes travel inside a TeacherClassListRes as a parcelable; these extra
        // keys must match the ones the publish-task route reads.
        res.list = resultList;
        ARouter.getInstance().build("/class/teacher/publish/task")
                .withString("classIds",classIds)
                .withParcelable("res",res)
                .withString("eTime",eTime)
                .withString("taskName",taskName)
                .navigation();

    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput() {
        // Acts only while the keyboard is showing. Focus is cleared first, and the hide request is
        // posted to run on a later pass of the view's message queue.
        if(InputUtil.isShowKeyBoard(etCreateTask)){
            etCreateTask.clearFocus();
            TeacherCreateStudyTaskActivity mActivity = TeacherCreateStudyTaskActivity.this;
            etCreateTask.post(()-> InputUtil.hideSoftInput(mActivity.etCreateTask));
        }
    }

    @Override
    public String getFuncName() {
        return "创建班级任务";
    }
}
