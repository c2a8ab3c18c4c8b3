/*
 * Shows a teacher's name, grade, school and subject, lets each one be changed, and reports back
 * whether anything changed. Name edits go through ModifyTeacherNameActivity and return in
 * onActivityResult. Grade picks come from HomeChangeGradeDialog through onModifyResult, and
 * subject picks come from SingleWheelDialog through onSelected. Each change goes to the presenter,
 * which fills the labels through the show callbacks and keeps the modified flag. On leaving,
 * onBackPressed returns RESULT_OK with that flag.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.dialog.HomeChangeGradeDialog;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.GradeBookUtil;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherInfo;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.SettingContract;
import com.cyvitec.tiku.new_classes.ui.dialog.SingleWheelDialog;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.SettingPresenter;

import java.util.List;

import javax.inject.Inject;

public class SettingActivity extends BaseClassesComActivity<SettingPresenter> implements SettingContract.View, HomeChangeGradeDialog.ModifyGradeListener, SingleWheelDialog.OnSelectedCallback {

    private static final String KEY_TEACHER = "TEACHER";
    /**
     * Request code for the name editor; onActivityResult reacts only to results carrying this
     * code.
     */
    private static final int REQUEST_CODE_MODIFY_NAME = 432;

    /**
     * Public so the launching screen can read the boolean result extra that onBackPressed sets.
     */
    public static final String KEY_MODIFIED = "MODIFIED";

    public static void start(Activity activity, TeacherInfo teacherInfo, int requestCode) {
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtra(KEY_TEACHER, teacherInfo);

        activity.startActivityForResult(intent, requestCode);
    }


    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.gradeText)
    TextView gradeText;
    @BindView(R.id.subjectText)
    TextView subjectText;
    @BindView(R.id.schoolText)
    TextView schoolText;

    private TeacherInfo mTeacher;

    @Inject
    SettingPrefHelper settingPrefHelper;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_setting;
    }

    @Override
    public void initInjector() {

        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {

        setOnBack();
        setCenterText("教师信息");

        presenter.attachView(this, this);

        mTeacher = getIntent().getParcelableExtra(KEY_TEACHER);
        displayInfo();
    }

    @Override
    public void onBackPressed() {

        // Back always finishes with RESULT_OK, so the caller must read the MODIFIED flag, not the
        // result code, to know whether anything changed.
        Intent intent = new Intent();
        intent.putExtra(KEY_MODIFIED, presenter.isInfoModified());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onLeftBackListener() {
        // The toolbar back arrow takes the same path, so the result is set either way.
        onBackPressed();
    }

    @Override
    public String getFuncName() {
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, and a cancelled name edit, fall through untouched.
        if (requestCode == REQUEST_CODE_MODIFY_NAME && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return ;
            }

            String name = data.getStringExtra("NAME");
            // A missing or empty name is ignored and the current name stays.
            if (TextUtils.isEmpty(name)) {
                return ;
            }

            // The local teacher is updated first so the presenter's check sees the new name; the
            // change is then flagged for the back result.
            mTeacher.realname = name;
            nameText.setText(name);

            presenter.checkUserInfo(mTeacher);
            presenter.infoModified();
        }
    }

    @Override
    public void onModifyResult(String grade, String gradeId) {

        presenter.updateGrade(grade, gradeId);
    }

    public void onModifyName(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return ;
        }

        ModifyTeacherNameActivity.start(this, mTeacher, REQUEST_CODE_MODIFY_NAME);
    }

    @Override
    public void showSelectSubjectDialog(List<String> courses, String selectedCourse) {
        new SingleWheelDialog(this, courses, selectedCourse, this).show();
    }

    public void onModifyGrade(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return ;
        }

        // The grade list comes from settings prefs and the dialog preselects the teacher's current
        // grade; the chosen grade arrives in onModifyResult.
        List<GradeCourse> data = GradeBookUtil.getGradeList(settingPrefHelper);
        HomeChangeGradeDialog dialog=new HomeChangeGradeDialog(SettingActivity.this);
        dialog.setData(mTeacher.grade, data, this);
        dialog.show();
    }

    public void onModifySubject(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return ;
        }

        // No dialog opens here; showSelectSubjectDialog opens the subject wheel when the presenter
        // asks for it.
        presenter.checkSubject();
    }

    public void onModifySchool(View view) {

        if (ClickUtil.isFastDoubleClick()) {
            return ;
        }

        // Opens the school picker route, using this activity as the navigation context.
        ARouter.getInstance()
                .build("/common/selectschool")
                .navigation(this);
    }

    private void displayInfo() {
        // If no teacher came with the intent, the labels stay blank.
        if (mTeacher == null) {
            return ;
        }

        presenter.checkUserInfo(mTeacher);

        nameText.setText(mTeacher.realname);
    }

    @Override
    public void showSchoolName(String schoolName) {
        schoolText.setText(schoolName);
    }

    @Override
    public void showGradeName(String gradeName) {
        gradeText.setText(gradeName);
    }

    @Override
    public void showSubjectName(String subjectName) {
        subjectText.setText(subjectName);
    }

    @Override
    public void onSelected(int position) {
        // The wheel reports only a position; the presenter maps it back to the course list it
        // passed to showSelectSubjectDialog.
        presenter.selectSubjectByPosition(position);
    }
}
