/*
 * Loads a study room round's questions and listens to the room while they are shown. loadQuestions
 * sends the pkid as the only query parameter and hands the QuestionsW result straight to the view.
 * onRoomMessage reacts to two message types only: a start message is parsed into a
 * ChatRoomQuestionMessage for the view, and a disconnect is reported to the view.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.ui.view.RoomQuestionDetailView;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * A study room round's questions with their analysis, fetched by pkid, while the room goes on.
 */
public class RoomQuestionDetailPresenter extends RoomBasePresenter<RoomQuestionDetailView> {

    private final ApiService apiService;

    @Inject
    public RoomQuestionDetailPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void loadQuestions(String pkId) {
        // A TreeMap holding only the pkid key.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pkid", pkId);
        request(apiService.getPkQuestions(params), new Consumer<QuestionsW>() {
            @Override
            public void accept(QuestionsW questions) {
                view.onGetPager(questions);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
            }
        });
    }

    @Override
    protected void onRoomMessage(String type, String data) {
        // Calling equals on the literal means a null type falls through without an exception;
        // every type other than these two is ignored.
        if ("Room_Start".equals(type)) {
            view.onStartMsg(JsonUtil.fromJson(data, ChatRoomQuestionMessage.class));
        } else if ("Room_DisCon".equals(type)) {
            view.socketDisConn();
        }
    }
}
