package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;
import com.cyvitec.tiku.ui.activity.room.ChatRoomMsgHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * What the study room screens' presenters share: while a view is attached, each message of the
 * room's connection (WebSocketService, through ChatRoomMsgHelper) comes to onRoomMessage with its
 * type and its data's JSON, and sendMessage hands a message of a type to the connection.
 */
public abstract class RoomBasePresenter<V> extends TeamBasePresenter<V> {

    private final ChatRoomMsgHelper.ChatRoomMessageObserver observer = new ChatRoomMsgHelper.ChatRoomMessageObserver() {

        /**
         * json is the whole message ({"type": ..., "data": {...}}), type its type.
         */
        @Override
        public void recevieMessage(String json, String type) {
            if (view == null) {
                return;
            }
            JsonElement element = new JsonParser().parse(json);
            JsonElement data = element.isJsonObject() ? element.getAsJsonObject().get("data") : null;
            onRoomMessage(type, data == null || data.isJsonNull() ? "{}" : data.toString());
        }

        @Override
        public void msgStatusChange(ChatRoomMessage message, String type, boolean isSuccess) {
            if (view != null) {
                onSendResult(type, isSuccess);
            }
        }

        // 发送由 WebSocketService 完成
        @Override
        public boolean sendMessage(ChatRoomMessage message, String type) {
            return false;
        }
    };

    @Override
    public void attachView(V view) {
        super.attachView(view);
        ChatRoomMsgHelper.getInstance().registerObserver(observer, true);
    }

    @Override
    public void detachView() {
        ChatRoomMsgHelper.getInstance().registerObserver(observer, false);
        super.detachView();
    }

    public void sendMessage(ChatRoomMessage message, String type) {
        ChatRoomMsgHelper.getInstance().notifySendMessage(message, type);
    }

    protected abstract void onRoomMessage(String type, String data);

    /**
     * The connection's result of sending a message of an observed type (Room_Set).
     */
    protected void onSendResult(String type, boolean isSuccess) {
    }
}
