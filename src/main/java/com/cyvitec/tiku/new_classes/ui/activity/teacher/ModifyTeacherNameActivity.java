/*
 * Lets a teacher edit a real name and hands the new name back to the caller as a result. start
 * passes a TeacherInfo and a request code, and init pre-fills the input from that teacher. A save
 * click sends the trimmed text and the teacher to the presenter. saveSuccess is the view callback
 * for a completed save: it puts the new name under the NAME extra, sets RESULT_OK and closes the
 * screen.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherInfo;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ModifyTeacherNameContract;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ModifyTeacherNamePresenter;

public class ModifyTeacherNameActivity extends BaseClassesComActivity<ModifyTeacherNamePresenter> implements ModifyTeacherNameContract.View {

    private static final String KEY_TEACHER = "TEACHER";

    /**
     * The screen is launched for result, so the caller's onActivityResult receives the NAME extra
     * set in saveSuccess.
     */
    public static void start(Activity activity, TeacherInfo teacher, int requestCode) {
        Intent intent = new Intent(activity, ModifyTeacherNameActivity.class);
        intent.putExtra(KEY_TEACHER, teacher);

        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.nameInput)
    EditText nameInput;

    private TeacherInfo mTeacher;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_modify_teacher_name;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        setOnBack();
        setCenterText("修改姓名");
        presenter.attachView(this, this);

        // The teacher extra may be absent; the field then starts empty and a later save passes
        // null as the teacher.
        mTeacher = getIntent().getParcelableExtra(KEY_TEACHER);
        if (mTeacher != null) {
            nameInput.setText(mTeacher.realname);
        }
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    public void saveSuccess(String newName) {

        Intent intent = new Intent();
        // The NAME key must match what the caller reads; SettingActivity reads this key in its
        // onActivityResult.
        intent.putExtra("NAME", newName);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onDeleteClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return ;
        }

        nameInput.setText("");
    }

    public void onSaveClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return ;
        }

        // Surrounding whitespace is trimmed here, but an empty name is not checked here and still
        // goes to the presenter.
        String name = nameInput.getText().toString().trim();
        presenter.save(mTeacher, name);
    }
}
