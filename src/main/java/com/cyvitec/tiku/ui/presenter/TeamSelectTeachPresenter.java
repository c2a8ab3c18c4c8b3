/*
 * Loads either the textbooks of a grade's course or the versions of one textbook into the same
 * view. Both public methods only choose the server call and pass it to load. load shows loading
 * and then, on success or failure, ends the loading and calls onDataLoaded. It then picks the
 * empty, content or error state.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.team.TeachVer;
import com.cyvitec.tiku.ui.view.TeamSelectTeachVersionView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * The textbooks of a grade's course, and the versions of one textbook.
 */
public class TeamSelectTeachPresenter extends TeamBasePresenter<TeamSelectTeachVersionView> {

    private final TeamScoreApi api;

    @Inject
    public TeamSelectTeachPresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void loadTeachVersions(String gradeId, String courseId) {
        load(api.service.getTeachBooks(gradeId, courseId));
    }

    public void loadVersions(String gradeId, String courseId, String teachId) {
        load(api.service.getTeachVersions(gradeId, courseId, teachId));
    }

    /**
     * Both lists arrive as TeachVer items, so one handler serves them. The view gets both through
     * showTeachVersions and cannot tell from these calls which list it received.
     */
    private void load(Observable<Result<List<TeachVer>>> call) {
        view.showLoading();
        request(call, new Consumer<List<TeachVer>>() {
            @Override
            public void accept(List<TeachVer> list) {
                view.hideLoading();
                view.onDataLoaded();
                // Null counts as empty here.
                if (list == null || list.isEmpty()) {
                    view.showEmptyState();
                } else {
                    view.showContentState();
                    view.showTeachVersions(list);
                }
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                // onDataLoaded runs on failure as well, so the view hears back after every load.
                view.onDataLoaded();
                view.showErrorState();
            }
        });
    }
}
