/*
 * Shows the invitation notices for group gid and lets the user accept one. gid comes from route
 * injection, or from saved state after recreation. init builds a fixed, non-refreshing list,
 * attaches the presenter and requests the invitations. A successful load fills the adapter.
 * Tapping accept on a row sends that row's id to the presenter. A successful accept posts three
 * refresh events and closes the screen, and either failure also closes it.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.adapter.TeamBeInvitedAdapter;
import com.cyvitec.tiku.classes.ui.contract.TeamBeInviteContract;
import com.cyvitec.tiku.classes.ui.presenter.TeamBeInvitedPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.TeamBeInvitedEntity;
import com.cyvitec.tiku.lib.entity.classes.TeamBeInvitedRes;
import com.cyvitec.tiku.lib.util.rxbus.EvEngRefresh;
import com.cyvitec.tiku.lib.util.rxbus.EvMathSyncRefresh;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshHome;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshPlanList;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.List;

/**
 *<p>邀请通知列表</p>
 */
@Route(path= "/clas/teambeinvited")
public class TeamBeInvitedActivity extends BaseQkRyActivity<TeamBeInvitedPresenter,TeamBeInvitedAdapter>
        implements TeamBeInviteContract.View,BaseQuickAdapter.OnItemChildClickListener{

    /**
     * Set from the Intent by the route injector, and overridden by bundleData when the activity is
     * recreated.
     */
    @Autowired(name = "gid")
    public String  gid;
    @BindView(R2.id.tv_team_title)
    TextView tvTitle;
    /**
     * The same list is given to the adapter, so adapter positions index it directly. It stays null
     * until a non-empty result arrives.
     */
    private List<TeamBeInvitedEntity> list;


    @Override
    protected int initContentView() {
        return R.layout.clas_activity_team_plan_be_invited;
    }

    @Override
    public void initInjector() {
        DaggerClasActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication)getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

        // Saved state only exists on recreation. On a fresh launch the injected value is kept.
        if(savedInstanceState!=null){
            gid = savedInstanceState.getString("gid");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving gid lets a recreated screen request the same group's invitations again.
        outState.putString("gid", gid);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        // The UI is built before the presenter is attached and the request sent, so mAdapter
        // exists when the success callback arrives.
        initUI();
        presenter.attachView(this,this);
        presenter.getInviteList(gid);
    }

    @SuppressLint("WrongConstant")
    private void initUI(){
        initSmartRefresh(R.id.smartRefreshLayout);
        initRecyclerView(R.id.recyclerView);
        // Refresh and load-more are both off, so the list is loaded exactly once, in init.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL,false));
        mAdapter = new TeamBeInvitedAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        tvTitle.setText(getFuncName());
    }

    @OnClick({R2.id.iv_team_back})
    public void onViewClick(View view){
        if(view.getId() == R.id.iv_team_back){
           //返回
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // EvRefreshPlanList is posted on every back, including the header back icon, which routes
        // through here.
        super.onBackPressed();
        RxBus.getDefault().post(new EvRefreshPlanList());
    }

    @Override
    public void OnInviteListSuccess(TeamBeInvitedRes res) {
        // An empty or missing list leaves the adapter and the list field untouched.
        if(!AppUtil.isEmptyColls(res.list)){
            list = res.list;
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void OnInviteListFail() {
        finish();
    }

    @Override
    public void OnAcceptSuccess() {
        // Accepting tells three other screens to refresh before this one closes.
        RxBus.getDefault().post(new EvEngRefresh());
        RxBus.getDefault().post(new EvRefreshHome("-1"));
        RxBus.getDefault().post(new EvMathSyncRefresh());
        finish();
    }

    @Override
    public void OnAcceptFail() {
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the accept button acts. position maps into list because the adapter was given that
        // same list.
        if(view.getId() == R.id.tv_accept){
            //接受
            presenter.acceptInvite(String.valueOf(list.get(position).id));
        }
    }

    @Override
    public String getFuncName() {
        return "邀请通知";
    }
}
