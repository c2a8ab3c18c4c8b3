/*
 * Lists the unread join requests for one group from the NIM system messages and posts the owner's
 * answers to the server. setTeamId must come before loadMessages, because the list filter and the
 * observer both compare message targets with that id. Once registerObserver(true) runs, each
 * arriving system message for this group reloads the whole list while a view is attached. accept,
 * reject and rejectPending build a signed form with answerForm and post it through answer, whose
 * failure handler only toasts.
 */
package com.cyvitec.tiku.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.ui.view.TeamVerifyView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * The requests to join a group, from the IM service's system messages, kept current while the
 * observer is registered; the owner's answer to each goes to the server.
 */
public class TeamVerifyPresenter extends TeamBasePresenter<TeamVerifyView> {

    private final TeamScoreApi api;
    private String teamId;

    private final Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage message) {
            // Messages for other groups, or messages that arrive with no view attached, are
            // ignored. A match reloads every stored request rather than adding just this one.
            if (view != null && TextUtils.equals(teamId, message.getTargetId())) {
                loadMessages();
            }
        }
    };

    @Inject
    public TeamVerifyPresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void loadMessages() {
        List<SystemMessage> requests = new ArrayList<>();
        // Only join-request messages are asked for, with offset 0 and limit 100, before the unread
        // and target checks below.
        List<SystemMessage> messages = NIMClient.getService(SystemMessageService.class).querySystemMessageByTypeBlock(
                Collections.singletonList(SystemMessageType.ApplyJoinTeam), 0, 100);
        if (messages != null) {
            for (SystemMessage message : messages) {
                if (message.isUnread() && TextUtils.equals(teamId, message.getTargetId())) {
                    requests.add(message);
                }
            }
        }
        // The view gets the list even when it is empty.
        view.onDataLoaded();
        if (requests.isEmpty()) {
            view.showEmptyState();
        } else {
            view.showContentState();
        }
        view.onMessagesLoaded(requests);
    }

    public void registerObserver(boolean register) {
        // true adds the observer and false removes it, so each true needs a later false.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
    }

    public void accept(SystemMessage message, final int position, String teamId, String account) {
        // Java evaluates arguments left to right, so answerForm has stored this form's signature
        // in sign before sign is read.
        answer(api.service.agreeApply(answerForm(teamId, account), sign), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                view.onAgreed(position);
            }
        });
    }

    public void reject(SystemMessage message, final int position, String teamId, String account) {
        answer(api.service.refuseApply(answerForm(teamId, account), sign), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                view.onRefused(position);
            }
        });
    }

    /**
     * Refuses the requests still waiting once the group is full.
     */
    public void rejectPending(List<SystemMessage> pending) {
        for (final SystemMessage message : pending) {
            // Each message gets its own request, using the field teamId and the sender's account.
            // Each success reports that message as ignored.
            answer(api.service.refuseApply(answerForm(teamId, message.getFromAccount()), sign), new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    view.onIgnored(message);
                }
            });
        }
    }

    /**
     * Holds only the most recent form's signature. answerForm writes it and the very next argument
     * reads it.
     */
    private String sign;

    /**
     * The answer's form; its signature is left in sign for the call that posts it.
     */
    private TreeMap<String, String> answerForm(String teamId, String account) {
        TreeMap<String, String> params = form("gid", teamId, "accid", account);
        sign = RequestHeaderUtil.postSign(params);
        return params;
    }

    private void answer(io.reactivex.Observable<com.cyvitec.tiku.lib.entity.Result<Object>> call,
                        Consumer<Object> onDone) {
        request(call, onDone, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.showToastMsg(msg);
            }
        });
    }
}
