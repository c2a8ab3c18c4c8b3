/*
 * Runs one group's chat and quiz screen. account holds the group id and is set by loadTeam or
 * connect; the IM observers and the attachments taken from the bus act only on that group. Server
 * calls go through the base class's request, so they end on detachView; bus subscriptions live in
 * their own set, cleared on each registerObservers and on detach. Quiz actions go out through the
 * shared GroupSocket as typed GroupMsg objects, and messages coming back are parsed into the
 * matching type in onMessage and handed to the view.
 */
package com.cyvitec.tiku.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cyvitec.neteaseim.session.extension.NoteAttachment;
import com.cyvitec.neteaseim.session.extension.TeamProfileInfoAttachment;
import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.team.TeamDetail;
import com.cyvitec.tiku.lib.entity.team.msg.GroupAdd;
import com.cyvitec.tiku.lib.entity.team.msg.GroupDel;
import com.cyvitec.tiku.lib.entity.team.msg.GroupFail;
import com.cyvitec.tiku.lib.entity.team.msg.GroupInit;
import com.cyvitec.tiku.lib.entity.team.msg.GroupMsg;
import com.cyvitec.tiku.lib.entity.team.msg.GroupSet;
import com.cyvitec.tiku.lib.entity.team.msg.GroupStart;
import com.cyvitec.tiku.lib.entity.team.msg.GroupStop;
import com.cyvitec.tiku.lib.entity.team.msg.GroupSub;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.ui.view.TeamMessageView;
import com.cyvitec.tiku.util.UserSession;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * A group's chat: the group and its messages from the IM service (new ones, read receipts, the
 * group's changes while the observers are registered), its details from the server, and the notes
 * and profiles recorded on other screens (posted on the bus), sent into the chat. The group quiz
 * runs over GroupSocket: joining, the owner's settings and start, its questions, members' answers
 * and its end.
 */
public class TeamPresenter extends TeamBasePresenter<TeamMessageView> implements GroupSocket.Listener {

