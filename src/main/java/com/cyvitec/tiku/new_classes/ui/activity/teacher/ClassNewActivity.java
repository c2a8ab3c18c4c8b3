/*
 * Lets a teacher type a class name and create a class, then swaps the input views for a result
 * view showing the name, teacher and invite code. onCreateClass hides the keyboard and hands the
 * raw name to the presenter, which reports back through showCreateSuccess. That callback also
 * posts EvGetUserInfo on RxBus. Afterwards the show-class action either posts EvChangeClassName
 * and closes, or opens the class-list route and closes. The invite action opens the invite screen
 * with the code held by the presenter.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.util.keyboard.InputUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassInfo;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvGetUserInfo;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvChangeClassName;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.contract.ClassNewContract;
import com.cyvitec.tiku.new_classes.ui.presenter.ClassNewPresenter;

public class ClassNewActivity extends BaseClassesComActivity<ClassNewPresenter> implements ClassNewContract.View {

    /**
     * Source value that marks a launch from the teacher class list; onShowClass compares source
     * against it.
     */
    public static final String TYPE_TECH_CLASS_LIST = "teacher";

    /**
     * Read from the "source" extra in bundleData. It is null when the screen is started with the
     * one-argument start.
     */
    private String source;

    public static void start(Context context) {
        Intent intent = new Intent(context, ClassNewActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String source) {
        Intent intent = new Intent(context, ClassNewActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @BindView(R.id.classNameInput)
    EditText classNameInput;
    @BindView(R.id.inputGroup)
    Group initGroup;
    @BindView(R.id.resultGroup)
    Group resultGroup;
    @BindView(R.id.classNameText)
    TextView classNameText;
    @BindView(R.id.teacherText)
    TextView teacherText;
    @BindView(R.id.codeText)
    TextView codeText;

    @Override
    protected int initContentView() {
        return R.layout.clas_new_activity;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        Intent intent = getIntent();
        // A null Intent leaves source null, which onShowClass treats like any source other than
        // the class list.
        if (intent != null) {
            source = intent.getStringExtra("source");
        }
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
    }

    @Override
    public void showCreateSuccess(ClassInfo classInfo) {
        RxBus.getDefault().post(new EvGetUserInfo());

        // Hides the input group and reveals the result group, so this same screen shows the
        // outcome without opening another activity.
        initGroup.setVisibility(View.GONE);
        resultGroup.setVisibility(View.VISIBLE);

        // set class name
        classNameInput.setText(classInfo.name);
        classNameText.setText(classInfo.name);

        teacherText.setText(classInfo.teaname);
        codeText.setText(classInfo.getInviteCodeText());
    }

    public void onCreateClass(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The text is neither trimmed nor checked for emptiness here; it goes to the presenter
        // exactly as typed.
        String className = classNameInput.getText().toString();
        hideSoftInput();
        presenter.createClass(className);
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onShowClass(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // TextUtils.equals accepts a null source, and null takes the routing branch. Both branches
        // finish this screen afterwards.
        if (TextUtils.equals(TYPE_TECH_CLASS_LIST, source)) {
            RxBus.getDefault().post(new EvChangeClassName());
            finish();
        } else {
            ARouter.getInstance().build("/class/teacher/class/list").navigation(ClassNewActivity.this);
            finish();
        }
    }

    public void onInviteMember(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        SensorsAPI.track("ICM3Click");

        // Reads the invite code from presenter.getCreatedClassInfo(), so it needs a class to have
        // been created first. String.valueOf turns the code into the text passed to the invite
        // screen.
        InviteMemberActivity.start(this, String.valueOf(presenter.getCreatedClassInfo().invitecode));
    }

    private void hideSoftInput() {
        // Acts only while the keyboard is up. Focus is cleared first, and hiding is posted to the
        // input view's queue, so it runs on a later pass of the UI thread after the focus change.
        if (InputUtil.isShowKeyBoard(classNameInput)) {
            classNameInput.clearFocus();
            ClassNewActivity classNewActivity = this;
            classNameInput.post(() -> InputUtil.hideSoftInput(classNewActivity.classNameInput));
        }
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
