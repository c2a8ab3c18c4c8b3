package com.cyvitec.tiku.im.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 最近联系人列表的事件: what the list of recent sessions asks of its screen.
 */
public interface RecentContactsCallback {

    // 最近联系人加载完成回调
    void onRecentContactsLoaded();

    // 未读数变化回调
    void onUnreadCountChange(int unreadCount);

    // 最近联系人点击响应回调
    void onItemClick(RecentContact recent);

    // 自定义消息的摘要，null 时显示消息内容
    String getDigestOfAttachment(MsgAttachment attachment);

    // 提示消息的摘要，null 时显示消息内容
    String getDigestOfTipMsg(RecentContact recent);

    // 删除按钮点击
    void deleteClick(RecentContact contact, int position);
}
