/*
 * Pages through a class's members and lets a teacher remove one by tapping it and confirming a
 * dialog. init sets up the list and refresh layout, then loads the first page with offset "0".
 * Pull-down and a successful removal reload from "0", while load-more passes the current row count
 * as the offset. Each successful load sets isTeacher from the response's usertype, and that flag
 * picks the screen title and decides whether a tap opens the remove dialog.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassMemberEntity;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassMemberRes;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesRyActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.ClassMemberAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassManageMemberContract;
import com.cyvitec.tiku.new_classes.ui.dialog.ClassCreateDialogHelper;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassManageMemberPresenter;

@Route(path = "/class/teacher/member/manage")
public class ClassManageMemberActivity extends BaseClassesRyActivity<ClassManageMemberPresenter, ClassMemberAdapter>
        implements ClassManageMemberContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Set from the "classId" Intent extra by the companion Autowired class, and sent with every
     * member request and removal.
     */
    @Autowired(name = "classId")
    String classId;

    /**
     * Stays false until the first successful load, so taps made before then do nothing.
     */
    private boolean isTeacher;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_manage_member;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        setOnBack();

        initRecyclerView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        setOnBothRefreshListener();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ClassMemberAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this::onItemClick);
        // Only this first request passes true as the first argument; refresh, load-more and
        // post-removal reloads all pass false.
        presenter.getMemberList(true, classId, "0");
    }

    @Override
    public void onGetMemberSuc(String offset, ClassMemberRes memberRes) {
        // A usertype of "1" marks the caller as a teacher. Any other value, including null, counts
        // as non-teacher, because TextUtils.equals handles null.
        isTeacher = TextUtils.equals("1", memberRes.usertype);
        setCenterText(isTeacher ? "成员管理" : "班级成员");

        // An empty later page leaves the adapter as it is. An empty first page clears the rows
        // already shown.
        if (AppUtil.isEmptyColls(memberRes.list)) {
            if (TextUtils.equals("0", offset)) {
                mAdapter.setNewData(new ArrayList<>());
            }
            return;
        }

        // Offset "0" means a fresh first page, so its rows go through presenter.parseStudentList
        // and replace the list. A later page is appended as it came, without that parsing.
        if (TextUtils.equals("0", offset)) {
            mAdapter.setNewData(presenter.parseStudentList(memberRes.list));
        } else {
            mAdapter.addData(memberRes.list);
        }
    }

    @Override
    public void onGetMemberFail() {

    }

    @Override
    public void onRemoveMemberSuc() {
        // Reloads from the first page instead of deleting the row locally, so the list matches the
        // server after a removal.
        presenter.getMemberList(false, classId, "0");
    }

    @Override
    public void onRemoveMemberFail() {

    }

    @Override
    public void onPullDown() {
        presenter.getMemberList(false, classId, "0");
    }

    @Override
    public void loadMore() {
        // The row count is the next offset. For example, with 20 rows shown this asks for offset
        // "20", and the reply is appended below them.
        int size = mAdapter.getData().size();
        presenter.getMemberList(false, classId, String.valueOf(size));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops rapid repeat taps, so one tap cannot open two removal dialogs.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if (!isTeacher) {
            return;
        }
        // The dialog listener captures the tapped entity. Only OK posts removal of its uid from
        // classId; cancel does nothing.
        showDialog((ClassMemberEntity) adapter.getItem(position));
    }

    private void showDialog(ClassMemberEntity entity) {
        ClassCreateDialogHelper.createRemoveMemberDialog(mContext, new ClassCreateDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                presenter.postRemoveMember(entity.uid, classId);
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
