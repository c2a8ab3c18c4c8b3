/*
 * Runs the client side of a two-player PK for the PK screen by combining a bound socket service
 * with HTTP requests. connect binds WebSocketService; once onServiceConnected arrives, sender is
 * set and socketEvents is registered, so incoming match, cancel, start, answer and stop messages
 * are forwarded to the screen's SocketListener. Every outgoing socket message goes through send,
 * which resets the screen to course choice when there is no sender or sending fails. HTTP calls go
 * through request, subscribing on io and observing on the main thread. Events that arrive before
 * attachView or after detachView are dropped.
 */
package com.cyvitec.tiku.ui.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;
import com.cyvitec.tiku.lib.entity.msg.CommMsg;
import com.cyvitec.tiku.lib.entity.msg.MsgPkCancel;
import com.cyvitec.tiku.lib.entity.msg.MsgPkFind;
import com.cyvitec.tiku.lib.entity.msg.MsgPkStart;
import com.cyvitec.tiku.lib.entity.msg.MsgPkStop;
import com.cyvitec.tiku.lib.entity.msg.MsgPkSub;
import com.cyvitec.tiku.lib.entity.msg.WsMessage;
import com.cyvitec.tiku.lib.entity.pk.PkRes;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.service.WebSocketService;
import com.cyvitec.tiku.service.socket.SocketListener;
import com.cyvitec.tiku.service.websocket.WsSender;
import com.cyvitec.tiku.ui.view.PkView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * A PK between two players: the PK socket (WebSocketService bound in PK mode) carries the match,
 * each answer and the end ("Pk_Find", "Pk_Cancel", "Pk_Sub", "Pk_Stop"); the questions, the
 * answers' commit and the result go over HTTP.
 */
public class PkPresenter {
    private final ApiService apiService;
    private PkView view;
    /**
     * The screen's listener for socket events and for onPkResult; separate from view, but attached
     * and cleared together with it.
     */
    private SocketListener listener;
    /**
     * Set only in onServiceConnected and cleared on disconnect or when the service is lost; while
     * null, every send resets the screen.
     */
    private WsSender sender;
    /**
     * Holds bindService's return value so disconnect unbinds only a connection that was requested.
     */
    private boolean bound;

