/*
 * Lists the student's classes and routes from them: init wires a vertical RecyclerView to
 * MyClassAdapter and asks the presenter to load classes, and the presenter's showClasses replaces
 * the adapter data. A tap on a row opens a class detail page by its id. A tap on a row's
 * enterClass child opens the student detail page, and a tap on its inviteOther child opens the
 * invite screen with the class's invite code. The list is reloaded when a new intent arrives, and
 * again when the join-class screen, opened for a result, returns RESULT_OK.
 */
package com.cyvitec.tiku.new_classes.ui.activity.student;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.InviteMemberActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.student.MyClassAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.student.MyClassContract;
import com.cyvitec.tiku.new_classes.ui.presenter.student.MyClassPresenter;

import java.util.List;

@Route(path = "/class/student/myClass")
public class MyClassActivity extends BaseClassesComActivity<MyClassPresenter> implements MyClassContract.View, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created with the activity, so it exists before init attaches listeners and sets it on the
     * RecyclerView.
     */
    private MyClassAdapter mAdapter = new MyClassAdapter();

    /**
     * Request code for the join-class screen; onActivityResult reloads the list only for this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE_MY_CLASS = 0x108;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyClassActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_my_class;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        // Attached first because loadClasses at the end of init answers through this view's
        // showClasses.
        presenter.attachView(this, this);

        setOnBack();
        setCenterText("我的班级");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            // Rows that are not TeacherClassListEntity, or that have an empty id, are ignored, so
            // no detail route is built without a classId.
            if (item instanceof TeacherClassListEntity) {
                TeacherClassListEntity entity = (TeacherClassListEntity) item;
                if (!TextUtils.isEmpty(entity.id)) {
                    ARouter.getInstance()
                            .build("/class/detail/teacher")
                            .withString("classId", entity.id)
                            .navigation();
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        presenter.loadClasses();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this running instance receives a new intent, the class list is fetched again rather
        // than keeping the old rows.
        presenter.loadClasses();
    }

    public void onJoinClass(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Source 2 makes StudentJoinClassActivity set RESULT_OK and finish after a successful
        // join, which returns control to onActivityResult here.
        ARouter.getInstance().build("/class/student/StudentJoinClass")
                .withInt("source", 2)
                .navigation(this, REQUEST_CODE_MY_CLASS);
    }

    @Override
    public void showClasses(List<TeacherClassListEntity> entities) {
        // Replaces the whole list rather than appending to it.
        mAdapter.setNewData(entities);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        // A position with no item yields null, and the tap is dropped.
        TeacherClassListEntity entity = mAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.enterClass) {
            ARouter.getInstance()
                    .build("/class/detail/student")
                    .withString("classId", entity.id)
                    .navigation(this);
        } else if (viewId == R.id.inviteOther) {
            InviteMemberActivity.start(this, entity.invitecode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MY_CLASS && resultCode == Activity.RESULT_OK) {
            presenter.loadClasses();
        }
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
