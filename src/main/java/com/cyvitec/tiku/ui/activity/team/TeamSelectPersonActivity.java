/*
 * Lets the user pick up to nine friends for a course and returns them to the caller. Grade, course
 * and request code come from the launching Intent, fall back to the saved Bundle, and are written
 * back in onSaveInstanceState. The adapter holds the shared selection state: a map from uid to
 * chosen person and a list of uids that cannot be added. Taps read and change this state, while
 * additions go through the presenter and only take effect in onPersonAdded. onPersonsRemoved drops
 * the uids the presenter reports.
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
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners.OnItemClickListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.team.TeamSelectPerson;
import com.cyvitec.tiku.ui.adapter.TeamSelectPersonAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.view.TeamSelectPersonView;
import com.cyvitec.tiku.ui.presenter.TeamSelectPersonPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Description: 群成员添加或删除
 */
public class TeamSelectPersonActivity extends BaseTitleLoadRecyclerActivity implements OnItemClickListener, TeamSelectPersonView {
	@BindView(R.id.activity_team_add_remove)
	LinearLayout activityTeamAddRemove;
	@BindView(R.id.btnComplete)
	Button btnComplete;
	@Inject
	TeamSelectPersonPresenter presenter;
	@BindView(R.id.teamTitleContent)
	RelativeLayout teamTitleContent;
	String courseId;
	String courseName;
	String gradeId;
	/**
	 * Put in the Intent as well as passed to startActivityForResult, so the screen knows which
	 * caller mode it serves. A value of 0 means it was not set.
	 */
	int requestCode;

	/**
	 * 启动选择好友页面
	 *
	 * @param context     {@link Context}
	 * @param gradeId     年级id
	 * @param courseId    课程id
	 * @param courseName  课程名称
	 * @param requestCode ForResult requestCode
	 */
	public static void start(Context context, String gradeId, String courseId, String courseName, int requestCode) {
		// context must be an Activity; any other Context makes the cast below throw
		// ClassCastException.
		Intent intent = new Intent(context, TeamSelectPersonActivity.class);
		intent.putExtra("gradeId", gradeId);
		intent.putExtra("courseId", courseId);
		intent.putExtra("courseName", courseName);
		intent.putExtra("requestCode", requestCode);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	@Override
	public int initContentView() {
		return R.layout.activity_team_add_remove;
	}

	@Override
	public void initInjector() {
		mActivityComponent.inject(this);
	}

	@Override
	protected void initUiAndData(Bundle savedInstanceState) {
		presenter.attachView(this);
		Intent intent = getIntent();
		if (intent != null) {
			courseId = intent.getStringExtra("courseId");
			courseName = intent.getStringExtra("courseName");
			gradeId = intent.getStringExtra("gradeId");
			requestCode = intent.getIntExtra("requestCode", 0);
		}
		// Each value missing from the Intent falls back to the saved Bundle. requestCode treats 0
		// as missing, which matches the getIntExtra default.
		if (TextUtils.isEmpty(courseId) && savedInstanceState != null) {
			courseId = savedInstanceState.getString("courseId");
		}
		if (TextUtils.isEmpty(courseName) && savedInstanceState != null) {
			courseName = savedInstanceState.getString("courseName");
		}
		if (TextUtils.isEmpty(gradeId) && savedInstanceState != null) {
			gradeId = savedInstanceState.getString("gradeId");
		}
		if (requestCode == 0 && savedInstanceState != null) {
			requestCode = savedInstanceState.getInt("requestCode");
		}
		tvTitleTitle.setText("选择好友");
		tvTitleRight.setTextColor(Color.WHITE);
		tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_14));
		// Stays hidden until showPersons delivers a list.
		btnComplete.setVisibility(View.GONE);

		stateView = new EmptyStateView(mContext, activityTeamAddRemove, recyclerView);
		stateView.setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.loadFriends(gradeId, courseId);
			}
		});
		stateView.setEmptyText("你暂时还没有好友噢!");

		loadController = new RecyclerManagerBuilder();
		adapter = new TeamSelectPersonAdapter(mContext, courseName);
		pageHolder = loadController.create(adapter, new LinearLayoutManager(mContext));
		pageHolder.addItemDecoration(new DividerItemDecoration(mContext, 1));
		pageHolder.setOnItemClickListener(this);
		pageHolder.setMode(RecyclerMode.NONE).attachTo(recyclerView, mContext);

		teamTitleContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
		presenter.loadFriends(gradeId, courseId);
	}

	@Override
	public void onItemClick(RecyclerView.ViewHolder holder, int position) {
		Map<String, TeamSelectPerson> addMap = ((TeamSelectPersonAdapter) adapter).getAddMap();
		List<String> invlalidAdds = ((TeamSelectPersonAdapter) adapter).getInvalidAdds();
		TeamSelectPerson person = (TeamSelectPerson) adapter.getItem(position);
		// Uids in the invalid list are ignored. A selected person is deselected locally, which
		// refreshes the list and the count. An unselected person is only requested from the
		// presenter and joins addMap in onPersonAdded. With nine already selected, a tenth tap
		// shows the limit toast and adds nothing.
		if (invlalidAdds.contains(person.uid)) {
			return;
		}
		if (addMap.get(person.uid) != null) {
			addMap.remove(person.uid);
			adapter.notifyDataSetChanged();
			updateCompleteButton();
		} else {
			if (addMap.size() >= 9) {
				showToastMsg("最多添加9个噢!");
				return;
			}
			presenter.addPerson(courseId, person);
		}
	}

	@OnClick({R.id.btnComplete, R.id.tvTitleBack})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnComplete:
				// Only request code 1000 returns a result: the selected persons are copied into an
				// ArrayList under "mList" with RESULT_OK. Back finishes without setting a result.
				if (requestCode == 1000) {
					Map<String, TeamSelectPerson> addMap = ((TeamSelectPersonAdapter) adapter).getAddMap();
					Intent intent = new Intent();
					ArrayList<TeamSelectPerson> participants = new ArrayList<>();
					participants.addAll(addMap.values());
					intent.putParcelableArrayListExtra("mList", participants);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				break;
			case R.id.tvTitleBack:
				finish();
				break;
		}
	}

	@Override
	public void onPersonAdded(TeamSelectPerson person) {
		((TeamSelectPersonAdapter) adapter).getAddMap().put(person.uid, person);
		((TeamSelectPersonAdapter) adapter).getInvalidAdds().remove(person.uid);
		adapter.notifyDataSetChanged();
		updateCompleteButton();
	}

	@Override
	public void showPersons(List<TeamSelectPerson> result) {
		adapter.setData(result);
		btnComplete.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPersonsRemoved(List<String> invalidAdds) {
		((TeamSelectPersonAdapter) adapter).setInvalidAdds(invalidAdds);
		Map<String, TeamSelectPerson> addMap = ((TeamSelectPersonAdapter) adapter).getAddMap();
		if (invalidAdds != null && invalidAdds.size() > 0) {
			for (String key : invalidAdds) {
				addMap.remove(key);
			}
		}
		adapter.notifyDataSetChanged();
		updateCompleteButton();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}

	private void updateCompleteButton() {
		// Fills the my_select_friend format with the selection size, for example 3 after three
		// additions.
		btnComplete.setText(String.format(getString(R.string.my_select_friend), ((TeamSelectPersonAdapter) adapter).getAddMap().size()));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same keys that initUiAndData reads back as fallbacks.
		outState.putString("courseId", courseId);
		outState.putString("courseName", courseName);
		outState.putInt("requestCode", requestCode);
		outState.putString("gradeId", gradeId);
	}
}
