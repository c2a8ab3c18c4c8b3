/*
 * Shows one study group's details, chosen by group id, and lets the user apply to join it.
 * initUiAndData attaches LearnGroupPresenter, takes the id from the intent or else from saved
 * state, finishes when neither has one, and then asks for the details. The presenter answers
 * through onDetailLoaded, which fills the text fields, the activity ring and the member layout
 * with the owner first. The apply button calls applyJoin, and hideApplyButton and showError are
 * the presenter's callbacks. onSaveInstanceState stores the id so a recreated activity can find it
 * again.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.CircleProgressView;
import com.cyvitec.tiku.customview.GroupUserLayout;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.lib.entity.team.TeamDetail;
import com.cyvitec.tiku.lib.entity.team.TeamMember;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.view.LearnGroupView;
import com.cyvitec.tiku.ui.presenter.LearnGroupPresenter;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.EmptyChecker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LearnGroupActivity extends BaseTitleLoadActivity implements LearnGroupView {
    @Inject
    LearnGroupPresenter presenter;

    /**
     * Resolved once in readArguments and used for both the detail request and the join request.
     */
    private String groupId;

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.guLayout)
    GroupUserLayout guLayout;
    @BindView(R.id.tvGroupGradeAndSubject)
    TextView tvGroupGradeAndSubject;
    @BindView(R.id.tvGroupBookVersion)
    TextView tvGroupBookVersion;
    @BindView(R.id.tvGroupDesc)
    TextView tvGroupDesc;
    @BindView(R.id.progress)
    CircleProgressView progress;
    @BindView(R.id.tvApply)
    TextView tvApply;
    @BindView(R.id.tvScores)
    TextView tvScores;
    @BindView(R.id.tvNotes)
    TextView tvNotes;
    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;

    public static void start(Context context, String gid) {
        Intent intent = new Intent(context, LearnGroupActivity.class);
        intent.putExtra("gid", gid);
        context.startActivity(intent);
    }

    /**
     * The id is taken from the intent first, then from saved state only if the intent gave
     * nothing, and the screen finishes if it is still empty.
     */
    private void readArguments(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("gid");
        }
        if (TextUtils.isEmpty(groupId) && savedInstanceState != null) {
            groupId = savedInstanceState.getString("gid");
        }
        if (TextUtils.isEmpty(groupId)) {
            finish();
        }
    }

    private void loadDetail() {
        presenter.loadDetail(groupId);
    }

    private void showDetail(TeamDetail detail) {
        // Shows the grade name built from info.grade followed directly by cname, with no
        // separator.
        tvGroupGradeAndSubject.setText(DisplayUtil.getGradeName(String.valueOf(detail.info.grade))
                + detail.info.cname);
        tvGroupBookVersion.setText(detail.info.ename);
        tvScores.setText(detail.info.scores);
        tvNotes.setText(String.valueOf(detail.info.notes));
        if (detail.info != null) {
            tvGroupDesc.setText(detail.info.intro);
        }
        // Multiplying before dividing keeps integer precision. For example, with nusers 3 and
        // users 8 this gives 300 / 8 = 37.
        int percent = detail.info.nusers * 100 / detail.info.users;
        progress.setProgress(percent);
        progress.setTxtHint("活跃度");

        showMembers(detail);
    }

    private void joinGroup() {
        presenter.applyJoin(groupId);
    }

    private void showMembers(TeamDetail data) {
        this.guLayout.setGroupName(data.info.name);
        this.guLayout.setGroupOrder(EmptyChecker.formatRank(data.info.rank));
        this.guLayout.setGroupId(data.info.id);
        this.guLayout.setUsers(getOtherMembers(data));
        // With ten or more members the apply button is hidden and a "group is full" toast is
        // shown.
        if (data.user.size() >= 10) {
            tvApply.setVisibility(View.INVISIBLE);
            MessageToast.showToast("这个小组已经满了～～", Toast.LENGTH_LONG);
        }
    }

    /**
     * 获取成员列表，组长排在第一个
     */
    private List<TeamMember> getOtherMembers(TeamDetail data) {
        // The owner goes first and the others keep their original order. For example, with members
        // [A, B(owner), C] the result is [B, A, C]. If no member matches the owner uid, the list
        // keeps the original order.
        List<TeamMember> users = new ArrayList<>();
        // 先找到owner放在第一个
        String ownerUid = data.info.uid;
        TeamMember ownerUser = null;
        // A plain assignment inside the loop, so if several members match the owner uid, the last
        // one wins.
        for (int i = 0; i < data.user.size(); i++) {
            TeamMember user = data.user.get(i);
            if (TextUtils.equals(ownerUid, user.uid)) {
                ownerUser = user;
            }
        }
        if (ownerUser != null) {
            users.add(ownerUser);
        }
        // This second pass skips every member whose uid equals the owner's, so none of them is
        // added twice.
        for (int i = 0; i < data.user.size(); i++) {
            TeamMember user = data.user.get(i);
            if (!TextUtils.equals(ownerUid, user.uid)) {
                users.add(user);
            }
        }
        return users;
    }

    @Override
    public void hideApplyButton() {
        tvApply.setVisibility(View.INVISIBLE);
        MessageToast.showToast("", Toast.LENGTH_SHORT);
    }

    @Override
    public void onDetailLoaded(TeamDetail data) {
        showDetail(data);
    }

    @Override
    public void showError(String message) {
        MessageToast.showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_learn_group;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        readArguments(savedInstanceState);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("学习小组");

        loadDetail();
    }

    @OnClick({R.id.tvTitleBack, R.id.tvApply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                this.finish();
                break;
            case R.id.tvApply:
                joinGroup();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The id is written only when it is non-null, so restoring from a bundle without it falls
        // back to finish() in readArguments.
        if (groupId != null) {
        outState.putString("gid", groupId);
        }
        // Sets this class's class loader on the bundle before the base class saves into it.
        outState.setClassLoader(getClass().getClassLoader());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops a late detail or join result from touching views
        // that are being destroyed.
        presenter.detachView();
        super.onDestroy();
    }
}
