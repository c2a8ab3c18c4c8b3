/*
 * Shows another user's profile as a centred dialog-style activity and offers either a chat or a
 * friend request. start passes the user id and a tracking key as extras. initUiAndData reads the
 * id, sizes and hides the content panel, attaches the presenter and asks it to load the user. The
 * presenter then calls back showUserInfo to fill and reveal the panel, or closeDialog to finish.
 * The button's label, set from the friend check, later decides which screen onClick opens.
 */
package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.activity.pk.im.InputValMsgActivity;
import com.cyvitec.tiku.ui.activity.pk.im.P2PMessageActivity;
import com.cyvitec.tiku.ui.view.UserInfoView;
import com.cyvitec.tiku.ui.presenter.UserInfoPresenter;
import com.cyvitec.tiku.util.DensityUtil;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.ImageLoader;
import com.cyvitec.tiku.util.UserSession;

import javax.inject.Inject;

public class UserInfoDialogActivity extends BaseTitleLoadActivity implements UserInfoView {
    /**
     * Comes from the "uid" extra, or from saved state when the extra is empty, as happens after
     * the activity is recreated.
     */
    String userId;
    @Inject
    UserInfoPresenter presenter;
    @Inject
    UserSession userSession;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvSchoolGrade)
    TextView tvSchoolGrade;
    @BindView(R.id.tvChallengerCount)
    TextView tvChallengerCount;
    @BindView(R.id.tvScroesNumber)
    TextView tvScroesNumber;
    @BindView(R.id.btnFriendMessage)
    Button btnFriendMessage;
    @BindView(R.id.llUserInfoContent)
    LinearLayout llUserInfoContent;

    /**
     * The umengUserKey extra only affects event tracking: "pkdone" and "room" choose a tracker in
     * onClick, and any other value records nothing.
     */
    public static void start(Context context, String uid, String umengUserKey) {
        Intent intent = new Intent(context, UserInfoDialogActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("UmengUserKey", umengUserKey);
        context.startActivity(intent);
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }


    @Override
    public int initContentView() {
        return R.layout.activity_user_info_dialog;
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("uid");
        }
        // Saved state is only used as a fallback when the intent gave no usable id.
        if (TextUtils.isEmpty(userId) && savedInstanceState != null) {
            userId = savedInstanceState.getString("uid");
        }
        getWindow().setGravity(Gravity.CENTER);
        // The panel stays hidden until showUserInfo has data, so an empty card never flashes on
        // screen.
        llUserInfoContent.setVisibility(View.GONE);
        // The cast assumes the panel's parent is a FrameLayout. The width is 80% of the screen,
        // for example 0.8 × 1080 = 864 px, truncated to an int.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llUserInfoContent.getLayoutParams();
        params.width = (int) (0.8 * DensityUtil.getScreenWidth(mContext));
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        llUserInfoContent.setLayoutParams(params);
        // The view is attached before loading so the presenter's result callbacks have a view to
        // reach.
        presenter.attachView(this);
        presenter.loadUserInfo(userId);
    }


    @OnClick({R.id.btnFriendMessage, R.id.ivCloseDialog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCloseDialog:
                EventTracker.trackUserInfoAction(mContext, "关闭");
                finish();
                break;
            case R.id.btnFriendMessage:
                // The branch is chosen by the button's current label, which showUserInfo set from
                // the friend check.
                String action = btnFriendMessage.getText().toString().trim();
                // Tracking needs the extra to be present and to equal one of the two known keys;
                // either way navigation below still happens.
                if (getIntent() != null && getIntent().hasExtra("UmengUserKey")) {
                    if (TextUtils.equals(getIntent().getStringExtra("UmengUserKey"), "pkdone")) {
                        EventTracker.trackPkDoneUserInfoAction(mContext, action);
                    } else if (TextUtils.equals(getIntent().getStringExtra("UmengUserKey"), "room")) {
                        EventTracker.trackUserInfoAction(mContext, action);
                    }
                }
                // "发消息" (send message) opens the chat with this user; any other label, normally
                // "加好友" (add friend), opens the screen for the friend-request message.
                if ("发消息".equals(action)) {
                    P2PMessageActivity.startWithMessage(mContext, userId, null);
                } else {
                    InputValMsgActivity.start(mContext, userId);
                }
                // The dialog closes itself after handing off to the next screen.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void closeDialog() {
        finish();
    }

    @Override
    public void showUserInfo(User user) {
        ImageLoader.load(mContext, user.onpic, R.drawable.avatar_default, circleImageView);
        tvChallengerCount.setText(String.valueOf(user.credits));
        tvScroesNumber.setText(user.scores);
        tvNickname.setText(user.uname);
        tvSchoolGrade.setText(user.schname + "  " + user.gradename);
        //是好友时发消息，否则加好友
        boolean isFriend = NIMClient.getService(FriendService.class).isMyFriend(user.uid);
        btnFriendMessage.setText(isFriend ? "发消息" : "加好友");
        // When the profile is the signed-in user's own, the button is hidden so nobody can message
        // or befriend themselves.
        if (!TextUtils.isEmpty(userSession.getUid()) && userSession.getUid().equals(user.uid)) {
            btnFriendMessage.setVisibility(View.GONE);
        }
        llUserInfoContent.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy stops later presenter results from reaching a destroyed
        // view.
        presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty id is saved, matching the empty check used when restoring it.
        if (!TextUtils.isEmpty(userId)) {
            outState.putString("uid", userId);
        }
    }
}
