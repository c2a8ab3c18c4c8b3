/*
 * Turns a revoked message into a local tip message in the same session, reached through a lazily
 * built single instance.
 */
package com.cyvitec.neteaseim.session.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cyvitec.neteaseim.NimUIKit;

/*
* 用户消息
* */
public class MessageHelper {

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once even with concurrent callers.
     */
    static class InstanceHolder {
        final static MessageHelper instance = new MessageHelper();
    }

    public static MessageHelper getInstance() {
        return InstanceHolder.instance;
    }

    /*
        生成撤回的消息
     */
    public void onRevokeMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        //生成一条撤回通知的消息
        IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
        String prefix = "";
        // Team sessions get no prefix; in P2P the prefix is 你 when the current account sent the
        // revoked message, otherwise 对方.
        if (message.getSessionType() == SessionTypeEnum.Team) {
        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
            prefix = message.getFromAccount().equals(NimUIKit.getAccount()) ? "你" : "对方";
        }
        tip.setContent(prefix + "撤回了一条消息");
        tip.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        // Keeps the tip from raising the session's unread count.
        config.enableUnreadCount = false;
        tip.setConfig(config);
        // Passes the revoked message's time as the tip's time.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(tip, true, message.getTime());
    }
}
