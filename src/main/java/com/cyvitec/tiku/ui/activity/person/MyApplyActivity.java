/*
 * Lists the user's team applications in a refreshable list and opens a team's group screen when a
 * row is tapped. initUiAndData attaches the injected ApplyPresenter, styles the title and builds
 * an empty-state view whose retry reloads. It also sets up a RecyclerHelper around a
 * TeamApplyAdapter, then asks for the first load. The presenter answers through the view
 * callbacks, and showTeams replaces the adapter data. The presenter is attached in initUiAndData
 * and detached in onDestroy.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.listener.OnRefreshListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.ui.adapter.TeamApplyAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.activity.team.LearnGroupActivity;
import com.cyvitec.tiku.ui.view.ApplyView;
import com.cyvitec.tiku.ui.view.TeamView;
import com.cyvitec.tiku.ui.presenter.ApplyPresenter;

import java.util.List;

import javax.inject.Inject;

public class MyApplyActivity extends BaseTitleLoadRecyclerActivity implements ItemClickListeners.OnItemClickListener, OnRefreshListener, ApplyView, TeamView {
    @Inject
    ApplyPresenter presenter;

    /**
     * Returned by RecyclerManagerBuilder.build; the decoration, item-click listener, mode and
     * refresh listener are all set on it before it is attached to recyclerView.
     */
    RecyclerHelper recyclerManager;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R.id.linNoData)
    LinearLayout linNoData;
    @BindView(R.id.linApplyContent)
    LinearLayout linApplyContent;


    /**
     * Starts the screen with no extras; the list is fetched when initUiAndData runs.
     */
    public static void start(Context context) {
        Intent stupYear = new Intent(context, MyApplyActivity.class);
        context.startActivity(stupYear);
    }


    @Override
    public int initContentView() {
        return R.layout.activity_my_apply;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("我的小组申请");

        // stateView, recyclerView, loadController and adapter are inherited fields that are
        // assigned here; linApplyContent is the container handed to the empty-state view.
        stateView = new EmptyStateView(mContext, linApplyContent, recyclerView);
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadTeams();
            }
        });
        loadController = new RecyclerManagerBuilder();
        adapter = new TeamApplyAdapter(mContext, this);
        recyclerManager = loadController.build(adapter, new LinearLayoutManager(mContext));
        recyclerManager.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        recyclerManager.setOnItemClickListener((ItemClickListeners.OnItemClickListener) this);
        // Only a refresh listener is registered. The activity keeps no page counter, so every load
        // asks the presenter for the whole list again.
        recyclerManager.setMode(RecyclerMode.TOP).setOnRefreshListener((OnRefreshListener) this).attachTo(recyclerView, mContext);
        reloadTeams();
    }


    @OnClick(R.id.tvTitleBack)
    public void onClick() {
        finish();
    }


    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }


    private void reloadTeams() {
        presenter.loadMyApplies();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int pos) {
        // pos indexes the adapter's current data, so the cast relies on every item being a
        // TeamInfo supplied by showTeams.
        TeamInfo team = (TeamInfo) adapter.getItem(pos);
        LearnGroupActivity.start(mContext, team.id);
    }

    @Override
    public void onMessage(String msg) {
        // Messages go back to the presenter rather than being displayed here.
        presenter.handleMessage(msg);

    }

    @Override
    public void showTeams(List<TeamInfo> lists) {
        // Each result replaces the whole list and the adapter redraws everything; an empty list
        // just leaves no rows, since stateView is not switched here.
        adapter.setData(lists);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        reloadTeams();

    }

    /**
     * Load-more repeats the full reload, because no offset is tracked.
     */
    @Override
    public void onLoadMore() {
        reloadTeams();
    }
}
