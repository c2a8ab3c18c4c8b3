/*
 * Lets a teacher rename a class, reached through the router path. The class id and current name
 * arrive as autowired extras, and the name pre-fills the input. ClassNameTextWatcher then keeps
 * the clear icon and the keyboard in step with the input. Save sends the trimmed name and the
 * class id to the presenter. The success callback onEditNameSuncc posts an EvChangeClassName
 * event, sets RESULT_OK and closes the screen.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvChangeClassName;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassChangeClassNameContract;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassChangeClassNamePresenter;

/**
 * desc:教师修改班级名称
 */
@Route(path = "/class/teacher/change/class/name")
public class TeacherChangeClassNameActivity extends BaseClassesActivity<ClassChangeClassNamePresenter> implements ClassChangeClassNameContract.View {

    /**
     * The autowired injector writes this field directly, so it cannot be private.
     */
    @Autowired(name = "classId")
    String classId;
    @Autowired(name = "className")
    String className;

    @BindView(R.id.etClassName)
    EditText etClassName;
    @BindView(R.id.ivClear)
    AppCompatImageView ivClear;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_teacher_change_class_name;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        setOnBack();
        setCenterText("修改班级名称");

        // The text is set before the watcher is added, so this initial text does not trigger the
        // watcher.
        etClassName.setText(className);

        etClassName.addTextChangedListener(new ClassNameTextWatcher(this));
    }

    @OnClick({R.id.ivClear, R.id.tvSave})
    public void onViewClick(View view) {

        // Fast repeated taps on either the clear button or the save button are ignored.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        int i = view.getId();
        if (i == R.id.ivClear) {
            // Clearing the field triggers the watcher, which hides the icon and requests the
            // keyboard.
            etClassName.setText("");

        } else if (i == R.id.tvSave) {
            String className = etClassName.getText().toString().trim();

            // The empty check runs on the trimmed text. The presenter receives the trimmed name.
            if (TextUtils.isEmpty(className)) {
                showToastMsg("班级名字不能为空");
                return;
            }

            presenter.editClassName(classId, className.trim());
        }
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    public void onEditNameSuncc() {
        // The event is posted before the screen finishes, so listeners elsewhere can refresh the
        // class name.
        RxBus.getDefault().post(new EvChangeClassName());
        showToastMsg("修改成功");
        setResult(RESULT_OK);
        finish();
    }
}
