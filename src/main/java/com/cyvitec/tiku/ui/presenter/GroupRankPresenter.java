/*
 * Fetches the group ranking for a course id and an edition id and hands it to an attached
 * GroupRankView. A loading state shows until either outcome.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.lib.entity.team.GroupRank;
import com.cyvitec.tiku.ui.view.GroupRankView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * The group ranking of a course (cid) and textbook version (eid).
 */
public class GroupRankPresenter extends TeamBasePresenter<GroupRankView> {

    private final TeamScoreApi api;

    @Inject
    public GroupRankPresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void getGroupRank(String categoryId, String examId) {
        view.showLoading();
        request(api.service.getGroupRank(categoryId, examId), new Consumer<GroupRank>() {
            @Override
            public void accept(GroupRank rank) {
                view.hideLoading();
                view.onRankLoaded(rank);
            }
        }, new Consumer<String>() {
            // The failure message is not shown; the view only hears that loading failed, so it can
            // show its own failed state.
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.onLoadFailed();
            }
        });
    }
}
