/*
 * Loads the classmates' home page from skip in pages of psize and shows it. On the first page it
 * also flags each category whose url contains "session" with whether the NIM message service
 * reports any unread messages. A first-page failure shows the network error view, while a later
 * page's failure only shows a toast.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.lib.entity.home.Cate;
import com.cyvitec.tiku.lib.entity.home.HomeEntity;
import com.cyvitec.tiku.ui.view.HomeView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * The classmates' page by pages of psize from skip; a category that opens the chats is marked
 * while the IM service holds unread messages.
 */
public class HomePresenter extends TeamBasePresenter<HomeView> {

    private final TeamScoreApi api;

    @Inject
    public HomePresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void loadHome(final int skip, int psize, final boolean showLoading) {
        // Passing false skips the loading view, for refreshes and later pages; finishRefresh is
        // still called on both outcomes.
        if (showLoading) {
            view.showLoadingView();
        }
        request(api.service.getHome(skip, psize), new Consumer<HomeEntity>() {
            @Override
            public void accept(HomeEntity entity) {
                view.finishRefresh();
                view.showContent();
                view.showHome(entity);
                if (skip == 0 && entity.cate != null) {
                    // The total unread count becomes a yes/no flag: 3 unread gives true and 0
                    // gives false. The same flag goes to every matching category.
                    boolean unread = NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0;
                    for (Cate cate : entity.cate) {
                        if (cate.url != null && cate.url.contains("session")) {
                            view.updateUnread(cate.url, unread);
                        }
                    }
                }
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.finishRefresh();
                if (skip == 0) {
                    view.showNetworkError();
                } else {
                    view.showToastMsg(msg);
                }
            }
        });
    }
}
