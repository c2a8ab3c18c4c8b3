/*
 * Presenter that loads a course's recommended groups from TeamScoreApi through the inherited
 * request helper and shows them on the RecommendGroupView, hiding the loading indicator on both
 * outcomes.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.lib.entity.team.RecommendGroup;
import com.cyvitec.tiku.ui.view.RecommendGroupView;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * The groups recommended for a course; none is shown as an error with no message.
 */
public class RecommendGroupPresenter extends TeamBasePresenter<RecommendGroupView> {

    private final TeamScoreApi api;

    @Inject
    public RecommendGroupPresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void loadGroups(String courseId) {
        // The view is used here and in the callbacks without a check, so it must be attached
        // before loadGroups is called.
        view.showLoading();
        request(api.service.getRecommendGroups(courseId), new Consumer<List<RecommendGroup>>() {
            @Override
            public void accept(List<RecommendGroup> groups) {
                view.hideLoading();
                // showError is reached with null here and with the server text on failure, so the
                // view must handle both.
                if (groups == null || groups.isEmpty()) {
                    view.showError(null);
                } else {
                    view.showGroups(groups);
                }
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
