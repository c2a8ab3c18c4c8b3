/*
 * Lists pending team join requests as system messages and lets the owner accept, refuse or ignore
 * each one; the presenter performs accept and reject. The callbacks onAgreed, onRefused and
 * onIgnored give each handled request a status in the adapter's map, keyed by requesting account
 * (1 agreed, 2 refused, 3 ignored, 0 still waiting), and delete its system message. The activity
 * tracks the member count. Once the count reaches 10, every request still waiting goes to the
 * presenter for rejection, both after a load and after an accept. Leaving by back or by the title
 * button returns RESULT_OK with whether any request was agreed.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.ui.adapter.SystemMessageAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.view.TeamVerifyView;
import com.cyvitec.tiku.ui.presenter.TeamVerifyPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TeamWaitVerifyActivity extends BaseTitleLoadRecyclerActivity
	implements SystemMessageAdapter.OnActionListener, TeamVerifyView {
    @Inject
    TeamVerifyPresenter presenter;
    @BindView(R.id.activity_team_list)
    LinearLayout activity_team_list;
    String teamId;//群id
    /**
     * Set only when a request is agreed. It is returned as "isNeedRefresh" so the caller can tell
     * whether membership changed.
     */
    boolean hasChanged;
    /**
     * Starts as the team size passed to start and rises by one per agreed request; compared
     * against 10.
     */
    int memberCount;

    @Override
    public void acceptRequest(int position) {
	// The item at position is fetched twice, for the message and for its sender account, and the
	// position is passed along with them.
	presenter.accept((SystemMessage) adapter.getItem(position),
		position, teamId, ((SystemMessage) adapter.getItem(position)).getFromAccount());
    }

    @Override
    public void rejectRequest(int position) {
	presenter.reject((SystemMessage) adapter.getItem(position),
		position, teamId, ((SystemMessage) adapter.getItem(position)).getFromAccount());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
	// Both values are saved so a recreated screen keeps the team and a count that includes accepts
	// made here.
	outState.putString("teamId", teamId);
	outState.putInt("memberCount", memberCount);
	super.onSaveInstanceState(outState);
    }

    @Override
    public int initContentView() {
	return R.layout.activity_team_course_or_grade;
    }

    @Override
    public void initInjector() {
	mActivityComponent.inject(this);
    }

    /**
     * @param activity            跳转者
     * @param teamId              群id
     * @param requestCode         请求id
     * @param totalMembers        总成员数
     */
    public static void start(Context activity, String teamId,  int totalMembers,int requestCode) {
	// Arguments are team id, member count, then request code; the context must be an Activity for
	// the cast below.
	Intent intent = new Intent(activity, TeamWaitVerifyActivity.class);
	intent.putExtra("teamId", teamId);
	intent.putExtra("memberCount", totalMembers);
	((Activity) activity).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
	final Intent intent = getIntent();
	if (intent != null) {
	    teamId = intent.getStringExtra("teamId");
	    memberCount = intent.getIntExtra("memberCount", 0);
	}
	// The saved id is used only when the intent gave none.
	if (TextUtils.isEmpty(teamId) && savedInstanceState != null) {
	    teamId = savedInstanceState.getString("teamId");
	}
	// The saved count takes precedence over the intent, so a restored screen keeps the count it
	// had.
	if (savedInstanceState != null) {
	    memberCount = savedInstanceState.getInt("memberCount");
	}
	rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
	// Attached and given the team id before the first loadMessages call below.
	presenter.attachView(this);
	presenter.setTeamId(teamId);
	tvTitleTitle.setText("待审核");
	//初始化stateView
	stateView = new EmptyStateView(mContext, activity_team_list, recyclerView);
	// Retry repeats the same load used at startup.
	stateView.setRetryListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		presenter.loadMessages();
	    }
	});

	loadController = new RecyclerManagerBuilder();
	// 适配器
	adapter = new SystemMessageAdapter(mContext, this);
	pageHolder = loadController.create(adapter, new LinearLayoutManager(mContext));
	pageHolder.addItemDecoration(new DividerItemDecoration(mContext, 1));

	pageHolder
		.setMode(RecyclerMode.NONE)
		.into(recyclerView, mContext);
	presenter.loadMessages();
	// Paired with registerObserver(false) in onDestroy.
	presenter.registerObserver(true);
    }

    @Override
    public void onBackPressed() {
	// Gives the same result as the title back button, so both exits report hasChanged.
	Intent intent = new Intent();
	intent.putExtra("isNeedRefresh", hasChanged);
	setResult(RESULT_OK, intent);
	super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
	presenter.registerObserver(false);
	presenter.detachView();
	super.onDestroy();
    }

    @OnClick({R.id.tvTitleBack})
    public void onClick(View view) {
	Intent intent = new Intent();
	intent.putExtra("isNeedRefresh", hasChanged);
	setResult(RESULT_OK, intent);
	finish();
    }

    @Override
    public void onAgreed(int position) {
	hasChanged = true;
	markHandled(position, 1);
	memberCount++;
	// Example: with 9 members, accepting one makes 10, shows the limit toast and sends all
	// still-waiting requests for rejection. The accepted row keeps status 1.
	if (memberCount >= 10) {
	    showToastMsg("一个群最多包含10个成员");
	    submitPendingIfFull(0);
	}
    }

    @Override
    public void onRefused(int position) {
	markHandled(position, 2);
    }

    @Override
    public void onIgnored(SystemMessage message) {
	((SystemMessageAdapter) adapter).getStatusMap().put(message.getFromAccount(), 3);
	adapter.notifyDataSetChanged();
	NIMClient.getService(SystemMessageService.class).deleteSystemMessage(message.getMessageId());
    }

    /**
     * Marks the row at position with the target status, redraws, and deletes its system message
     * through the messaging service. The row itself stays in the adapter data.
     */
    private void markHandled(int position, int target) {
	SystemMessage message = (SystemMessage) adapter.getItem(position);

	((SystemMessageAdapter) adapter).getStatusMap().put(message.getFromAccount(),target);
	adapter.notifyDataSetChanged();

	NIMClient.getService(SystemMessageService.class).deleteSystemMessage(message.getMessageId());

    }

    // Once the team is full, requests not yet handled are collected and passed to the presenter
    private void submitPendingIfFull(int statusCurrent ) {
	// Below 10 members nothing happens, so a team with room keeps every request open.
	if (memberCount < 10)
	    return;
	Map<String, Integer> array = ((SystemMessageAdapter) adapter).getStatusMap();

	List<SystemMessage> items = adapter.getData();
	List<SystemMessage> pending = new ArrayList<>();
	if (items != null) {
	    for (SystemMessage item : items) {
		// Rows with no status take statusCurrent and, when that is 0, count as waiting. Rows
		// already at 0 are collected again, while 1, 2 and 3 are skipped. Example: statuses {a:1,
		// b:none, c:0} yield pending [b, c], and b is stored as 0.
		Integer status = array.get(item.getFromAccount());
		if (status == null) {
		    array.put(item.getFromAccount(), statusCurrent);
		    if (statusCurrent == 0) {
			pending.add(item);
		    }
		} else if (status == 0) {
		    pending.add(item);
		}
	    }
	    adapter.notifyDataSetChanged();
	}

	// Called even when pending is empty, including when the adapter has no data.
	presenter.rejectPending(pending);
    }

    @Override
    public void onMessagesLoaded(List<SystemMessage> messages) {
	// Replaces the list, then checks the limit at once, so opening a full team's screen sends any
	// waiting requests for rejection.
	adapter.setData(messages);
	submitPendingIfFull(0);
    }
}
