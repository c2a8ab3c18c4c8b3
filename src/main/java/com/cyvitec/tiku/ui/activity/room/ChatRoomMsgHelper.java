/*
 * Process-wide broadcast hub for chat room message events. Callers reach the single instance
 * through getInstance, views register as ChatRoomMessageObserver, and each notify method relays
 * its arguments to every registered observer in registration order. The notify and register
 * methods all synchronize on the instance. A registration change from another thread therefore
 * waits until a broadcast in progress has finished.
 */
package com.cyvitec.tiku.ui.activity.room;

import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理聊天室消息类，watch
 *
 */
public class ChatRoomMsgHelper {
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully constructed
     * instance.
     */
    private static volatile ChatRoomMsgHelper instance;

    /**
     * 此ChatRoomObserver目的在于观察消息
     */
    private List<ChatRoomMessageObserver> observers = new ArrayList<>();

    private ChatRoomMsgHelper() {

    }

    /**
     * The unsynchronized first check skips the class lock once the instance exists. The second
     * check inside the lock stops two racing threads from each creating one.
     */
    public static ChatRoomMsgHelper getInstance() {
        if (instance == null) {
            synchronized (ChatRoomMsgHelper.class) {
                if (instance == null) {
                    instance = new ChatRoomMsgHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 外部通知View更新状况的接口
     *
     * @param message
     * @param isSuccess
     */
    public synchronized void notifyMsgStatus(ChatRoomMessage message,String uuid, boolean isSuccess) {
        for (ChatRoomMessageObserver observer : observers) {
            observer.msgStatusChange(message,uuid, isSuccess);
        }
    }

    /**
     * 房间广播
     * @param msg
     */
    public synchronized void notifyRecievMessages(String uuid,String msg){
        for (ChatRoomMessageObserver observer : observers) {
            observer.recevieMessage(uuid,msg);
        }
    }

    /**
     * Hands the message to each observer in turn; the boolean each sendMessage returns is not used
     * here.
     */
    public synchronized void notifySendMessage(ChatRoomMessage message,String userId){
        for(ChatRoomMessageObserver observer:observers){
            observer.sendMessage(message,userId);
        }
    }
    /**
     * 注册观察者
     *
     * @param observer
     * @param register
     */
    public synchronized void registerObserver(ChatRoomMessageObserver observer,
                                              boolean register) {
        // Adding is skipped when an equal observer is already present, so registering twice still
        // gives one callback per event. Removing an observer that is not in the list changes
        // nothing.
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public interface ChatRoomMessageObserver {

        /**
         * 房间广播消息
         * @param content
         */
        void recevieMessage(String uuid,String content);
        /**
         * 消息发送状态变化
         * @param message
         * @param isSuccess
         */
        void msgStatusChange(ChatRoomMessage message, String uuid, boolean isSuccess);

        /**
         * 发送消息
         * @param message
         * @param newTag
         * @return
         */
        boolean sendMessage(ChatRoomMessage message, String newTag);

    }
}
