/*
 * Shows a teacher's class details and routes the actions on them. init() attaches the view to the
 * presenter and requests the class by the routed classId. The presenter answers through
 * onGetInfoSucc, which caches classInfo and fills in the invite code, name and member count.
 * Clicks open invitation, rename or member management, or a confirmation dialog whose OK calls
 * presenter.delClass. On success, delClassSuccessChangeUI returns to the class list route.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassDetailInfoEntity;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTeacherManageContract;
import com.cyvitec.tiku.new_classes.ui.dialog.ClassCreateDialogHelper;
import com.cyvitec.tiku.new_classes.ui.dialog.TeacherRemindStudentTasksDialog;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTeacherManagePresenter;

/**
 * 老师角色的班级信息管理页面
 */
@Route(path = "/class/teacher/class/manage")
public class TeacherClassManageActivity extends BaseClassesActivity<ClassTeacherManagePresenter> implements ClassTeacherManageContract.View {

    @BindView(R.id.tvClassNum)
    TextView tvClassNum;
    /**
     * Filled from the route's "classId" extra. Both presenter requests and the rename and
     * member-management routes pass it on.
     */
    @Autowired(name = "classId")
    String classId;
    /**
     * Stays null until onGetInfoSucc runs. onViewClick relies on this to ignore invite and rename
     * taps before the details arrive.
     */
    private ClassDetailInfoEntity classInfo;
    @BindView(R.id.tvClassmatesNum)
    TextView tvClassmatesNum;
    @BindView(R.id.llClassListEmptyLayout)
    LinearLayoutCompat llClassListEmptyLayout;

    @BindView(R.id.tvClassName)
    TextView tvClassName;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_teacher_manage;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        // The view is attached before getClassInfo is called, so the presenter has a target for
        // the result callback.
        presenter.attachView(this, this);
        setOnBack();
        setCenterText("班级信息");
        setTitleBottomLineIsShow(true);
        presenter.getClassInfo(classId);
    }

    @OnClick({R.id.tvNextInvite, R.id.tvDeleteClass, R.id.rlClassName, R.id.rlClassmates})
    public void onViewClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        // Invite needs classInfo.invitecode and rename needs classInfo.name, so both are dropped
        // while the details are missing. Delete and member management use only classId and stay
        // available.
        if (classInfo == null && (viewId == R.id.tvNextInvite || viewId == R.id.rlClassName)) {
            return;
        }
        if (viewId == R.id.tvNextInvite) {
            //邀请成员
            InviteMemberActivity.start(this, classInfo.invitecode);
            SensorsAPI.track("ICM2Click");
        } else if (viewId == R.id.tvDeleteClass) {
            //删除班级
            showDeleteClassDialog();
        } else if (viewId == R.id.rlClassName) {
            //班级名称修改
            ARouter.getInstance().build("/class/teacher/change/class/name").withString("classId", classId)
                    .withString("className", classInfo.name).navigation(this);
        } else if (viewId == R.id.rlClassmates) {
            //班级成员管理
            ARouter.getInstance().build("/class/teacher/member/manage").withString("classId", classId).navigation();
        }
    }

    private void showDeleteClassDialog() {
        TeacherRemindStudentTasksDialog dialog = ClassCreateDialogHelper.createTeacherRemindTasksDialog(mContext, new ClassCreateDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                //解散班级
                presenter.delClass(classId);
            }

            @Override
            public void doCancelAction() {

            }
        });
        dialog.setTitle("提示");
        dialog.setDesc("删除班级将解散所有班级成员");
        dialog.show();

    }

    @Override
    public void onGetInfoSucc(ClassDetailInfoEntity classInfo) {
        this.classInfo = classInfo;
        tvClassNum.setText(classInfo.invitecode);
        tvClassName.setText(classInfo.name);
        // realnum gets the unit appended; for example, 25 becomes "25人".
        tvClassmatesNum.setText(classInfo.realnum + "人");
    }

    @Override
    public void onGetInfoFail() {

    }

    @Override
    public void delClassSuccessChangeUI() {
        // NEW_TASK together with CLEAR_TOP reopens the class list route. If an instance of it is
        // already in the task, the activities above it, including this one, are cleared.
        ARouter.getInstance().build("/class/teacher/class/list").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
