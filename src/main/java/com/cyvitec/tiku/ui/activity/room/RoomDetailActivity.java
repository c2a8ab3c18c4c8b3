/*
 * Runs a live study room screen. The activity takes a StudyRoom from its launch intent or saved
 * state, builds a RoomContentView over the window's decor view, and asks the injected
 * RoomPresenter to connect to the room's chat URL. The presenter reports back through the RoomView
 * methods, and most of them forward to contentView only while it is non-null. A paper round runs:
 * start message, getPaper (retried once), stop message with state "1", getResult, then a
 * ResultDialogFragment. While the keyboard or emoji panel is open, a touch above the room's bottom
 * panel closes them.
 */
package com.cyvitec.tiku.ui.activity.room;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.GuideDialog;
import com.cyvitec.tiku.lib.entity.answer.CommitRes;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;
import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;
import com.cyvitec.tiku.lib.entity.room.RoomInitAnswer;
import com.cyvitec.tiku.lib.entity.room.RoomOnlineUser;
import com.cyvitec.tiku.lib.entity.study.StudyRoom;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.activity.UserInfoDialogActivity;
import com.cyvitec.tiku.ui.activity.common.dialog.ConfirmDialog;
import com.cyvitec.tiku.ui.view.RoomView;
import com.cyvitec.tiku.ui.presenter.RoomPresenter;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.KeyboardUtils;
import com.cyvitec.tiku.util.UserSession;

import java.util.List;

import javax.inject.Inject;