    /**
     * Adapts the service's websocket listener type to the screen's listener; chat messages are
     * ignored, and each PK event is passed on only while a listener is attached.
     */
    private final com.cyvitec.tiku.service.websocket.SocketListener socketEvents =
            new com.cyvitec.tiku.service.websocket.SocketListener() {
                @Override
                public void onConnected() {
                    if (listener != null) {
                        listener.onSocketOpen();
                    }
                }

                @Override
                public void onChatMessage() {
                }

                @Override
                public void onPkFind(MsgPkFind find) {
                    if (listener != null) {
                        listener.onPkFind(find);
                    }
                }

                @Override
                public void onPkCancel(MsgPkCancel cancel) {
                    if (listener != null) {
                        listener.onPkCancel(cancel);
                    }
                }

                @Override
                public void onPkStart(MsgPkStart start) {
                    if (listener != null) {
                        listener.onPkStart(start);
                    }
                }

                @Override
                public void onPkSub(MsgPkSub sub) {
                    if (listener != null) {
                        listener.onPkSub(sub);
                    }
                }

                @Override
                public void onPkStop(MsgPkStop stop) {
                    if (listener != null) {
                        listener.onPkStop(stop);
                    }
                }
            };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is cast to WebSocketService.LocalBinder, so this connection works only
            // with a service bound in the same process.
            sender = ((WebSocketService.LocalBinder) binder).getService();
            sender.setSocketListener(socketEvents);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sender = null;
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    };

    @Inject
    public PkPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void attachView(PkView view, SocketListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void detachView() {
        view = null;
        listener = null;
    }

    public void connect(Context context) {
        Intent intent = new Intent(context, WebSocketService.class);
        intent.putExtra("isPk", true);
        // BIND_AUTO_CREATE starts the service if it is not running; a false return means no
        // connection will arrive, and sender stays null.
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void disconnect(Context context) {
        if (bound) {
            // bound is cleared first so a second disconnect does nothing, since Android throws
            // when unbindService is called for a connection that is no longer bound.
            bound = false;
            sender = null;
            context.unbindService(connection);
        }
    }

    /**
     * Sends one PK message; without a connection the screen goes back to choosing a course.
     */
    private void send(String type, CommMsg data) {
        WsMessage<CommMsg> message = new WsMessage<>();
        message.type = type;
        message.data = data;
        // sendMessage is skipped when sender is null; either a missing sender or a false return
        // resets the content, but only while a view is attached.
        if ((sender == null || !sender.sendMessage(message)) && view != null) {
            view.resetContent();
        }
    }

    /**
     * Looks for an opponent for the course; times counts the repeats of the same request.
     */
    public void findMatch(int cid, int times) {
        MsgPkFind find = new MsgPkFind();
        find.cid = cid;
        // For example, findMatch(5, 2) sends cid 5 with state 2.
        find.state = times;
        send("Pk_Find", find);
    }

    public void requestFriendMatch(int cid, String friendUid) {
        // A friend request uses the cancel message class for its fuid field, but it is sent as
        // Pk_Find with type 1.
        MsgPkCancel find = new MsgPkCancel();
        find.cid = cid;
        find.fuid = friendUid;
        find.type = 1;
        send("Pk_Find", find);
    }

    public void cancelMatch(int cid, String friendUid) {
        MsgPkCancel cancel = new MsgPkCancel();
        cancel.cid = cid;
        cancel.fuid = friendUid;
        send("Pk_Cancel", cancel);
    }

    /**
     * Tells the room the course whose questions were given out.
     */
    public void sendCid(String roomId, String cid) {
        MsgPkFind find = new MsgPkFind();
        find.rid = roomId;
        // cid must be a decimal integer string; otherwise parseInt throws NumberFormatException
        // and nothing is sent.
        find.cid = Integer.parseInt(cid);
        find.type = 1;
        send("Pk_Find", find);
    }

    /**
     * One answer, for the opponent's screen: the question's number and id, the seconds it took
     * and the answer.
     */
    public void submitAnswer(String roomId, int times, String questionId, int timeClass, String answerId,
                             AnswerItemW answer) {
        MsgPkSub sub = new MsgPkSub();
        sub.rid = roomId;
        sub.qid = questionId;
        // Numbers are sent as strings: times 3 and timeClass 12 become qno "3" and sum "12";
        // answerId travels in scores alongside the full answer object.
        sub.qno = String.valueOf(times);
        sub.sum = String.valueOf(timeClass);
        sub.scores = answerId;
        sub.answer = answer;
        send("Pk_Sub", sub);
    }

    /**
     * The PK is over; winner 1 when this player won.
     */
    public void sendPkEnd(String roomId, int pkId, int winner) {
        MsgPkStop stop = new MsgPkStop();
        stop.rid = roomId;
        stop.pkid = pkId;
        stop.state = winner;
        send("Pk_Stop", stop);
    }

    /**
     * Shared by the HTTP calls below: subscribes on the io scheduler and delivers to the observer
     * on the main thread, so its callbacks can touch the view.
     */
    private <T> void request(Observable<Result<T>> call, final BaseRxObserver<Result<T>> observer) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The host gives out the course's questions for the room; then the room learns the course.
     */
    public void assignQuestions(String uid, final String cid, String grade) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("cid", cid);
        params.put("grade", grade);
        // The params map is both the posted fields and the input to RequestHeaderUtil.postSign.
        request(apiService.assignPkQuestions(params, RequestHeaderUtil.postSign(params)), new BaseRxObserver<Result<Void>>() {
            @Override
            protected void onSuccess(Result<Void> result) {
                if (view != null) {
                    // The view gets the course as an int; as in sendCid, a non-numeric cid throws
                    // when parsed.
                    view.sendPkCid(Integer.parseInt(cid));
                }
            }

            @Override
            protected void onError(ResponeThrowable e) {
                if (view != null) {
                    view.showToastMsg(e.sMessage);
                    // A failed assignment returns the screen to choosing a course, the same
                    // fallback as a failed socket send.
                    view.resetContent();
                }
            }
        });
    }

    public void loadQuestions(String pkId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pkid", pkId);
        request(apiService.getPkQuestions(params), new BaseRxObserver<Result<QuestionsW>>() {
            @Override
            protected void onSuccess(Result<QuestionsW> result) {
                if (view != null) {
                    view.onQuestions(result.res);
                }
            }

            @Override
            protected void onError(ResponeThrowable e) {
                if (view != null) {
                    view.showToastMsg(e.sMessage);
                }
            }
        });
    }

    /**
     * All answers of this player; the reply says whether the PK is over and who won.
     */
    public void commitAll(String pkId, String uid, String times, String count, String cid, String answers) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pkid", pkId);
        params.put("uid", uid);
        params.put("times", times);
        params.put("nums", count);
        params.put("cid", cid);
        params.put("answer", answers);
        request(apiService.commitPk(params, RequestHeaderUtil.postSign(params)), new BaseRxObserver<Result<Object>>() {
            @Override
            protected void onSuccess(Result<Object> result) {
                if (view != null) {
                    view.onAnswerResult(result);
                }
            }

            @Override
            protected void onError(ResponeThrowable e) {
                if (view != null) {
                    // A failure comes back through the same callback as a success, as a new Result
                    // with state 0 and nothing else set here, so the view handles both outcomes in
                    // onAnswerResult.
                    Result<Object> failed = new Result<>();
                    failed.state = 0;
                    view.onAnswerResult(failed);
                }
            }
        });
    }

    /**
     * The PK's result; when showResult the PK screen shows it.
     */
    public void loadResult(String pkId, final boolean showResult) {
        request(apiService.getPkResult(pkId), new BaseRxObserver<Result<PkRes>>() {
            @Override
            protected void onSuccess(Result<PkRes> result) {
                // Success goes to listener, not view; with showResult false, or with no res, the
                // reply is dropped, while errors still show a toast through view.
                if (listener != null && showResult && result.res != null) {
                    listener.onPkResult(result.res);
                }
            }

            @Override
            protected void onError(ResponeThrowable e) {
                if (view != null) {
                    view.showToastMsg(e.sMessage);
                }
            }
        });
    }

    public void loadCourses(String grade) {
        Map<String, String> query = new HashMap<>();
        // A null grade is sent as an empty string rather than left out of the query.
        query.put("grade", grade == null ? "" : grade);
        request(apiService.getCourses(query), new BaseRxObserver<Result<Page<GradeCourse>>>() {
            @Override
            protected void onSuccess(Result<Page<GradeCourse>> result) {
                // An empty list is still delivered; only a missing res or list is skipped.
                if (view != null && result.res != null && result.res.list != null) {
                    view.onGradeCourses(result.res.list);
                }
            }

            @Override
            protected void onError(ResponeThrowable e) {
                if (view != null) {
                    view.showToastMsg(e.sMessage);
                }
            }
        });
    }
}
