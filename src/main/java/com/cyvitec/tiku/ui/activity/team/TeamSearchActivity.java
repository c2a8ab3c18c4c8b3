/*
 * Lets the user search for study groups by keyword and open one of the results. The single
 * button's label is the state shared between searchWatcher, which rewrites it as the query
 * changes, and onClick, which reads it to choose between closing the screen and searching.
 * Searches and row taps go to the injected presenter, which answers through showTeams,
 * showEmptyState and openTeam. The presenter is attached in initUiAndData and detached in
 * onDestroy.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners.OnItemClickListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.ui.adapter.TeamInfoAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.view.TeamSearchView;
import com.cyvitec.tiku.ui.presenter.TeamSearchPresenter;
import com.cyvitec.tiku.util.KeyboardUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Description: 搜索学习群
 */
public class TeamSearchActivity extends BaseTitleLoadRecyclerActivity implements OnItemClickListener, TeamSearchView {
	@Inject
	TeamSearchPresenter presenter;
	@BindView(R.id.etSearchKey)
	EditText etSearchKey;
	@BindView(R.id.btnSearch)
	Button btnSearch;
	@BindView(R.id.llSearchTeamContent)
	LinearLayout llSearchTeamContent;

	/**
	 * Sets the button to cancel when the field is empty and to search otherwise. The search label
	 * is only written when the text differs, so typing a second character leaves "搜索" untouched.
	 */
	TextWatcher searchWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The watcher detaches itself during the update and reattaches at the end, so it ends
			// up registered once.
			etSearchKey.removeTextChangedListener(this);
			if (s.length() == 0) {
				btnSearch.setText("取消");
			} else if (!"搜索".equals(btnSearch.getText().toString())) {
				btnSearch.setText("搜索");
			}
			etSearchKey.addTextChangedListener(this);
		}
	};

	/**
	 * 启动群搜索页面
	 *
	 * @param context
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, TeamSearchActivity.class));
	}

	@Override
	public int initContentView() {
		return R.layout.activity_search_team;
	}

	@Override
	public void initInjector() {
		mActivityComponent.inject(this);
	}

	@Override
	protected void initUiAndData(Bundle savedInstanceState) {
		presenter.attachView(this);

		// The cancel label is set before the watcher is attached, so tapping the button on an
		// untouched field closes the screen.
		btnSearch.setText("取消");
		KeyboardUtils.showKeyboard(this, etSearchKey);
		etSearchKey.addTextChangedListener(searchWatcher);
		// Returns true only for an Enter key event, so Enter is consumed without starting a
		// search. Actions that arrive without a key event return false.
		etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// 消费回车键事件
				return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
			}
		});

		// The empty view wraps the list inside llSearchTeamContent. Its retry repeats the search
		// with the field's current trimmed text.
		stateView = new EmptyStateView(mContext, llSearchTeamContent, recyclerView);
		stateView.setEmptyText("你搜索的群组不存在^_^");
		stateView.setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String searchKey = etSearchKey.getText().toString().trim();
				presenter.search(searchKey);
			}
		});

		loadController = new RecyclerManagerBuilder();
		adapter = new TeamInfoAdapter(mContext);
		pageHolder = loadController.create(adapter, new LinearLayoutManager(mContext));
		pageHolder.addItemDecoration(new DividerItemDecoration(mContext, 1));
		pageHolder.setOnItemClickListener(this);
		pageHolder.setMode(RecyclerMode.NONE).attachTo(recyclerView, mContext);

	}

	@Override
	public void onItemClick(RecyclerView.ViewHolder holder, int position) {
		// Only the group id goes to the presenter, which decides how the group is opened.
		TeamInfo teamInfo = (TeamInfo) adapter.getItem(position);
		presenter.checkTeam(teamInfo.id);
	}

	@OnClick(R.id.btnSearch)
	public void onClick() {
		// The label picks the action. Cancel closes the screen; anything else hides the keyboard
		// and searches the trimmed text, so "  abc " searches "abc".
		if ("取消".equals(btnSearch.getText().toString())) {
			finish();
		} else {
			KeyboardUtils.hideKeyboard(etSearchKey);
			String searchKey = etSearchKey.getText().toString().trim();
			presenter.search(searchKey);
		}
	}

	@Override
	public void openTeam(String id, boolean isMessage) {
		// isMessage picks the group's message screen, otherwise the group page. In both cases the
		// search screen closes after launching it.
		if (isMessage) {
			TeamMessageActivity.startWithAnchor(mContext, id, null);
		} else {
			LearnGroupActivity.start(mContext, id);
		}
		finish();
	}

	@Override
	public void showTeams(List<TeamInfo> result) {
		adapter.setData(result);
	}

	@Override
	public void showEmptyState() {
		super.showEmptyState();
		// Cleared after the base empty state so no earlier results stay in the list.
		adapter.clear();
	}

	@Override
	public void finish() {
		super.finish();
		// Hides the keyboard opened in initUiAndData on every way out, whether by cancel or after
		// opening a group.
		KeyboardUtils.hideActivityKeyboard(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		etSearchKey.removeTextChangedListener(searchWatcher);
		presenter.detachView();
	}
}
