/*
 * Loads a group's situation for a course and then one textbook's knowledge points, both through
 * TeamScoreApi. Each load shows the loading indicator and hides it in both outcomes. The situation
 * load falls back to the empty state whenever there is nothing to show, including on failure,
 * while a failed point load only shows a toast.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.lib.entity.team.GroupPointEntity;
import com.cyvitec.tiku.lib.entity.team.SituationData;
import com.cyvitec.tiku.ui.view.SituationView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * A group's grades and textbooks of a course, then a textbook's knowledge points with the notes
 * on them; isFilter asks for the points a member chose over the first load's.
 */
public class SituationPresenter extends TeamBasePresenter<SituationView> {

    private final TeamScoreApi api;

    @Inject
    public SituationPresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void loadSituationData(String teamId, String courseId) {
        view.showLoading();
        request(api.service.getSituation(teamId, courseId), new Consumer<SituationData>() {
            @Override
            public void accept(SituationData data) {
                view.hideLoading();
                // The empty state is shown when the data, its grade list, or every grade entry is
                // missing, for example a response whose grade is an empty list.
                if (data == null || data.grade == null || data.grade.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showSituation(data);
                }
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.showToastMsg(msg);
                // After a failure the toast comes first, then the empty state, so the screen never
                // keeps stale content.
                view.showEmpty();
            }
        });
    }

    public void loadPoints(String teamId, String bookId, boolean isFilter) {
        view.showLoading();
        // The flag travels as an int: true sends 1 and false sends 0.
        request(api.service.getSituationPoints(teamId, bookId, isFilter ? 1 : 0), new Consumer<GroupPointEntity>() {
            @Override
            public void accept(GroupPointEntity entity) {
                view.hideLoading();
                // Only entity.list reaches the view.
                view.showPoints(entity.list);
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