public class RoomDetailActivity extends BaseTitleLoadActivity
		implements GuideDialog.DismissListener, ResultDialogFragment.RoomResultListener,
		RoomContentView.RoomContentListener, RoomView {
	public static final int RESULT_Q_OK = 1;
	public static final int RESULT_SUBMIT = 2;
	/**
	 * Request code for the question screen; onActivityResult acts on -1 (Activity.RESULT_OK),
	 * RESULT_Q_OK and RESULT_SUBMIT only under this code.
	 */
	public static final int REQUEST_CODE = 0;
	@Inject
	RoomPresenter mPresenter;
	/**
	 * Paper id from the latest start message; onGetPaperFailed reuses it for the retry.
	 */
	public String mPkid;
	RoomContentView contentView;
	ResultDialogFragment dialogFragment;
	/**
	 * Paper-fetch failure counter, reset to 0 by each start message: the first failure makes it 1
	 * and retries, the second makes it 2 and finishes.
	 */
	public int index=0;

	/**
	 * The extra key "roomDetial" must match the key read in initData and written in
	 * onSaveInstanceState.
	 */
	public static void actionLaunch(Context mContext, StudyRoom roomDetial) {
		Intent mIntent = new Intent(mContext,RoomDetailActivity.class);
		mIntent.putExtra("roomDetial",roomDetial);
		mContext.startActivity(mIntent);
	}

	/**
	 * The intent extra wins; saved state is read only when the intent gave no room, so roomDetial
	 * can still be null afterwards.
	 */
	private void initData(Bundle savedInstanceState) {

		Intent bundle = getIntent();
		if (bundle != null) {
			roomDetial = bundle.getParcelableExtra("roomDetial");
		}

		if (roomDetial == null && savedInstanceState != null) {
			roomDetial = savedInstanceState.getParcelable("roomDetial");
		}


	}


	@Inject
	UserSession prefHelper;
	/**
	 * Required room data; initUiAndData finishes the activity when it is null.
	 */
	StudyRoom roomDetial;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (roomDetial != null) {
			outState.putParcelable("roomDetial", roomDetial);
			// Sets the bundle's class loader to the app's, so the StudyRoom Parcelable can be
			// rebuilt on restore.
			outState.setClassLoader(this.getClass().getClassLoader());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void generatePaper(String uid, String paperId, String paperName, String circleId, int count) {
		mPresenter.generatePaper(uid,paperId,paperName,circleId,count);
	}

	@Override
	public void generatePaperIsSuccess(boolean isSucc) {
		contentView.generatePaperIsSuccess(isSucc);
	}

	@Override
	public void roomInitAnswers(List<RoomInitAnswer> initAnswers, String myAut) {
		if (contentView != null) {
			contentView.roomInitAnswers(initAnswers, myAut);
		}
	}

	@Override
	public void goQuestionDetailByResult() {
		if (contentView != null) {
			contentView.goQuestionDetailActivity();
		}
	}

	@Override
	public void initInjector() {
		mActivityComponent.inject(this);
	}

	public int initContentView() {
		return R.layout.activity_room_detail;
	}

	@Override
	protected void initUiAndData(Bundle savedInstanceState) {
		LogUtil.d("RoomDetailActivity","initUiAndData");
		// Attached before the null check, so the detachView in onDestroy still pairs with it when
		// the activity finishes early.
		mPresenter.attachView(this);
		initData(savedInstanceState);
		if (roomDetial == null) {
			finish();
			return;
		}
		// Created only after the room data exists; it is the target of nearly every presenter
		// callback.
		contentView = new RoomContentView(mContext, getWindow().getDecorView(), roomDetial);
		mPresenter.connectChatRoom(mContext, roomDetial.id, roomDetial.chaturl);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_CODE:
				// -1 is Activity.RESULT_OK.
				if (-1 == resultCode) {
					contentView.showQuestionCompleteDialog();
				} else if (resultCode == RESULT_Q_OK) {
					if (contentView != null) {
						contentView.showQuestionForDetail();
					}
				} else if (RESULT_SUBMIT == resultCode) {
					finish();
				}
				break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// The guide keeps showing on focus gain until onDismiss marks it shown through the
			// presenter.
			if (!mPresenter.isGuideShown())
				showPopupGuide();
		}
	}

	private void showPopupGuide() {
		new GuideDialog.GuideDialogBuilder(this)
				.setLayoutId(R.layout.view_room_guide)
				.setGuideViewId(R.id.imgGuide)
				.setCancelable(true)
				.setTag("Room")
				.setDismissListener(this)
				.build().show();
	}


	@Override
	public void dialogDismiss() {
		EventTracker.trackAnswerDetail(mContext, "\u5173\u95ed\u7b54\u9898\u8be6\u60c5");
	}

	@Override
	public void exitRoomPerson(String phone) {
		if (contentView != null) {
			contentView.exitRoomPerson(phone);
		}
	}

	@Override
	public void conWeSocketSuccess() {
		super.hideLoading();
		if (contentView != null) {
			contentView.conWeSocketSuccess();
		}
	}

	@Override
	public void enterRoomPerson(RoomOnlineUser person) {
		if (contentView != null) {
			contentView.enterRoomPerson(person);
		}
	}

	@Override
	public void switchRoomer(String toUid, String changeUid) {
		if (contentView != null) {
			contentView.switchRoomer(prefHelper, toUid, changeUid);
		}
	}

	@Override
	public void showUserInfoDialog(String id) {
		EventTracker.trackUserInfo(mContext, "\u623f\u95f4");
		UserInfoDialogActivity.start(mContext, id, "room");
	}

	@Override
	public void roomSetSuccess(String roomId, int roomerCount, int interactCnt, String memberCount) {
		if (contentView != null) {
			contentView.roomSetSuccess(roomId, roomerCount, interactCnt, memberCount);
		}
	}

	@Override
	public void scoketDisConn() {
		showToastMsg("\u4e0e\u670d\u52a1\u5668\u65ad\u5f00\u8fde\u63a5");
		finish();
	}

	@Override
	public void startConnWebSocket() {
		super.showLoading();
	}

	@Override
	public void roomFail(String msg) {
		ConfirmDialog.create(mContext, msg, new ConfirmDialog.OkListener() {

			@Override
			public void doOkAction() {
				finish();
			}
		}).show();
	}

	@Override
	public void onInChatMsg(ChatRoomMessage msg) {
		if (contentView != null) {
			contentView.onInChatMsg(msg);
		}
	}

	@Override
	public void onBackPressed() {
		// Back is swallowed when the content view is answering or is the roomer, or when it
		// handles the press itself; short-circuiting means onBackPressed(true) is not called in
		// the first case.
		if (contentView.isAnsweringOrRoomer() || contentView.onBackPressed(true)) {

		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPresenter.disconnectChatRoom(mContext);
		mPresenter.detachView();
		if (contentView != null) {
			contentView.onDestory();
		}
		contentView = null;
	}

	@Override
	public void onDismiss() {
		mPresenter.markGuideShown();
	}

	@Override
	public void onGetPager(QuestionsW questions) {
		if (contentView != null) {
			contentView.setQuestions(questions);
		}
	}

	@Override
	public void onGetPaperFailed() {
		// Allows one retry of getPaper with mPkid before giving up.
		index++;
		if (index>1) {
			finish();
		} else {
			mPresenter.getPaper(mPkid);
		}



	}

	@Override
	public void onGetResult(CommitRes result) {
		EventTracker.trackAnswerDetail(mContext, "\u67e5\u770b\u7b54\u9898\u8be6\u60c5");
		contentView.dismissWaitDialog();
		// A visible earlier result dialog is dismissed so two never stack.
		if (dialogFragment != null && dialogFragment.isVisible()) {
			dialogFragment.dismiss();
		}
		// The result travels to the fragment as a JSON string.
		dialogFragment = ResultDialogFragment.getInstance(JsonUtil.toJson(result));
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.add(dialogFragment, dialogFragment.getClass().getSimpleName());
		// Allowing state loss lets a result that arrives after the state was saved still be shown,
		// at the cost of the dialog not being restored.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onStartMsg(ChatRoomQuestionMessage msg) {
		mPkid = msg.pkid;
		// Each new round gets a fresh retry budget; an empty paper id ends the activity.
		index = 0;
		if (TextUtils.isEmpty(mPkid)){
			finish();
			return;
		}
		if (contentView != null)
			contentView.setPkId(msg.pkid);
		mPresenter.getPaper(msg.pkid);
	}

	@Override
	public void onStopMsg(ChatRoomQuestionMessage msg) {
		if (contentView != null) {
			contentView.stopMsgPk(msg);
		}
		// Only state "1" fetches the result and marks everyone done; other states just update the
		// content view.
		if (TextUtils.equals(msg.state, "1")) {
			mPresenter.getResult(msg.pkid);
			if (contentView != null) {
				contentView.allPerAnswerComple();
			}
		}
	}

	@Override
	public void onSubMsg(ChatRoomQuestionMessage msg) {
		LogUtil.i("Room_Sub", "msg == " + JsonUtil.toJson(msg));
		if (contentView != null) {
			contentView.receiveSubMsg(msg);
		}
	}

	@Override
	public void sendMessage(ChatRoomMessage msg, String tsp) {
		// Empty chat text is rejected with a toast and never reaches the presenter.
		if (TextUtils.isEmpty(msg.getMsg())) {
			showToastMsg("\u8bf4\u70b9\u4ec0\u4e48\u5427");
			return;
		}
		mPresenter.sendMessage(msg, tsp);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Acts only on ACTION_DOWN while the keyboard or emoji panel is open. The emoji panel is
		// closed first, and the event is consumed only when the keyboard was really hidden;
		// otherwise normal dispatch follows.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (KeyboardUtils.isKeyboardShown(mContext) || contentView.emojiIsOpen()) {
				if (isShouldHideInput(ev)) {
					View v = getCurrentFocus();
					if (contentView.emojiIsOpen()) {
						contentView.onBackPressed(true);
					}
					if (hideInputMethod(this, v)) {
						LogUtil.d("RoomDetailActivity","hideInputMethod=");
						return true;
					}
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public boolean isShouldHideInput(MotionEvent ev) {
		if (contentView != null &&  contentView.getInRoomBottom() != null) {
			// Adds the scroll offset to the touch y. Example: offset 200 and y 300 give 500, which
			// is above a bottom panel whose top is at 600, so this returns true.
			if (contentView.getScrollViewY() + ev.getY() < contentView.getInRoomBottom().getTop()) {  // 点击动态区域
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when the input method was actually hidden; a null view or manager gives false.
	 */
	public boolean hideInputMethod(Context context, View v) {
		InputMethodManager im = (InputMethodManager) context.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
		if (im != null && v != null) {
			return im.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		return false;
	}

	@Override
	public void shareRank() {
		if (contentView != null) {
			contentView.shareRank();
		}
	}
}