    private final TeamScoreApi api;
    private final UserSession userSession;
    private final CompositeDisposable busEvents = new CompositeDisposable();
    /**
     * The group id, used as the team session id; null until loadTeam or connect sets it.
     */
    private String account;

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Only team messages from this group's session are kept; others in the same batch are
            // dropped.
            List<IMMessage> mine = new ArrayList<>();
            for (IMMessage message : messages) {
                if (message.getSessionType() == SessionTypeEnum.Team
                        && TextUtils.equals(account, message.getSessionId())) {
                    mine.add(message);
                }
            }
            if (view != null && !mine.isEmpty()) {
                view.onIncomingMessages(mine);
                // The view is told to send a receipt only when at least one message for this group
                // arrived.
                view.onSendReceipt();
            }
            if (view != null) {
                // The unread flag uses the total unread count over every session, so other chats
                // can set it too, and it is refreshed even when no message matched.
                view.setUnreadVisible(NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0);
            }
        }
    };

    private final Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> receipts) {
            if (view != null) {
                // Receipts are not filtered by session; any batch notifies the view.
                view.onReceiveReceipt();
            }
        }
    };

    private final Observer<List<Team>> teamObserver = new Observer<List<Team>>() {
        @Override
        public void onEvent(List<Team> teams) {
            for (Team team : teams) {
                // Only updates for this group reach the view.
                if (view != null && TextUtils.equals(account, team.getId())) {
                    view.onTeamUpdated(team);
                }
            }
        }
    };

    @Inject
    public TeamPresenter(TeamScoreApi api, UserSession userSession) {
        this.api = api;
        this.userSession = userSession;
    }

    public void loadTeam(String account) {
        // Set before the query, so incoming messages and updates are matched to this group even
        // before the team arrives.
        this.account = account;
        NIMClient.getService(TeamService.class).queryTeam(account).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                // A result arriving after detach is dropped; a null team, whatever the code, sends
                // the view to its empty callback.
                if (view == null) {
                    return;
                }
                if (team == null) {
                    view.onEmptyCallback();
                } else {
                    view.onTeamUpdated(team);
                }
            }
        });
    }

    public void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(receiptObserver, register);
        NIMClient.getService(TeamServiceObserver.class).observeTeamUpdate(teamObserver, register);
        // Clearing first means a repeated register does not stack a second pair of bus
        // subscriptions, and a call with false drops them.
        busEvents.clear();
        if (register) {
            busEvents.add(RxBus.getDefault().toObserverable(NoteAttachment.class).subscribe(new Consumer<NoteAttachment>() {
                @Override
                public void accept(NoteAttachment attachment) {
                    sendAttachment(attachment);
                }
            }));
            busEvents.add(RxBus.getDefault().toObserverable(TeamProfileInfoAttachment.class)
                    .subscribe(new Consumer<TeamProfileInfoAttachment>() {
                        @Override
                        public void accept(TeamProfileInfoAttachment attachment) {
                            sendAttachment(attachment);
                        }
                    }));
        }
    }

    private void sendAttachment(MsgAttachment attachment) {
        // Attachments posted before account is set, or while detached, are dropped and not sent
        // later.
        if (view != null && account != null) {
            view.sendMessage(MessageBuilder.createCustomMessage(account, SessionTypeEnum.Team, attachment));
        }
    }

    public void loadTeamDetail(String teamId) {
        // The loading dialog is ended through onLoadFinished on both outcomes, not hideLoading.
        view.showLoading();
        request(api.service.getTeamDetail(teamId), new Consumer<TeamDetail>() {
            @Override
            public void accept(TeamDetail detail) {
                view.onTeamDetail(detail);
                view.onLoadFinished();
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.onLoadFinished();
                view.showToastMsg(msg);
            }
        });
    }

    /**
     * A quiz already waiting in the group shows its waiting panel.
     */
    public void loadGroupState(String teamId) {
        request(api.service.getGroupState(teamId), new Consumer<GroupInit>() {
            @Override
            public void accept(GroupInit init) {
                // An empty or missing muid means no quiz is waiting, so nothing is shown; a
                // failure is ignored silently.
                if (init != null && !TextUtils.isEmpty(init.muid)) {
                    view.onGroupInit(init);
                }
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
            }
        });
    }

    /**
     * Joins the group's quiz: imId is the quiz connection's address, the user's setting when empty.
     */
    public void connect(Context context, String account, String imId) {
        // connect sets account too, so it works without a prior loadTeam.
        this.account = account;
        view.onRequestStart();
        // The listener is added before the connection is started, so it is already registered for
        // whatever the socket reports.
        GroupSocket.getInstance().addListener(this);
        // TextUtils.isEmpty covers both null and an empty imId, so either falls back to the
        // session's address.
        GroupSocket.getInstance().connect(api, TextUtils.isEmpty(imId) ? userSession.getWebSocketAddress() : imId);
    }

    public void disconnect(Context context) {
        GroupSocket.getInstance().removeListener(this);
        GroupSocket.getInstance().close();
    }

    public void sendGroupMessage(GroupMsg msg, String type) {
        // type is the message kind on the socket; the same names are matched in onMessage, e.g.
        // "Group_Del" from leaveGroup.
        GroupSocket.getInstance().send(type, msg);
    }

    public void leaveGroup(String account) {
        GroupMsg msg = new GroupMsg();
        msg.setRid(account);
        msg.setUid(userSession.getUid());
        // The group id and the signed-in uid identify who leaves.
        sendGroupMessage(msg, "Group_Del");
    }

    /**
     * The owner's settings: how many questions, in how many minutes.
     */
    public void setGroupTheme(String account, int questionCount, int minutes) {
        GroupMsg msg = new GroupMsg();
        msg.setRid(account);
        msg.setUid(userSession.getUid());
        // qnums and qtimes carry the count and the minutes; e.g. 10 questions in 5 minutes sends
        // qnums 10 and qtimes 5.
        msg.qnums = questionCount;
        msg.qtimes = minutes;
        sendGroupMessage(msg, "Group_Set");
    }

    /**
     * The owner starts the quiz for the members waiting (uids); the server makes its questions and
     * the start goes to every member.
     */
    public void startGroupQuiz(String account, String uids, String courseId, String grade, String bookId,
                               int questionCount) {
        // The view must be attached here; both callbacks end the loading dialog.
        view.showLoading();
        // form adds the common parameters and keeps keys sorted for postSign; a null value is sent
        // as an empty string.
        TreeMap<String, String> params = form("gid", account, "uids", uids, "cid", courseId, "grade", grade,
                "bid", bookId, "qnums", String.valueOf(questionCount));
        request(api.service.startGroupQuiz(params, RequestHeaderUtil.postSign(params)), new Consumer<GroupStart>() {
            @Override
            public void accept(GroupStart start) {
                view.hideLoading();
                GroupMsg msg = new GroupMsg();
                msg.setRid(start.rid);
                msg.setUid(start.uid);
                msg.pkid = start.pkid;
                // The start message takes rid, uid and pkid from the server's reply, not from this
                // method's arguments.
                sendGroupMessage(msg, "Group_Start");
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.showToastMsg(msg);
            }
        });
    }

    public void loadQuestions(String pkId) {
        request(api.service.getGroupQuestions(pkId), new Consumer<QuestionsW>() {
            @Override
            public void accept(QuestionsW questions) {
                view.onQuestionsReceived(questions);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.showToastMsg(msg);
                // A failed question load ends the quiz on the view as well as showing the message.
                view.onQuestionStop();
            }
        });
    }

    @Override
    public void onOpen() {
        if (view != null) {
            view.onImConnected();
        }
    }

    @Override
    public void onMessage(String type, String data) {
        // Messages arriving while detached are dropped, not queued.
        if (view == null) {
            return;
        }
        // Each known type is parsed into its own class; any other type matches no branch and is
        // ignored.
        if ("Group_Add".equals(type)) {
            view.onGroupAdd(JsonUtil.fromJson(data, GroupAdd.class));
        } else if ("Group_Del".equals(type)) {
            view.onGroupDel(JsonUtil.fromJson(data, GroupDel.class));
        } else if ("Group_Fail".equals(type)) {
            view.onGroupFail(JsonUtil.fromJson(data, GroupFail.class));
        } else if ("Group_Init".equals(type)) {
            view.onGroupInit(JsonUtil.fromJson(data, GroupInit.class));
        } else if ("Group_Set".equals(type)) {
            view.onGroupSet(JsonUtil.fromJson(data, GroupSet.class));
        } else if ("Group_Start".equals(type)) {
            view.onGroupStart(JsonUtil.fromJson(data, GroupStart.class));
        } else if ("Group_Stop".equals(type)) {
            view.onGroupStop(JsonUtil.fromJson(data, GroupStop.class));
        } else if ("Group_Sub".equals(type)) {
            view.onGroupSub(JsonUtil.fromJson(data, GroupSub.class));
        }
    }

    @Override
    public void onClosed(boolean failed) {
        // Only a failed close stops the quiz on the view; a normal close is ignored.
        if (view != null && failed) {
            view.onQuestionStop();
        }
    }

    @Override
    public void detachView() {
        // The socket stays open here; only this presenter stops listening, and disconnect is what
        // closes it. super.detachView then ends the server requests and clears the view.
        GroupSocket.getInstance().removeListener(this);
        busEvents.clear();
        super.detachView();
    }
}
