/*
 * Collects a teacher's name, school and grade and submits them with an invite code. The invite
 * code comes from an Intent extra read in init. The grade comes from a dialog built from the grade
 * list that GradeBookUtil reads through settingPrefHelper; the dialog's callback, onModifyResult,
 * stores the grade id and shows its name. The school action opens a shared selection route, and
 * showSelectSchool displays the school. On a successful submit, showEditSuccess broadcasts
 * EvGetUserInfo, opens the workbench and closes this screen.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.dialog.HomeChangeGradeDialog;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.GradeBookUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvGetUserInfo;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.contract.ClassUserInfoFillInContract;
import com.cyvitec.tiku.new_classes.ui.presenter.ClassUserInfoFillInPresenter;

import java.util.List;

import javax.inject.Inject;

public class ClassUserInfoFillInActivity extends BaseClassesComActivity<ClassUserInfoFillInPresenter>
        implements ClassUserInfoFillInContract.View, HomeChangeGradeDialog.ModifyGradeListener {

    /**
     * Intent extra key shared by start, which writes the code, and init, which reads it.
     */
    private static final String KEY_INVITE_CODE = "INVITE_CODE";

    public static void start(Context context, String inviteCode) {
        Intent intent = new Intent(context, ClassUserInfoFillInActivity.class);
        intent.putExtra(KEY_INVITE_CODE, inviteCode);
        context.startActivity(intent);
    }

    @BindView(R.id.nameInput)
    EditText nameInput;
    @BindView(R.id.schoolText)
    TextView schoolText;
    @BindView(R.id.gradeText)
    TextView gradeText;

    /**
     * Set by ClassUserInfoFillInActivity_MembersInjector after the base class's members are
     * injected.
     */
    @Inject
    SettingPrefHelper settingPrefHelper;

    /**
     * Stays unset until the grade dialog reports a choice, so a submit made before choosing sends
     * no grade id.
     */
    private String mSelectedGradeId = "";
    /**
     * init overwrites this with the extra, which is null when the activity was started without
     * one.
     */
    private String mInviteCode = "";

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_userinfo_fillin;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);

        // params
        mInviteCode = getIntent().getStringExtra(KEY_INVITE_CODE);

        // sensor
        SensorsAPI.track("InformationConfirmPageLoading");
    }

    @Override
    public void showEditSuccess() {
        RxBus.getDefault().post(new EvGetUserInfo());
        // Opens the workbench and then finishes, so going back does not return to this form.
        WorkbenchActivity.start(this);
        finish();
    }

    @Override
    public void showSelectSchool(String school) {
        schoolText.setText(school);
    }

    @Override
    public void showSelectGrade(String grade) {
        gradeText.setText(grade);
    }

    public void onSelectSchoolClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        // 注意，这里使用 common 的 参数
        ARouter.getInstance().build("/common/selectschool").navigation(this);
    }

    public void onSelectGradeClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        // Reads the grade list through settingPrefHelper, so the field must be injected before the
        // first grade click.
        List<GradeCourse> grades = GradeBookUtil.getGradeList(settingPrefHelper);

        HomeChangeGradeDialog dialog = new HomeChangeGradeDialog(this);
        // This activity is passed as the listener, so the grade chosen in the dialog arrives in
        // onModifyResult.
        dialog.setData("", grades, this);
        dialog.show();
    }

    public void onSubmit(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        // sensor
        SensorsAPI.track("informationConfirmClick");

        // post
        String name = nameInput.getText().toString().trim();

        // The name is trimmed but not checked for emptiness before the request.
        presenter.editTeacherInfo(name, mSelectedGradeId, mInviteCode);
    }

    @Override
    public void onModifyResult(String gradeId, String gradeName) {
        // Keeps the id for submission; only the grade name is shown on screen.
        mSelectedGradeId = gradeId;
        showSelectGrade(gradeName);
    }

    @OnClick(R.id.tvTitleBack)
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Reports the click to Sensors analytics auto-tracking before closing the screen.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        finish();
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
