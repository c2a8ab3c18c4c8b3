package com.cyvitec.tiku.ui.activity.room;

import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the chat room's socket traffic between the socket service and the room screens: received
 * messages and send results go to every registered observer.
 */
public class ChatRoomMsgHelper {

    private static final ChatRoomMsgHelper instance = new ChatRoomMsgHelper();

    private final List<ChatRoomMessageObserver> observers = new ArrayList<>();

    public static ChatRoomMsgHelper getInstance() {
        return instance;
    }

    public synchronized void registerObserver(ChatRoomMessageObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public synchronized void notifyRecievMessages(String json, String tag) {
        for (ChatRoomMessageObserver observer : new ArrayList<>(observers)) {
            observer.recevieMessage(json, tag);
        }
    }

    public synchronized void notifyMsgStatus(ChatRoomMessage msg, String tag, boolean status) {
        for (ChatRoomMessageObserver observer : new ArrayList<>(observers)) {
            observer.msgStatusChange(msg, tag, status);
        }
    }

    public interface ChatRoomMessageObserver {

        // 发送消息，返回是否发出
        boolean sendMessage(ChatRoomMessage message, String tag);

        // 消息发送结果
        void msgStatusChange(ChatRoomMessage msg, String tag, boolean status);

        // 收到消息
        void recevieMessage(String json, String tag);
    }
}
