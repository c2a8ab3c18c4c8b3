package com.cyvitec.neteaseim.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What a session screen reports to the app (会话窗口消息列表的事件).
 */
public interface SessionEventListener {

    // 头像点击事件处理
    void onAvatarClicked(Context context, IMMessage message);

    // 头像长按事件处理
    void onAvatarLongClicked(Context context, IMMessage message);
}
