/*
 * Shows a group's details, fetched by id, and sends the user's request to join it as a signed form
 * with the group id as gid. Both calls show loading until they end and report failure through
 * showError. The join reply's body is ignored, and the apply button is hidden only once the server
 * accepts.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.team.TeamDetail;
import com.cyvitec.tiku.ui.view.LearnGroupView;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * A group's details, and the user's request to join it; once asked, the request button goes.
 */
public class LearnGroupPresenter extends TeamBasePresenter<LearnGroupView> {

    private final TeamScoreApi api;

    @Inject
    public LearnGroupPresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void loadDetail(String teamId) {
        view.showLoading();
        request(api.service.getTeamDetail(teamId), new Consumer<TeamDetail>() {
            @Override
            public void accept(TeamDetail detail) {
                view.hideLoading();
                view.onDetailLoaded(detail);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }

    public void applyJoin(String teamId) {
        view.showLoading();
        TreeMap<String, String> params = form("gid", teamId);
        // The reply's content is not read; success alone hides the button.
        request(api.service.applyJoin(params, RequestHeaderUtil.postSign(params)), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                view.hideLoading();
                // On failure the button stays, so the user can ask again.
                view.hideApplyButton();
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }
}
