/*
 * Lists textbook versions for a grade and cid, and passes the user's final choice back to its
 * caller. Parameters come from the Intent, fall back to the saved Bundle, and are saved again in
 * onSaveInstanceState. Tapping a version opens TeamSelectTeachVersionActivity with request code
 * 123. When that screen returns OK with data, this screen sets the same Intent as its own result
 * and closes, so the caller receives the inner screen's answer directly. The presenter loads the
 * versions and reports through showTeachVersions and onDataLoaded.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners.OnItemClickListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.team.TeachVer;
import com.cyvitec.tiku.ui.adapter.TeamSelectTeachAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.view.TeamSelectTeachVersionView;
import com.cyvitec.tiku.ui.presenter.TeamSelectTeachPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * Description: 选择教材版本
 */
public class TeamSelectTeachActivity extends BaseTitleLoadRecyclerActivity implements OnItemClickListener, TeamSelectTeachVersionView {
	@Inject
	TeamSelectTeachPresenter presenter;
	@BindView(R.id.activityTeamTeachVersion)
	LinearLayout activityTeamTeachVersion;

	/**
	 * The list runs on this typed adapter: pageHolder is created with it and rows are read from
	 * it.
	 */
	TeamSelectTeachAdapter adapter4;

	String gradeId;
	String cid;
	String teachId;
	String curSelectedVer;

	/**
	 * context must be an Activity, or the cast throws ClassCastException. requestCode only goes to
	 * startActivityForResult and is not stored in the Intent.
	 */
	public static void start(Context context, String gradeId, String cid, String teachId, String curSelectedVer, int requestCode) {
		Intent intent = new Intent(context, TeamSelectTeachActivity.class);
		intent.putExtra("gradeId", gradeId);
		intent.putExtra("cid", cid);
		intent.putExtra("teachId", teachId);
		intent.putExtra("curSelectedVer", curSelectedVer);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	@Override
	public int initContentView() {
		return R.layout.activity_team_select_teach;
	}

	@Override
	public void initInjector() {
		mActivityComponent.inject(this);
	}

	@Override
	protected void initUiAndData(Bundle savedInstanceState) {
		presenter.attachView(this);
		tvTitleTitle.setText("教材版本");
		rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
		tvTitleRight.setTextColor(Color.WHITE);
		tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_14));

		Intent intent = getIntent();
		if (intent != null) {
			gradeId = intent.getStringExtra("gradeId");
			cid = intent.getStringExtra("cid");
			teachId = intent.getStringExtra("teachId");
			curSelectedVer = intent.getStringExtra("curSelectedVer");
		}

		// Falls back to the saved Bundle field by field, only where the Intent gave an empty or
		// null value.
		if (savedInstanceState != null) {
			if (TextUtils.isEmpty(gradeId)) {
				gradeId = savedInstanceState.getString("gradeId");
			}
			if (TextUtils.isEmpty(cid)) {
				cid = savedInstanceState.getString("cid");
			}
			if (TextUtils.isEmpty(teachId)) {
				teachId = savedInstanceState.getString("teachId");
			}
			if (TextUtils.isEmpty(curSelectedVer)) {
				curSelectedVer = savedInstanceState.getString("curSelectedVer");
			}
		}

		stateView = new EmptyStateView(mContext, activityTeamTeachVersion, recyclerView);
		stateView.setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retries with the same gradeId and cid as the first load.
				presenter.loadTeachVersions(gradeId, cid);
			}
		});

		adapter4 = new TeamSelectTeachAdapter(mContext);
		loadController = new RecyclerManagerBuilder();
		pageHolder = loadController.create(adapter4, new LinearLayoutManager(mContext));
		pageHolder.addItemDecoration(new DividerItemDecoration(mContext, 1));
		pageHolder.setOnItemClickListener(this);
		pageHolder.setMode(RecyclerMode.NONE).attachTo(recyclerView, mContext);

		// The first load runs after the adapter is attached, so showTeachVersions has a list to
		// fill.
		presenter.loadTeachVersions(gradeId, cid);
	}

	@Override
	public void onItemClick(RecyclerView.ViewHolder holder, int position) {
		TeachVer info = (TeachVer) adapter4.getItem(position);
		// Passes the tapped version's name and id along with the carried-over grade, cid, teachId
		// and current selection. 123 must match the case in onActivityResult.
		TeamSelectTeachVersionActivity.start(mContext, info.name, gradeId, cid, info.id, teachId, curSelectedVer, 123);
	}

	@OnClick({R.id.tvTitleBack, R.id.tvTitleRight})
	public void onClick(View v) {
		switch (v.getId()) {
			// Back closes without setting a result.
			case R.id.tvTitleBack:
				finish();
				break;
			case R.id.tvTitleRight:
				break;
		}
	}

	@Override
	public void showTeachVersions(List<TeachVer> result) {
		adapter4.setData(result);
	}

	@Override
	public void onDataLoaded() {
		if (recyclerView != null) {
			recyclerView.refreshComplete();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request 123 with non-null data is passed on. A cancel or missing
		// data leaves this screen open for another choice.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 123:
					if (data != null) {
						setResult(Activity.RESULT_OK, data);
						finish();
					}
					break;
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same keys that initUiAndData reads back.
		outState.putString("gradeId", gradeId);
		outState.putString("cid", cid);
		outState.putString("teachId", teachId);
		outState.putString("curSelectedVer", curSelectedVer);
	}

}
