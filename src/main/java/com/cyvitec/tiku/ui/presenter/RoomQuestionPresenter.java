/*
 * Submits a member's answers for a round and relays other members' submissions from the room.
 * submitAnswers posts a signed form and, unlike the room messages, subscribes itself, choosing the
 * threads explicitly and checking for a detached view in both callbacks. onRoomMessage turns
 * Room_Sub messages into ChatRoomQuestionMessage objects for the view and reports Room_DisCon as a
 * lost connection.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.ui.view.RoomQuestionView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * A member answering a study room's round: each answer goes to the room (Room_Sub), the others'
 * come back, and the whole paper is handed in; the hand-in's state (0 failed, 1 handed in, 2 all
 * handed in) goes to the view, a failed request to onSubmitAnswersFailed.
 */
public class RoomQuestionPresenter extends RoomBasePresenter<RoomQuestionView> {

    private final ApiService apiService;

    @Inject
    public RoomQuestionPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * times is converted to its decimal string, for example 3 becomes "3"; count is sent under the
     * key nums and answers under answer.
     */
    public void submitAnswers(String pkId, String rid, int times, String count, String cid, String answers) {
        TreeMap<String, String> params = form("pkid", pkId, "rid", rid, "times", String.valueOf(times), "nums", count,
                "cid", cid, "answer", answers);
        // The signature is computed from the same map that is sent, so any field put into params
        // after this call would be sent without being passed to postSign.
        apiService.commitRoomAnswers(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<Object>>() {
                    @Override
                    public void accept(Result<Object> result) {
                        // The view may be detached before the response arrives; the result is then
                        // dropped.
                        if (view != null) {
                            view.onSubmitAnswers(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Any Throwable ends up here, and the view is told only that submitting
                    // failed, with no details.
                    @Override
                    public void accept(Throwable e) {
                        if (view != null) {
                            view.onSubmitAnswersFailed();
                        }
                    }
                });
    }

    @Override
    protected void onRoomMessage(String type, String data) {
        // Only Room_Sub and Room_DisCon are handled; any other type, or a null type, is ignored.
        if ("Room_Sub".equals(type)) {
            view.receiveSubMsg(JsonUtil.fromJson(data, ChatRoomQuestionMessage.class));
        } else if ("Room_DisCon".equals(type)) {
            view.socketDisConn();
        }
    }
}
