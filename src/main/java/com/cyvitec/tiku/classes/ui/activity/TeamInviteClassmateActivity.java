/*
 * Shows a paged list of a class's classmates and lets the user send each one an invite for the
 * gid. init attaches the presenter, builds the list UI and asks for the page at offset 0. The
 * presenter answers through OnGetListSuccess, which replaces the rows for offset 0 or appends them
 * otherwise, and turns off load-more once the adapter holds total rows. Pull-down reloads from 0,
 * load-more asks from the current row count, and a successful invite marks its row as invited. gid
 * and classid come from intent extras and are written to saved instance state.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.adapter.TeamInviteClassmateAdapter;
import com.cyvitec.tiku.classes.ui.contract.TeamInviteClassmateContract;
import com.cyvitec.tiku.classes.ui.presenter.TeamInviteClassMatePresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.TeamClassesAllUserRes;
import com.cyvitec.tiku.lib.entity.classes.TeamClassesUserItem;

import java.util.List;

@Route(path = "/clas/teaminviteclassmate")
public class TeamInviteClassmateActivity extends BaseQkRyActivity<TeamInviteClassMatePresenter, TeamInviteClassmateAdapter>
        implements TeamInviteClassmateContract.View, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R2.id.rl_classmate_search)
    RelativeLayout rlSearch;
    @BindView(R2.id.tv_team_title)
    TextView tvTitle;
    /**
     * The generated ARouter injector reads this from the "gid" intent extra; bundleData can
     * overwrite it from a bundle, and it is passed with invites and to the search screen.
     */
    @Autowired(name = "gid")
    public String gid;
    @Autowired(name = "classid")
    public String classid;
    /**
     * Set only when a page at offset 0 arrives with items; invite clicks index into it by row
     * position.
     */
    private List<TeamClassesUserItem> list;

    private TeamClassesAllUserRes res;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_team_invite_classmate;
    }

    @Override
    public void initInjector() {
        DaggerClasActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Only a non-null bundle replaces the ids, with the values saved under the same keys; with
        // null the fields keep what they had.
        if (bundle != null) {
            gid = bundle.getString("gid");
            classid = bundle.getString("classid");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the keys bundleData reads back.
        outState.putString("gid", gid);
        outState.putString("classid", classid);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        initUI();
        // Offset 0 makes OnGetListSuccess treat the reply as a first page and replace the adapter
        // data.
        presenter.getAllClassMatesList(classid, 0);
    }

    @SuppressLint("WrongConstant")
    private void initUI() {
        initSmartRefresh(R.id.smartRefreshLayout);
        initRecyclerView(R.id.recyclerView);
        setOnBothRefreshListener();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new TeamInviteClassmateAdapter();
        mAdapter.setOnItemChildClickListener(this);
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        // The empty view is inflated against recyclerView for its layout params without being
        // attached, then handed to the EmptyQkLayout.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.clas_view_empty_invite, recyclerView, false);
        TextView textView = viewGroup.findViewById(R.id.tvNoData);
        textView.setText("班级同学\n都还未制定学习计划");
        emptyQkLayout.setEmptyView(viewGroup);
        recyclerView.setAdapter(mAdapter);
        tvTitle.setText(getFuncName());
    }

    @OnClick({R2.id.iv_team_back, R2.id.rl_classmate_search})
    public void onViewClick(View view) {
        int vId = view.getId();
        if (vId == R.id.iv_team_back) {
            finish();
        } else if (vId == R.id.rl_classmate_search) {
            // The search screen gets the same gid, so invites sent from there use the same value.
            TeamSearchClassmateActivity.actionLaunch(this, gid);
        }
    }

    @Override
    public void OnGetListSuccess(TeamClassesAllUserRes res, int start) {
        this.res = res;
        if (!AppUtil.isEmptyColls(res.list)) {
            // Offset 0 means a first load or a refresh, so the data is replaced; any other offset
            // appends, e.g. start 20 adds the next page after 20 existing rows.
            if (start == 0) {
                list = res.list;
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(res.list);
            }
        } else {
            // An empty page shows the empty view whatever the offset, including an empty later
            // page.
            showEmptyView();
        }
        // Everything has been loaded, so stop offering load-more
        if (res.total <= mAdapter.getData().size()) {
            smartRefreshLayout.setEnableLoadmore(false);
            smartRefreshLayout.setEnableFooterTranslationContent(false);
        }
    }

    @Override
    public void OnGetListFail() {
        // Any list failure, first page or later, closes the screen.
        finish();
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        // Reloads from offset 0, which replaces the adapter data rather than appending.
        presenter.getAllClassMatesList(classid, 0);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // The next offset is the number of rows already shown: with 20 rows the request starts at
        // 20.
        int start = mAdapter.getData().size();
        presenter.getAllClassMatesList(classid, start);
    }

    @Override
    public String getFuncName() {
        return "邀请同学";
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int vId = view.getId();
        if (vId == R.id.tv_invite) {
            // Looks up the uid in list by adapter position and passes the position through the
            // presenter so OnSendSuccess can update that row.
            presenter.sendInvite(list.get(position).uid, gid, position);
        } else if (vId == R.id.iv_team_back) {
            onBackPressed();
        }
    }

    @Override
    public void OnSendSuccess(int pos) {
        // Marks the item invited in the adapter's data and redraws only that row.
        mAdapter.getData().get(pos).isinvite = 1;
        mAdapter.notifyItemChanged(pos);
    }

    @Override
    public void OnSendFail() {

    }
}
