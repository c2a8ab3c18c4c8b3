/*
 * Collects a verification message and sends a friend request to the account in uid through NetEase
 * NIM's FriendService. uid is read from the intent extra, falls back to saved state, and is
 * written back in onSaveInstanceState so it survives recreation. The message box is prefilled with
 * "我是" plus the user's name. The title-bar send button calls sendRequest, which shows a loading
 * indicator. The callback then hides it and shows a toast, and it closes the screen only on
 * success.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.StatusBarUtil;

public class InputValMsgActivity extends BaseTitleLoadActivity {

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;

    @BindView(R.id.etValMsg)
    EditText etValMsg;

    /**
     * Target account id for the request. It stays null if neither the intent nor the saved state
     * supplies it, and is then passed on as is.
     */
    private String uid;


    /**
     * The "uid" key must match the reads in initUiAndData and the write in onSaveInstanceState.
     */
    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, InputValMsgActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_input_val_msg;
    }

    @Override
    public void initInjector() {

    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {

        if (getIntent() != null) {
            uid = getIntent().getStringExtra("uid");
        }
        // Saved state is consulted only when the intent gave null or an empty string, so a
        // non-empty extra always wins.
        if (TextUtils.isEmpty(uid) && savedInstanceState != null) {
            uid = savedInstanceState.getString("uid");
        }

        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleRight.setText("发送");
        tvTitleTitle.setText("朋友验证");
        tvTitleRight.setTextColor(Color.WHITE);
        // uname is read directly, so UserManager must hold a user when this screen opens.
        User user = UserManager.getInstance().getUser();
        etValMsg.setText("我是" + user.uname);

        // Places the cursor at the end of the trimmed text. For example, "我是Tom" has length 5, so
        // the cursor goes to 5. If the name ends in spaces, the trimmed length is shorter and the
        // cursor lands before them.
        if (!TextUtils.isEmpty(etValMsg.getText().toString().trim())) {
            etValMsg.setSelection(etValMsg.getText().toString().trim().length());
        }
    }

    /**
     * No default branch, so any other id does nothing.
     */
    @OnClick({R.id.tvTitleBack, R.id.tvTitleRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;

            case R.id.tvTitleRight:
                sendRequest();
                break;
        }
    }


    /**
     * The trimmed message is sent even if it is empty. VERIFY_REQUEST asks the other side to
     * accept, which is why success only says to wait.
     */
    private void sendRequest() {
        String msg = etValMsg.getText().toString().trim();
        showLoading();
        NIMClient.getService(FriendService.class)
                .addFriend(new AddFriendData(uid, VerifyType.VERIFY_REQUEST, msg))
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The callback can arrive after the user has left. When the activity is
                        // finishing, the UI work, the tracking event and finish() are all skipped.
                        if (!isFinishing()) {
                            hideLoading();
                            showToastMsg("请求发送成功，耐心等待哦");
                            EventTracker.trackAddFriend(mContext, "加为好友");
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                        if (!isFinishing()) {
                            hideLoading();
                            showToastMsg("发送失败");
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        if (!isFinishing()) {
                            hideLoading();
                            showToastMsg("发送失败");
                        }
                    }
                });

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets a recreated activity restore uid through the fallback in initUiAndData.
        outState.putString("uid", uid);
        super.onSaveInstanceState(outState);
    }

}
