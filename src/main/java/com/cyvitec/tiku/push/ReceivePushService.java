/*
 * Receives callbacks from the Getui push SDK and mostly logs them. A new client id is posted on
 * RxBus as an EvGtReClientId event. A transmitted message first sends a feedback report; its
 * payload is then turned into a String and handed to GeTuiReceiveMsgHandler. Command results with
 * action 10009 or 10006 are cast to their message types and logged in detail.
 */
package com.cyvitec.tiku.push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.cyvitec.tiku.libpush.push.GeTuiReceiveMsgHandler;
import com.cyvitec.tiku.lib.util.rxbus.EvGtReClientId;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.LogUtil;

public class ReceivePushService extends GTIntentService {

    /**
     * Static, so the count is shared by every instance of this service in the process; only the
     * test-message branch increments it.
     */
    private static int pushCount = 0;

    public ReceivePushService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtil.log("GetuiSdk", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String cid) {
        LogUtil.log("GetuiSdk", "onReceiveClientId -> clientid = " + cid);
        // Posts the id so subscribers on the default RxBus receive it.
        RxBus.getDefault().post(new EvGtReClientId(cid));
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // Reports receipt back to the SDK with action id 90001 before handling the payload; the
        // outcome is only logged.
        boolean sendResult = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        LogUtil.log("GetuiSdk", "call sendFeedbackMessage = " + (sendResult ? "success" : "failed"));

        LogUtil.log("GetuiSdk", "onReceiveMessageData -> appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);

        if (payload == null) {
            LogUtil.log("GetuiSdk", "receiver payload = null");
        } else {
            // new String(payload) uses the platform default charset, which on Android is UTF-8.
            String data = new String(payload);
            LogUtil.log("GetuiSdk", "receiver payload = " + data);
            // A payload equal to this fixed text gets a running suffix, so the first becomes
            // text-0 and the next text-1.
            if (data.equals("收到一条透传测试消息")) {
                data = data + "-" + pushCount;
                pushCount++;
            }
            // Only non-null payloads reach the handler; a null payload is logged and dropped.
            GeTuiReceiveMsgHandler.handleMessage(data);
        }

        LogUtil.log("GetuiSdk", "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtil.log("GetuiSdk", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtil.log("GetuiSdk", "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // 10009: set tag result, 10006: third-party feedback
        if (action == 10009) {
            // The cast assumes the SDK delivers a SetTagCmdMessage for this action; any other type
            // would throw ClassCastException.
            logSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            logFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }

    }

    private void logSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        // This text stays when no case matches, so a code such as 20007 falls to default and keeps
        // it.
        String text = "设置标签失败, 未知异常";
        // A code that is null or not numeric makes Integer.valueOf throw NumberFormatException
        // before any case is checked.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;
            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;
            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            default:
                break;

        }
        LogUtil.log("GetuiSdk", "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    private void logFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskId = feedbackCmdMsg.getTaskId();
        String actionId = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        // Only logs; feedback results change no state.
        LogUtil.log("GetuiSdk", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskId + "\nactionid = " + actionId + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
