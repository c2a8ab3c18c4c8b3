/*
 * Lets a student pick a class and join it after a phone-number join: start carries the phone in an
 * extra, and a tap on the select button asks the presenter for the choices, which are shown in a
 * SingleWheelDialog. The picked index goes back to the presenter, showGradeName fills the grade
 * text, and the join button asks the presenter to join. On success the activity posts user-info
 * and new-class events. It then opens either the teacher class list or MyClassActivity, depending
 * on the cached user, and finishes.
 */
package com.cyvitec.tiku.new_classes.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvGetUserInfo;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvJoinNewClass;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentChooseClassContract;
import com.cyvitec.tiku.new_classes.ui.dialog.SingleWheelDialog;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentChooseClassPresenter;

import java.util.List;

/**
 * desc 选择班级
 */
public class StudentChooseClassActivity extends BaseClassesComActivity<StudentChooseClassPresenter> implements StudentChooseClassContract.View, SingleWheelDialog.OnSelectedCallback {

    /**
     * Extra key shared by start and init for the phone number.
     */
    private static final String KEY_PHONE = "PHONE";

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, StudentChooseClassActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        context.startActivity(intent);
    }

    @BindView(R.id.selectedGradeText)
    TextView selectedGradeText;

    private String mPhone;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_student_choose_class;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        // Null when the activity was started without the extra; it is passed unchanged to the
        // presenter.
        mPhone = getIntent().getStringExtra(KEY_PHONE);
        SensorsAPI.track("ChoiceClassPageLoading");
    }

    public void onSelectClassClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        presenter.checkShowSelectClass(mPhone);
    }

    @Override
    public void showSelectClass(List<String> datas) {
        // This activity is the selection callback, so a choice reaches onSelected below.
        SingleWheelDialog dialog = new SingleWheelDialog(this, datas, null, this);
        dialog.show();
    }

    @Override
    public void joinClassSuccess() {
        RxBus.getDefault().post(new EvGetUserInfo());
        RxBus.getDefault().post(new EvJoinNewClass(2));
        // Teachers land on the teacher class list, and everyone else lands on the student class
        // list.
        if (UserInfoCache.getInstance().getUser().isTeacherUser()) {
            ARouter.getInstance()
                    .build("/class/teacher/class/list")
                    .navigation(this);
        } else {
            MyClassActivity.start(this);
        }
        // Finishing keeps this picker off the back stack after the join.
        finish();
    }

    @Override
    public void onSelected(int index) {
        presenter.setSelectedClassIndex(index);
    }

    @Override
    public void showGradeName(String gradeName) {
        selectedGradeText.setText(gradeName);
    }

    public void onJoinClass(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        presenter.joinClass();
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
