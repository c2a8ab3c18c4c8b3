package com.cyvitec.neteaseim;

import android.content.Context;
import android.content.Intent;

import com.cyvitec.neteaseim.cache.TeamDataCache;
import com.cyvitec.neteaseim.session.SessionCustomization;
import com.cyvitec.neteaseim.session.SessionEventListener;
import com.cyvitec.neteaseim.session.viewholder.MsgViewHolderBase;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM kit's settings: the current account, the session customization and listener, and the
 * view holder each custom attachment is shown with.
 */
public final class NimUIKit {

    private static SessionCustomization commonP2PSessionCustomization;

    private static SessionEventListener sessionListener;

    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders =
            new HashMap<>();

    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;

    public static Context getContext() {
        return QkBaseApplication.getContext();
    }

    /**
     * The IM account is the signed-in user's uid.
     */
    public static String getAccount() {
        return UserInfoCache.getInstance().getCurrUid();
    }

    /**
     * Opens the app's team chat screen (TeamMessageActivity) at the anchor message.
     */
    public static void startTeamSession(Context context, String tid, IMMessage anchor) {
        Intent intent = new Intent().setClassName(context, "com.cyvitec.tiku.ui.activity.team.TeamMessageActivity");
        intent.putExtra("account", tid);
        intent.putExtra("anchor", anchor);
        context.startActivity(intent);
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    /**
     * The holder registered for the attachment's class, or null.
     */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        return attachment == null ? null : viewHolders.get(attachment.getClass());
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    public static Class<? extends MsgViewHolderBase> getTipMsgViewHolder() {
        return tipMsgViewHolder;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    /**
     * Drops what the kit keeps of the signed-out user.
     */
    public static void clearCache() {
        TeamDataCache.getInstance().clear();
    }
}
