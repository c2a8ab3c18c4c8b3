/*
 * A list screen showing the user's teams, backed by an injected presenter that loads the teams,
 * recent team conversations and system messages and pushes them back through the view callbacks
 * into a TeamAdapter. Setup in initUiAndData attaches the presenter, builds the empty-state view,
 * the adapter and the recycler with a search header, then registers observers and loads data.
 * Those observers are unregistered and the presenter detached in onDestroy. Child screens report
 * back through onActivityResult using request codes 400 (team created) and 3000 (team message
 * screen, which may return a team id to drop from the list).
 */
package com.cyvitec.tiku.ui.activity.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.listener.OnRefreshListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.ui.adapter.TeamAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.view.TeamListView;
import com.cyvitec.tiku.ui.presenter.TeamListPresenter;
import com.cyvitec.tiku.util.EventTracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TeamListActivity extends BaseTitleLoadRecyclerActivity implements View.OnClickListener,
    ItemClickListeners.OnItemClickListener, OnRefreshListener, TeamListView
{
    /**
     * Filled by initInjector through the activity component, so it is null until that runs.
     */
    @Inject
    TeamListPresenter presenter;

    @BindView(R.id.activity_team_list)
    LinearLayout activity_team_list;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, TeamListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra stored under "teamId" is read in initUiAndData, which opens that team's message
     * screen right away on top of this list.
     */
    public static void startWithTeamId(Context context, String teamId)
    {
        Intent intent = new Intent(context, TeamListActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh()
    {
        // Pull-to-refresh reloads with false, unlike the retry button and the first-load path in
        // onActivityResult, which pass true.
        presenter.loadTeams(false);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position)
    {
        // Request code 3000 must match the branch in onActivityResult that removes a team whose id
        // the message screen returns.
        TeamInfo teamInfo = (TeamInfo) adapter.getItem(position);
        TeamMessageActivity.startForResult(mContext, teamInfo.id, 3000, teamInfo.cid, String.valueOf(teamInfo.grade));
    }

    @Override
    public void showTeams(List<TeamInfo> teams)
    {
        adapter.setData(teams);
    }

    @Override
    public void setRecentContacts(Map<String, RecentContact> recentContactMap)
    {
        ((TeamAdapter) adapter).setRecentContacts(recentContactMap);
    }

    /**
     * Rebuilds the adapter's recent-contact map from scratch with team sessions only, keyed by
     * contact id. Example: recentContacts [A (Team), C (P2P)] gives a new map of just {A}, so any
     * team contact held earlier but absent from this list is no longer in the map.
     */
    @Override
    public void onRecentContactsLoaded(List<RecentContact> recentContacts)
    {
        Map<String, RecentContact> map = new HashMap<>();
        Map<String, RecentContact> mapOld = ((TeamAdapter) adapter).getRecentContacts();
        for(RecentContact recentContact : recentContacts)
        {
            if(recentContact.getSessionType() == SessionTypeEnum.Team)
            {
                // For each matching team contact, the first entry with the same contact id is
                // removed from the adapter's current map before the new map replaces it.
                if(mapOld != null)
                {
                    Iterator<Map.Entry<String, RecentContact>> iterator =
                        mapOld.entrySet().iterator();
                    while(iterator.hasNext())
                    {
                        Map.Entry<String, RecentContact> entry = iterator.next();
                        if(TextUtils.equals(entry.getValue().getContactId(),
                            recentContact.getContactId()))
                        {
                            iterator.remove();
                            break;
                        }
                    }
                }

                map.put(recentContact.getContactId(), recentContact);
            }
        }
        ((TeamAdapter) adapter).setRecentContacts(map);
        // A full refresh, because any row may show a changed recent contact.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSystemMessages(Map<String, SystemMessage> systemMessages)
    {
        ((TeamAdapter) adapter).setSystemMessages(systemMessages);
    }

    @Override
    public int initContentView()
    {
        return R.layout.activity_team_list;
    }

    @Override
    public void initInjector()
    {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState)
    {
        // Attached first so the presenter can call back into this view once loadData runs at the
        // end.
        presenter.attachView(this);
        Intent intent = getIntent();
        if(intent != null)
        {
            String teamId = intent.getStringExtra("teamId");
            if(!TextUtils.isEmpty(teamId))
            {
                // Opened before the list is built, so an id passed through startWithTeamId jumps
                // straight into that team.
                TeamMessageActivity.startWithAnchor(mContext, teamId, null);
            }
        }
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("\u6211\u7684\u5c0f\u7ec4");
        tvTitleRight.setText("\u521b\u5efa");
        tvTitleRight.setTextColor(Color.WHITE);
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            mContext.getResources().getDimension(R.dimen.sp_14));

        // The retry and empty views depend on activity_team_list, which the view binding has set
        // by this point.
        stateView = new EmptyStateView(mContext, activity_team_list, recyclerView);
        stateView.setOnRetryClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.loadTeams(true);
            }
        });

        ViewGroup emptyLayout = (ViewGroup) LayoutInflater.from(mContext)
            .inflate(R.layout.activity_team_list_no_data, activity_team_list, false);
        // The empty view has its own create button and search row, both routed to onClick like the
        // title and header views.
        emptyLayout.findViewById(R.id.btnCreateTeam).setOnClickListener(this);
        emptyLayout.findViewById(R.id.rlSearchContent).setOnClickListener(this);
        stateView.setEmptyView(emptyLayout);

        loadController = new RecyclerManagerBuilder();
        // Must exist before loadData, since the presenter callbacks cast adapter to TeamAdapter.
        adapter = new TeamAdapter(mContext);
        pageHolder =
            loadController.create(adapter, new LinearLayoutManager(mContext));
        pageHolder.addItemDecoration(new DividerItemDecoration(1,
            ContextCompat.getDrawable(mContext, R.drawable.team_list_item_decoration)));
        pageHolder.setOnItemClickListener(this);
        // TOP mode with this activity as the refresh listener enables pull-to-refresh from the
        // top, handled by onRefresh.
        pageHolder.setMode(RecyclerMode.TOP).setOnRefreshListener(this).into(recyclerView, mContext);
        ViewGroup searchLayout = (ViewGroup) LayoutInflater.from(mContext)
            .inflate(R.layout.func_contacts_search_item, activity_team_list, false);
        searchLayout.findViewById(R.id.rlSearchContent).setOnClickListener(this);
        TextView viewMargin = (TextView) searchLayout.findViewById(R.id.tvViewMargin);
        RelativeLayout.LayoutParams layoutParams =
            ((RelativeLayout.LayoutParams) viewMargin.getLayoutParams());
        // Clears the margins of the margin view inside the search header before it is added as the
        // list header.
        layoutParams.setMargins(0, 0, 0, 0);
        pageHolder.addHeaderView(searchLayout);

        // Paired with registerObservers(false) in onDestroy.
        presenter.registerObservers(true);
        presenter.loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 400)
        {
            // With teams already listed, a new team is fetched by a plain refresh; an empty list
            // instead reloads with true, as the retry button does.
            if(adapter.getData() != null && adapter.getData().size() > 0)
            {
                presenter.loadTeams(false);
            }
            else
            {
                presenter.loadTeams(true);
            }
        }
        else if(resultCode == Activity.RESULT_OK && requestCode == 3000)
        {
            if(data != null)
            {
                // The message screen returns the id of a team to drop from the local list.
                // Example: list [t1, t2], returned id t1 leaves [t2] and the list is redrawn;
                // returned t2 from [t2] leaves an empty list and shows the empty state.
                String teamId = data.getStringExtra("teamId");
                if(!TextUtils.isEmpty(teamId))
                {
                    List<TeamInfo> teamInfos = adapter.getData();
                    if(teamInfos != null && teamInfos.size() > 0)
                    {
                        // An iterator is used so the matched item can be removed while walking the
                        // list; only the first match is removed.
                        Iterator<TeamInfo> iterator = teamInfos.iterator();
                        while(iterator.hasNext())
                        {
                            TeamInfo teamInfo = iterator.next();
                            if(TextUtils.equals(teamId, teamInfo.id))
                            {
                                iterator.remove();
                                break;
                            }
                        }

                        if(teamInfos.size() == 0)
                        {
                            showEmptyState();
                        }
                        else
                        {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @OnClick({ R.id.tvTitleBack, R.id.tvTitleRight })
    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.tvTitleRight:
            // The title button and the empty view's create button take the same path, launching
            // team creation with request code 400.
            case R.id.btnCreateTeam:
                EventTracker.onTeamListClick(mContext, "\u521b\u5efa");
                EventTracker.onCreateTeamSource(mContext, "\u6211\u7684\u5c0f\u7ec4");
                CreateTeamPrepareActivity.launch(mContext, "", "", 400);
                break;
            // Reached from both the list header and the empty view's search row.
            case R.id.rlSearchContent:
                EventTracker.onTeamListClick(mContext, "\u641c\u7d22");
                TeamSearchActivity.start(mContext);
                break;
            case R.id.tvTitleBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops presenter observers once the screen is gone, mirroring the registration in
        // initUiAndData.
        presenter.registerObservers(false);
        presenter.detachView();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Clears the SDK's current chatting account for team sessions while this screen is hidden,
        // undoing the value set in onResume.
        NIMClient.getService(MsgService.class).setChattingAccount(
            MsgService.MSG_CHATTING_ACCOUNT_NONE, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.Team);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // While the list is visible, the SDK is told the user is viewing "all" team sessions.
        NIMClient.getService(MsgService.class).setChattingAccount(
            "all", com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.Team);
    }
}
