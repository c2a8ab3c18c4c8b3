package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.team.msg.GroupMsg;
import com.cyvitec.tiku.lib.entity.team.msg.GroupSub;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.ui.view.GroupQuestionView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * A member's answers in a group quiz: each one goes to the others over the quiz connection, theirs
 * come back, and the whole paper is handed in to the server; a failed hand-in is tried again by
 * the view. The quiz's end (or a lost connection) closes the view.
 */
public class GroupQuestionPresenter extends TeamBasePresenter<GroupQuestionView> implements GroupSocket.Listener {

    private final TeamScoreApi api;
    private Disposable submitting;

    @Inject
    public GroupQuestionPresenter(TeamScoreApi api) {
        this.api = api;
    }

    @Override
    public void attachView(GroupQuestionView view) {
        super.attachView(view);
        GroupSocket.getInstance().addListener(this);
    }

    @Override
    public void detachView() {
        GroupSocket.getInstance().removeListener(this);
        if (submitting != null) {
            submitting.dispose();
        }
        super.detachView();
    }

    public void sendMessage(GroupMsg message, String type) {
        GroupSocket.getInstance().send(type, message);
    }

    /**
     * Hands in the paper: the quiz (pkId), the group (rid), the time taken, how many answers, the
     * course and the answers' JSON.
     */
    public void submitAnswers(String pkId, String rid, int times, String count, String courseId, String answers) {
        view.showLoading();
        TreeMap<String, String> params = form("pkid", pkId, "rid", rid, "times", String.valueOf(times), "nums", count,
                "cid", courseId,
                "answer", answers);
        submitting = api.service.submitAnswers(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<Object>>() {
                    @Override
                    public void accept(Result<Object> result) {
                        if (view != null) {
                            view.hideLoading();
                            view.onSubmitResult(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.retrySubmit();
                        }
                    }
                });
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onMessage(String type, String data) {
        if (view == null) {
            return;
        }
        if ("Group_Sub".equals(type)) {
            view.onGroupSubReceived(JsonUtil.fromJson(data, GroupSub.class));
        } else if ("Group_Stop".equals(type)) {
            view.onClose();
        }
    }

    @Override
    public void onClosed(boolean failed) {
        if (view != null && failed) {
            view.onClose();
        }
    }
}
