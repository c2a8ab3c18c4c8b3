/*
 * Drives another user's profile screen: the user's details, a paged list of their feed items, and
 * ending the IM friendship. loadFeeds is the entry point; for the first page it also starts
 * loadUser, and the two requests run side by side with no fixed order of arrival, so the user info
 * may appear before or after the feeds. Feed and user calls go over HTTP on the io scheduler with
 * replies on the main thread, while deleteFriend uses the IM SDK's callback. All callbacks go
 * through the one view field and return early once detachView has cleared it.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Feed;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.service.UserService;
import com.cyvitec.tiku.ui.view.OtherUserInfoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Another user's page: the user (with the first page) and their feed, 20 items a page from skip.
 * An empty first page shows the half-screen empty view under the user (showContentState), an
 * empty later page ends the loading at the bottom.
 */
public class OtherUserInfoPresenter {
    /**
     * Sent as psize on every feed request; skip is passed through unchanged, so the caller decides
     * the offset of each page.
     */
    private static final int PAGE_SIZE = 20;

    private final ApiService apiService;
    private final UserService userService;
    private OtherUserInfoView view;

    @Inject
    public OtherUserInfoPresenter(ApiService apiService, Retrofit retrofit) {
        this.apiService = apiService;
        // UserService is built once from the injected Retrofit and reused for every loadUser call.
        this.userService = retrofit.create(UserService.class);
    }

    public void attachView(OtherUserInfoView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * showState: the first load, whose failure shows the error state with its retry.
     */
    public void loadFeeds(String uid, final int skip, final boolean showState) {
        // Only skip 0 reloads the user, so paging further does not fetch the profile again.
        if (skip == 0) {
            loadUser(uid);
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("skip", String.valueOf(skip));
        params.put("psize", String.valueOf(PAGE_SIZE));
        apiService.getFeeds(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<Page<Feed>>>() {
                    @Override
                    protected void onSuccess(Result<Page<Feed>> result) {
                        if (view == null) {
                            return;
                        }
                        // onDataLoaded runs on every success and every error before the list or
                        // state changes, so the screen can end its refresh or load-more indicator
                        // in one place.
                        view.onDataLoaded();
                        boolean empty = result.res == null || result.res.list == null || result.res.list.isEmpty();
                        // Worked cases: skip 0 with 20 items shows them; skip 0 with none shows
                        // the content state with its empty view; skip 40 with none calls
                        // onNoMoreData. A non-empty page shorter than 20 is still only shown.
                        if (!empty) {
                            view.showFeeds(result.res.list);
                        } else if (skip == 0) {
                            view.showContentState();
                        } else {
                            view.onNoMoreData();
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view == null) {
                            return;
                        }
                        view.onDataLoaded();
                        // With showState false, as for a load-more, the current content stays and
                        // only the error message appears.
                        if (showState) {
                            view.showErrorState();
                        } else {
                            view.showToastMsg(e.sMessage);
                        }
                    }
                });
    }

    private void loadUser(String uid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        userService.getUserMsgByUid(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<User>>() {
                    @Override
                    protected void onSuccess(Result<User> result) {
                        if (view != null && result.res != null) {
                            view.showUserInfo(result.res);
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        // A failed user fetch only shows a message; the feed request carries on
                        // regardless.
                        if (view != null) {
                            view.showToastMsg(e.sMessage);
                        }
                    }
                });
    }

    /**
     * Ends the friendship in the IM service.
     */
    public void deleteFriend(String uid) {
        NIMClient.getService(FriendService.class).deleteFriend(uid).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (view == null) {
                    return;
                }
                // Only code 200 counts as success; any other code, including a call that reports
                // an exception, shows the fixed failure toast.
                if (code == 200) {
                    view.onFriendDeleted();
                } else {
                    view.showToastMsg("删除好友失败");
                }
            }
        });
    }
}
