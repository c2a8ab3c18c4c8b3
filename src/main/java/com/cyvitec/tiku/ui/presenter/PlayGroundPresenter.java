/*
 * Loads the community feed page by page and the recommended users for the found screen. Both go
 * through TeamScoreApi's service and the request helper inherited from TeamBasePresenter, which
 * takes one consumer for the data and one for an error message. Each success and error path ends
 * the current refresh or loading indicator before it shows data or a message.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.lib.entity.found.FoundEntity;
import com.cyvitec.tiku.lib.entity.found.FoundUser;
import com.cyvitec.tiku.ui.view.FoundView;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * The community page by pages of psize from skip, with the first page's people count and
 * recommended friends, and another batch of recommended friends on request.
 */
public class PlayGroundPresenter extends TeamBasePresenter<FoundView> {

    private final TeamScoreApi api;

    @Inject
    public PlayGroundPresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void loadFounds(final int skip, int psize, boolean showLoading) {
        if (showLoading) {
            view.showLoadingView();
        }
        request(api.service.getFounds(skip, psize), new Consumer<FoundEntity>() {
            @Override
            public void accept(FoundEntity entity) {
                view.finishRefresh();
                view.showContent();
                view.showFounds(entity);
                // Only the first page updates the people count and the recommended list; for
                // example skip 20 only adds the new founds.
                if (skip == 0) {
                    view.showCount(entity.unums);
                    view.onRecommendLoaded(entity.ulist);
                }
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.finishRefresh();
                // A failed first page replaces the content with the network error view; a failed
                // later page keeps what is shown and only shows a toast.
                if (skip == 0) {
                    view.showNetworkError();
                } else {
                    view.showToastMsg(msg);
                }
            }
        });
    }

    public void loadRecommendUsers(boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        request(api.service.getRecommendUsers(), new Consumer<List<FoundUser>>() {
            @Override
            public void accept(List<FoundUser> users) {
                // hideLoading runs even when showLoading was false.
                view.hideLoading();
                view.onRecommendLoaded(users);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.showToastMsg(msg);
            }
        });
    }
}
