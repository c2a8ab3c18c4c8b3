/*
 * Loads a page of grade or course entries from the team score service and drives the view's
 * loading, empty, content and error states from it. Both public loads go through one private
 * method, so the two lists follow the same display rules.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.ui.view.TeamCourseOrGradeView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * The grades, or a grade's courses, a group may be made for.
 */
public class TeamCourseOrGradePresenter extends TeamBasePresenter<TeamCourseOrGradeView> {

    private final TeamScoreApi api;

    @Inject
    public TeamCourseOrGradePresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void loadGrades() {
        load(api.service.getGrades());
    }

    public void loadCourses(String grade) {
        load(api.service.getCourses(grade));
    }

    /**
     * showLoading runs before the request is made, so the view must already be attached; the
     * callbacks themselves only run while a view is attached.
     */
    private void load(Observable<com.cyvitec.tiku.lib.entity.Result<Page<GradeCourse>>> call) {
        view.showLoading();
        request(call, new Consumer<Page<GradeCourse>>() {
            @Override
            public void accept(Page<GradeCourse> page) {
                view.hideLoading();
                view.onDataLoaded();
                // A null page, a page without a list, or a list with zero entries all show the
                // empty state; courses are shown only when the list has at least one entry.
                if (page == null || page.list == null || page.list.isEmpty()) {
                    view.showEmptyState();
                } else {
                    view.showContentState();
                    view.showCourses(page.list);
                }
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.onDataLoaded();
                view.showErrorState();
            }
        });
    }
}
