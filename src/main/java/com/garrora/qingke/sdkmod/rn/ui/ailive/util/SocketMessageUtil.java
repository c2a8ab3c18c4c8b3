/*
 * Builds outgoing group messages for the live socket. It wraps the command, sender, receiver and
 * an optional Gson-serialized body in a content bean, serializes that bean, and signs it with an
 * MD5 over the action, class, content and time. It then returns the whole entity XXTEA-encrypted
 * as Base64 with URL-sensitive characters replaced.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.util;

import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.string.MD5;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMessageEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgBodyEntity;

public class SocketMessageUtil {

    /**
     * The time passed here must equal the one inside the serialized content, so
     * createMessageEntity passes contentBean.getTime() instead of reading the clock again.
     */
    public static String getSign(AIMessageEntity messageEntity, long createTime) {
        String content = messageEntity.getContent();
        String signContent = "action=" + messageEntity.getAction() +"&class=" + messageEntity.getClassX() +  "&content=" + content + "&time=" + createTime + "&secret=YOUR_SIGN_SECRET";
        String sgin = MD5.getStringMD5(signContent);
        return sgin;
    }




    public static String createMessageEntity(String action, int cmdID, String sendID, String receiverID, AIMsgBodyEntity bodyBean) {
        AIMessageEntity messageEntity = new AIMessageEntity();
        messageEntity.setClassX("group");
        messageEntity.setAction(action);
        AIMessageEntity.ContentBean contentBean = new AIMessageEntity.ContentBean();
        contentBean.setCmdID(cmdID);
        contentBean.setMsgID("0");
        contentBean.setIsGroup(1);
        contentBean.setSendID(sendID);
        contentBean.setReceiverID(receiverID);
        if (bodyBean != null) {
            String body = GsonUtil.GsonString(bodyBean);
            contentBean.setBody(body);
        }
        // The time is set before the content is serialized, so the signed time and the embedded
        // time are the same value.
        contentBean.setTime(System.currentTimeMillis());
        String content = GsonUtil.GsonString(contentBean);
        messageEntity.setContent(content);
        messageEntity.setSign(getSign(messageEntity, contentBean.getTime()));
        String jsonString = GsonUtil.GsonString(messageEntity);
        String msg = XXTEA.encryptToBase64String(jsonString, XXTEA.key);
        // If encryption returns null, null is returned. Otherwise '+', '/' and '=' become '~', '-'
        // and '_'.
        if (msg != null)
            msg = msg.replaceAll("\\+", "~").replaceAll("\\/", "-").replaceAll("=", "_");
        Logger.e("sendMessage-" + jsonString);
        return msg;

    }
}
