/*
 * Looks up a user by a typed key and opens either a chat or a profile. The button's label holds
 * the screen's state: the text watcher sets "取消" for an empty field and "搜索" otherwise, and
 * onClick either finishes or passes the trimmed key to SearchFriendPresenter. Results arrive
 * through the SearchFriendView methods: showError prints a message, and openSession routes to
 * P2PMessageActivity for a friend or OtherUserInfoActivity otherwise, then closes this screen. The
 * presenter is attached in initUiAndData and detached in onDestroy.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.activity.OtherUserInfoActivity;
import com.cyvitec.tiku.ui.view.SearchFriendView;
import com.cyvitec.tiku.ui.presenter.SearchFriendPresenter;
import com.cyvitec.tiku.util.KeyboardUtils;
import com.cyvitec.tiku.util.StatusBarUtil;

import javax.inject.Inject;

public class SearchFriendActivity extends BaseTitleLoadActivity implements SearchFriendView {
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.etSearchKey)
    EditText etSearchKey;
    @BindView(R.id.tvErrorMsg)
    TextView tvErrorMsg;

    @Inject
    SearchFriendPresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchFriendActivity.class));
    }

    @Override
    public void showError(String errorMsg) {
        tvErrorMsg.setText(errorMsg);
    }

    @Override
    public void openSession(String sessionId) {
        final FriendService friendService = NIMClient.getService(FriendService.class);
        // Friendship is asked of FriendService; either way this screen finishes after starting the
        // next one.
        final boolean myFriend = friendService.isMyFriend(sessionId);
        if (myFriend) {
            P2PMessageActivity.startWithMessage(mContext, sessionId, null);
        } else {
            OtherUserInfoActivity.start(mContext, sessionId);
        }

        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after finish is requested, so the route taken from openSession
        // also closes it.
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_search_friend;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // The presenter is attached before any button click can call searchFriend.
        presenter.attachView(this);

        btnSearch.setText("取消");
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));

        KeyboardUtils.showKeyboard(this, etSearchKey);
        etSearchKey.addTextChangedListener(searchTextWatcher);
        // Enter key events are consumed without starting a search; other editor actions return
        // false and get default handling, so searching needs the button.
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 回车键
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @OnClick(R.id.btnSearch)
    public void onClick() {
        // The label kept by searchTextWatcher picks the action: "取消" finishes, any other label
        // searches.
        if ("取消".equals(btnSearch.getText().toString())) {
            finish();
        } else {
            // The key is trimmed, so "  tom " searches for "tom" and a field of only spaces sends
            // nothing.
            String key = etSearchKey.getText().toString().trim();
            if (!TextUtils.isEmpty(key))
                presenter.searchFriend(key);
        }
    }

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher detaches itself while updating the button and reattaches at the end, so
            // it can't re-enter on a change made during its own update.
            etSearchKey.removeTextChangedListener(this);
            if (s.length() == 0) {
                btnSearch.setText("取消");
            } else {
                // The label is set only when it differs, avoiding a repeated setText on every
                // keystroke.
                if (!"搜索".equals(btnSearch.getText().toString())) {
                    btnSearch.setText("搜索");
                }
            }
            etSearchKey.addTextChangedListener(this);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with initUiAndData: the watcher and presenter attached there are released here.
        etSearchKey.removeTextChangedListener(searchTextWatcher);
        presenter.detachView();
    }
}
