/*
 * Checks the user's points before a team can be created. On start it requests the team score rule;
 * the reply gives the user's score and what creating a group adds or costs, and from these it
 * either refuses or asks for confirmation. Confirming opens CreateTeamActivity with the grade,
 * course and request code this activity was launched with, while cancelling, refusing or a request
 * error finishes it. When a result comes back with request code 400 and RESULT_OK, it is relayed
 * to this activity's caller; any returning result finishes this activity.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.team.TeamScoreRule;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.activity.common.dialog.ConfirmDialog;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Description：创建小组前检查积分
 */

public class CreateTeamPrepareActivity extends BaseTitleLoadActivity {

	@Inject
	TeamScoreApi apiService;

	Subscription scoreSubscription;

	@Override
	public int initContentView() {
		return R.layout.create_team_prepare_activity;
	}

	@Override
	public void initInjector() {
		mActivityComponent.inject(this);
	}

	@Override
	protected void initUiAndData(Bundle savedInstanceState) {
		// Any earlier request is dropped first, so only one reply can drive the dialog.
		cancelScoreRequest();   //取消之前的请求
		showLoading();
		// Replies are delivered on the main thread because the callbacks hide the loading view,
		// show toasts and dialogs, and finish the activity.
		scoreSubscription = apiService.getTeamScoreRule().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<Result<TeamScoreRule>>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				hideLoading();
				showToastMsg(e.getMessage());
				finish();
			}

			@Override
			public void onNext(Result<TeamScoreRule> o) {
				handleResult(o);
			}

			private void handleResult(Result<TeamScoreRule> result) {
				hideLoading();
				// The subscription is released as soon as the reply has been handled.
				cancelScoreRequest();
				checkScoreAndConfirm(result.res.my_scores, result.res.group_add);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
			setResult(resultCode, data);
		}
		finish();
	}

	private void checkScoreAndConfirm(final int myScore, final int groupScore) {
		// A negative group_add is a cost. With a cost of -10 and 5 points, 5 < 10, so the user is
		// told the points are short and the screen closes; with 20 points the dialog asks to
		// deduct 10. A positive value is shown as points added.
		if (groupScore < 0 && myScore < Math.abs(groupScore)) {
			showToastMsg("你的积分不足，快去刷刷题挣积分吧");
			finish();
		} else {
			String msg = "创建小组将" + (groupScore > 0 ? "加" : "扣") + Math.abs(groupScore) + "积分，是否要创建小组";
			ConfirmDialog.create(mContext, msg, new ConfirmDialog.ConfirmCallback() {
				@Override
				public void doCancelAction() {
					finish();
				}

				@Override
				public void doOkAction() {
					// These defaults stand only when getIntent() returns null.
					String courseId = "";
					String gradeId = "";
					int reqCode = 0;
					Intent intent = getIntent();
					if (intent != null) {
						courseId = intent.getStringExtra("courseId");
						gradeId = intent.getStringExtra("gradeId");
						reqCode = intent.getIntExtra("reqCode", 0);
					}
					CreateTeamActivity.start(mContext, gradeId, courseId, reqCode);
				}
			}).show();

		}
	}

	/**
	 * context must be an Activity for the cast below to work. reqCode is used both as the request
	 * code and as an extra, so the next screen can be started with it too.
	 */
	public static void launch(Context context, String gradeId, String courseId, int reqCode) {
		Intent intent = new Intent(context, CreateTeamPrepareActivity.class);
		intent.putExtra("gradeId", gradeId);
		intent.putExtra("courseId", courseId);
		intent.putExtra("reqCode", reqCode);
		((Activity) context).startActivityForResult(intent, reqCode);
	}


	private void cancelScoreRequest() {
		if (scoreSubscription != null && !scoreSubscription.isUnsubscribed()) {
			scoreSubscription.unsubscribe();
		}
	}


	/**
	 * Cancelling here stops a reply that arrives after destruction from hiding the loading view,
	 * opening the dialog or finishing the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelScoreRequest();
	}
}
