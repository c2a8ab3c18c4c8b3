/*
 * Fetches a group quiz's questions by its pk id and hands them to an attached QuestionsView. A
 * loading state shows from the start of the request until either outcome, and a failure shows the
 * server's message instead of questions.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.ui.view.QuestionsView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * The questions of a group quiz (its pk id), with their answers.
 */
public class DetailPresenter extends TeamBasePresenter<QuestionsView> {

    private final TeamScoreApi api;

    @Inject
    public DetailPresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void loadQuestions(String pkId) {
        view.showLoading();
        // Both callbacks hide loading first, so the loading state ends whichever way the request
        // goes.
        request(api.service.getGroupQuestions(pkId), new Consumer<QuestionsW>() {
            @Override
            public void accept(QuestionsW questions) {
                view.hideLoading();
                view.onQuestionsLoaded(questions);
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
