/*
 * Looks up a single IM account through the SDK's UserService and tells the view either to open a
 * session with it or to show an error. The view is held between attachView and detachView, and the
 * asynchronous callback checks it first, so a reply that arrives after detaching is dropped.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.ui.view.SearchFriendView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Looks the key up as an IM account (the user's id) with the IM's user service.
 */
public class SearchFriendPresenter {

    /**
     * Null until attachView is called and again after detachView; the callback tests it before any
     * use.
     */
    private SearchFriendView view;

    @Inject
    public SearchFriendPresenter() {
    }

    public void attachView(SearchFriendView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void searchFriend(String key) {
        // The key is wrapped in a one-element list because fetchUserInfo takes a list of accounts.
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(key))
                .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                    @Override
                    public void onResult(int code, List<NimUserInfo> users, Throwable exception) {
                        if (view == null) {
                            return;
                        }
                        // A non-success code or any exception shows the retry-later error and
                        // stops here.
                        if (code != ResponseCode.RES_SUCCESS || exception != null) {
                            view.showError("查询失败，请稍后重试");
                            return;
                        }
                        // Only the first returned user is used; its account, not the typed key, is
                        // passed on. A null or empty list shows the user-not-found error.
                        if (users != null && !users.isEmpty()) {
                            view.openSession(users.get(0).getAccount());
                        } else {
                            view.showError("该用户不存在");
                        }
                    }
                });
    }
}
