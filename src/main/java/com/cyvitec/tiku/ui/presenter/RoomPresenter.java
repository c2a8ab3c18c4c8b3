/*
 * Presenter for the study room screen. connectChatRoom binds WebSocketService with the room id and
 * chat address, and disconnectChatRoom undoes that; socket messages reach onRoomMessage through
 * the base class, which turns each type into a RoomView call. generatePaper, getPaper and
 * getResult are server calls through the inherited request helper. userSession only remembers
 * whether the room guide was shown.
 */
package com.cyvitec.tiku.ui.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.answer.CommitRes;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.room.ChatRoomMessageAll;
import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;
import com.cyvitec.tiku.lib.entity.room.MsgDirectionEnum;
import com.cyvitec.tiku.lib.entity.room.RoomExit;
import com.cyvitec.tiku.lib.entity.room.RoomInit;
import com.cyvitec.tiku.lib.entity.room.RoomOnlineUser;
import com.cyvitec.tiku.lib.entity.room.RoomSet;
import com.cyvitec.tiku.lib.entity.room.RoomTypeEnum;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.service.WebSocketService;
import com.cyvitec.tiku.ui.view.RoomView;
import com.cyvitec.tiku.util.UserSession;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * A study room: its connection (WebSocketService bound to the room's chat address) and what comes
 * over it, and the round's server calls. The roomer's generated paper is announced to the room
 * (Room_Start with its pkid); each member then fetches the paper, and the results once the round
 * stops.
 */
public class RoomPresenter extends RoomBasePresenter<RoomView> {

    private final ApiService apiService;
    private final UserSession userSession;
    /**
     * True only after a successful bindService and until unbindService is called; it keeps
     * disconnectChatRoom from unbinding twice.
     */
    private boolean bound;

    /**
     * Both callbacks are empty: the binding only creates and keeps the service, and messages
     * arrive through the ChatRoomMsgHelper observer, not through the binder.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Inject
    public RoomPresenter(ApiService apiService, UserSession userSession) {
        this.apiService = apiService;
        this.userSession = userSession;
    }

    /**
     * The view is told the connection is starting before the bind, so it must be attached;
     * bindService returns false when the bind fails, and bound then stays false so disconnect does
     * nothing.
     */
    public void connectChatRoom(Context context, String roomId, String chatUrl) {
        view.startConnWebSocket();
        Intent intent = new Intent(context, WebSocketService.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("wsAddress", chatUrl);
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void disconnectChatRoom(Context context) {
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
    }

    public boolean isGuideShown() {
        return userSession.isRoomDetailGuideShown();
    }

    public void markGuideShown() {
        userSession.setRoomDetailGuideShown(true);
    }

    /**
     * Assumes a logged-in user; getUser() is dereferenced without a check.
     */
    private String myUid() {
        return UserManager.getInstance().getUser().uid;
    }

    /**
     * The base class calls this only while a view is attached and passes "{}" when a message has
     * no data, so parsing never sees a missing payload.
     */
    @Override
    protected void onRoomMessage(String type, String data) {
        switch (type) {
            case "Room_Con_Success":
                view.conWeSocketSuccess();
                break;
            case "Room_Init":
                RoomInit init = JsonUtil.fromJson(data, RoomInit.class);
                // Room_Init lists everyone already inside, so each is added like a Room_Add; a
                // null list adds no one.
                if (init.users != null) {
                    for (RoomOnlineUser user : init.users) {
                        view.enterRoomPerson(user);
                    }
                }
                // switchRoomer receives both the current user's uid and the roomer's uid;
                // comparing them is left to the view.
                view.switchRoomer(myUid(), init.muid);
                view.roomSetSuccess(init.shtid, init.qnums, init.qtimes, init.title);
                // Answers in the init message go to the view only when the list is non-empty,
                // along with the pkid.
                if (init.answer != null && !init.answer.isEmpty()) {
                    view.roomInitAnswers(init.answer, init.pkid);
                }
                break;
            case "Room_Add":
                view.enterRoomPerson(JsonUtil.fromJson(data, RoomOnlineUser.class));
                break;
            case "Room_Del":
                RoomExit exit = JsonUtil.fromJson(data, RoomExit.class);
                // The leaver is removed first; a roomer change follows only when muid is
                // non-empty.
                view.exitRoomPerson(exit.uid);
                // 房主离开，房间转给 muid
                if (!TextUtils.isEmpty(exit.muid)) {
                    view.switchRoomer(myUid(), exit.muid);
                }
                break;
            case "Room_Msg":
                ChatRoomMessageAll msg = JsonUtil.fromJson(data, ChatRoomMessageAll.class);
                // Chat messages arrive with no kind or direction, so both are set here: a uid
                // equal to the current user's is marked Out, any other uid, null included, is
                // marked In.
                msg.setMsgType(RoomTypeEnum.text);
                msg.setDirect(TextUtils.equals(msg.getUid(), myUid()) ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
                view.onInChatMsg(msg);
                break;
            case "Room_Start":
                view.onStartMsg(JsonUtil.fromJson(data, ChatRoomQuestionMessage.class));
                break;
            case "Room_Sub":
                view.onSubMsg(JsonUtil.fromJson(data, ChatRoomQuestionMessage.class));
                break;
            case "Room_Stop":
                view.onStopMsg(JsonUtil.fromJson(data, ChatRoomQuestionMessage.class));
                break;
            // Room_Set carries the same four settings as Room_Init and updates the view the same
            // way.
            case "Room_Set":
                RoomSet set = JsonUtil.fromJson(data, RoomSet.class);
                view.roomSetSuccess(set.shtid, set.qnums, set.qtimes, set.title);
                break;
            case "Room_DisCon":
                view.scoketDisConn();
                break;
            case "Room_Fail":
                // Room_Fail's data is read as a chat message only to take its msg text.
                view.roomFail(JsonUtil.fromJson(data, ChatRoomMessageAll.class).getMsg());
                break;
            // Unknown types are ignored without error.
            default:
                break;
        }
    }

    /**
     * The roomer's paper for the members uids (comma separated) of room rid: qnums questions of
     * the course's chapter; the server answers with the round's pkid, which is announced to the
     * room.
     */
    public void generatePaper(String rid, String uids, String cid, String chapterId, int qnums) {
        // chapterId goes out under the key shtid, and qnums as a decimal string.
        TreeMap<String, String> params = form("rid", rid, "uids", uids, "cid", cid, "shtid", chapterId,
                "qnums", String.valueOf(qnums));
        request(apiService.generateRoomPaper(params, RequestHeaderUtil.postSign(params)), new Consumer<String>() {
            @Override
            public void accept(String pkId) {
                // The view is told of success first; the Room_Start message carries only the pkid.
                view.generatePaperIsSuccess(true);
                ChatRoomQuestionMessage start = new ChatRoomQuestionMessage();
                start.pkid = pkId;
                sendMessage(start, "Room_Start");
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                // On failure nothing is sent to the room and the server's message is dropped.
                view.generatePaperIsSuccess(false);
            }
        });
    }

    public void getPaper(String pkId) {
        TreeMap<String, String> params = new TreeMap<>();
        // Only the pkid is sent; QuestionListPresenter's call to the same endpoint also sends a
        // uid.
        params.put("pkid", pkId);
        request(apiService.getPkQuestions(params), new Consumer<QuestionsW>() {
            @Override
            public void accept(QuestionsW questions) {
                view.onGetPager(questions);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.onGetPaperFailed();
            }
        });
    }

    public void getResult(String pkId) {
        request(apiService.getRoomResult(pkId), new Consumer<CommitRes>() {
            @Override
            public void accept(CommitRes result) {
                view.onGetResult(result);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                // Unlike the paper calls, a failed result shows the server's message as a toast.
                view.showToastMsg(msg);
            }
        });
    }
}
