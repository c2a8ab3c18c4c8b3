/*
 * Drives the study room settings screen. loadData brackets the server request with getDataStart
 * and then either getDataSuccess or getDataFail. save is not an HTTP call: it sends a RoomSet over
 * the room under the type Room_Set, and its outcome comes back later through onSendResult, matched
 * by that same type string. A separate one-time guide flag is read from and written to
 * UserSession.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;
import com.cyvitec.tiku.lib.entity.room.RoomSet;
import com.cyvitec.tiku.lib.entity.room.RoomSetList;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.ui.view.RoomSetView;
import com.cyvitec.tiku.util.UserSession;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * A study room's settings: the course's topics and time / question counts from the server; a
 * choice is sent to the room (Room_Set), and the connection's result of sending it is the save's
 * result.
 */
public class RoomSetPresenter extends RoomBasePresenter<RoomSetView> {

    private final ApiService apiService;
    private final UserSession userSession;

    @Inject
    public RoomSetPresenter(ApiService apiService, UserSession userSession) {
        this.apiService = apiService;
        this.userSession = userSession;
    }

    public void loadData(String cid) {
        // The view is told a load has started before the request, so it can show progress until
        // success or failure arrives.
        view.getDataStart();
        request(apiService.getRoomSets(cid), new Consumer<RoomSetList>() {
            @Override
            public void accept(RoomSetList setList) {
                view.getDataSuccess(setList);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.getDataFail();
            }
        });
    }

    /**
     * topicId goes into shtid, count into qnums and minutes into qtimes; nothing is returned,
     * because the result arrives through onSendResult.
     */
    public void save(String topicId, int count, int minutes) {
        RoomSet set = new RoomSet();
        set.shtid = topicId;
        set.qnums = count;
        set.qtimes = minutes;
        // The type string passed here must equal the one checked in onSendResult, otherwise the
        // view never hears whether the save worked.
        sendMessage(set, "Room_Set");
    }

    @Override
    protected void onSendResult(String type, boolean isSuccess) {
        // Send results of other message types are ignored here.
        if ("Room_Set".equals(type)) {
            view.saveSetIsSuccess(isSuccess);
        }
    }

    @Override
    protected void onRoomMessage(String type, String data) {
        // A start message is parsed into a ChatRoomQuestionMessage for the view; a disconnect
        // calls the view's scoketDisConn; other types are dropped.
        if ("Room_Start".equals(type)) {
            view.onStartMsg(JsonUtil.fromJson(data, ChatRoomQuestionMessage.class));
        } else if ("Room_DisCon".equals(type)) {
            view.scoketDisConn();
        }
    }

    /**
     * Reads the settings guide flag kept in UserSession.
     */
    public boolean isGuideShown() {
        return userSession.isRoomSetGuideShown();
    }

    /**
     * Records the guide as shown in UserSession, the same object isGuideShown reads.
     */
    public void onDialogDismissed() {
        userSession.setRoomSetGuideShown(true);
    }
}
