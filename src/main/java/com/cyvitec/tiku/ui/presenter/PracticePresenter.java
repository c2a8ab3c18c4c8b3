/*
 * Presenter that asks TeamScoreApi for a course's sync setting or changes it, running each call
 * through the request helper it inherits and passing success or failure to the attached
 * PracticeView.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.SyncCourse;
import com.cyvitec.tiku.ui.view.PracticeView;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Whether a course's practice follows a textbook (type "1") or not ("0"), and changing it; the
 * server answers a change with the new type.
 */
public class PracticePresenter extends TeamBasePresenter<PracticeView> {

    private final TeamScoreApi api;

    @Inject
    public PracticePresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void getSync(String courseId) {
        request(api.service.getSync(courseId), new Consumer<SyncCourse>() {
            @Override
            public void accept(SyncCourse course) {
                view.onSyncSuccess(course);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                // On failure the server's message is dropped; the view only hears that loading the
                // setting failed.
                view.onSyncFailed();
            }
        });
    }

    public void updateBook(String type, String sync, String bookId) {
        // form builds the parameter map from key and value pairs; the same map goes to updateSync
        // and to postSign, so any new field must be added before both calls.
        TreeMap<String, String> params = form("type", type, "sync", sync, "bid", bookId);
        request(api.service.updateSync(params, RequestHeaderUtil.postSign(params)), new Consumer<String>() {
            @Override
            public void accept(String newType) {
                view.onBookUpdated(newType);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.onUpdateBookFailed();
            }
        });
    }
}
