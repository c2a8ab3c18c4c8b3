/*
 * Posts a canned text message into the room on behalf of a RoomContentView, but only while that
 * view still exists and its roomRole is Roomer. The message's what value picks the text. The
 * message is built as incoming text with uid "0" and passed to the view's roomContentListener with
 * the tag "Room_Msg".
 */
package com.cyvitec.tiku.ui.activity.room;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.tiku.lib.entity.room.ChatRoomMessageAll;
import com.cyvitec.tiku.lib.entity.room.MsgDirectionEnum;
import com.cyvitec.tiku.lib.entity.room.RoomTypeEnum;

import java.lang.ref.WeakReference;

public class DelaySendMsgHandler extends Handler{

    /**
     * The reference is weak, so a pending delayed message does not keep the view alive.
     * handleMessage does nothing once the view has been collected.
     */
    WeakReference<RoomContentView> viewRef;

    public DelaySendMsgHandler(RoomContentView view){
        viewRef = new WeakReference<>(view);
    }
    public static final int IMMDE_SEND = 0;
    /**
     * This is a msg.what code, not a duration; any delay is set by whoever posts the message to
     * this handler.
     */
    public static final int DELAY_10_S = 10;
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        RoomContentView view = viewRef.get();
        if(view != null && view.roomRole != null && view.roomRole == RoomRole.Roomer) {
            ChatRoomMessageAll message = new ChatRoomMessageAll();
            message.setMsgType(RoomTypeEnum.text);
            message.setDirect(MsgDirectionEnum.In);
            message.setUid("0");
            switch (msg.what) {
                case IMMDE_SEND:
                    message.setMsg("不等了！咱们几个先开一局");
                    break;
                case DELAY_10_S:
                    message.setMsg("同学们，再等一会儿，不来人的话就可以开始啦");
                    break;
            }
            if(view.roomContentListener != null){
                view.roomContentListener.sendMessage(message,"Room_Msg");
            }
        }
    }
}
