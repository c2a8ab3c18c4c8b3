/*
 * Wires the app's customizations into the NetEase IM SDK and NimUIKit. init() registers the custom
 * attachment parser, maps each custom attachment type to its view holder, installs avatar-click
 * handlers for sessions and chat rooms, and observes message revokes. It also installs a lazily
 * built common P2P session customization. The chat room listener is kept in a static field: init()
 * stores a default, setChatRoomListener can replace it, and getChatRoomListener hands it to
 * callers. Team sessions are opened through NimUIKit by the startTeamSession overloads.
 */
package com.cyvitec.tiku.im.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cyvitec.neteaseim.NimUIKit;
import com.cyvitec.neteaseim.session.SessionCustomization;
import com.cyvitec.neteaseim.session.SessionEventListener;
import com.cyvitec.neteaseim.session.extension.CompleteInfoAttachment;
import com.cyvitec.neteaseim.session.extension.CustomAttachParser;
import com.cyvitec.neteaseim.session.extension.ImPkAttachment;
import com.cyvitec.neteaseim.session.extension.NoteAttachment;
import com.cyvitec.neteaseim.session.extension.NoteReplyAttachment;
import com.cyvitec.neteaseim.session.extension.TeamInviteAttachment;
import com.cyvitec.neteaseim.session.extension.TeamProfileInfoAttachment;
import com.cyvitec.neteaseim.session.extension.TeamQuestionAttachment;
import com.cyvitec.neteaseim.session.helper.MessageHelper;
import com.cyvitec.tiku.im.viewholder.MsgViewHolderCompleteInfo;
import com.cyvitec.tiku.im.viewholder.MsgViewHolderImPk;
import com.cyvitec.tiku.im.viewholder.MsgViewHolderTeamInvite;
import com.cyvitec.tiku.im.viewholder.MsgViewHolderTeamNote;
import com.cyvitec.tiku.im.viewholder.MsgViewHolderTeamNoteReply;
import com.cyvitec.tiku.im.viewholder.MsgViewHolderTeamProfileInfo;
import com.cyvitec.tiku.im.viewholder.MsgViewHolderTeamQuestion;
import com.cyvitec.tiku.im.viewholder.MsgViewHolderTip;
import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.ui.activity.OtherUserInfoActivity;
import com.cyvitec.tiku.ui.activity.UserInfoDialogActivity;
import com.cyvitec.tiku.util.EventTracker;

public class SessionHelper {

    private static final int ACTION_HISTORY_QUERY = 0;
    private static final int ACTION_SEARCH_MESSAGE = 1;
    private static final int ACTION_CLEAR_MESSAGE = 2;

    /**
     * Built on the first call to getMyP2pCustomization and reused after that; init() never
     * installs it.
     */
    private static SessionCustomization myP2pCustomization;

    /**
     * The customization that init() installs as the common P2P customization; it is built on the
     * first call to getP2pCustomization.
     */
    private static SessionCustomization p2pCustomization;

    /**
     * Null until init() or setChatRoomListener stores a listener, so callers of
     * getChatRoomListener may receive null.
     */
    private static SessionChatRoomEventListener chatRoomListener;
    public static SessionChatRoomEventListener getChatRoomListener() {
        return chatRoomListener;
    }

    /**
     * ************************************* 启动聊天 *******************************************
     */

    public static void startTeamSession(Context context, String sessionId) {
        // Passes a null anchor, so the session opens with no anchor message.
        startTeamSession(context, sessionId, null);
    }

    public static void startTeamSession(Context context, String sessionId, IMMessage anchor) {
        NimUIKit.startTeamSession(context, sessionId, anchor);
    }

    /*
     * ***************************** 会话窗口消息列表更多操作定制 ***********************************
     */

    public static SessionCustomization getMyP2pCustomization() {
        // Created on the first call; later calls return the same instance.
        if (myP2pCustomization == null) {
            myP2pCustomization = new SessionCustomization() {
                @Override
                public MsgAttachment createStickerAttachment(String sessionId, String emotName) {
                    // Returns null, so this customization produces no sticker attachment.
                    return null;
                }

                @Override
                public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
                    // Only request code 4 with an OK result is handled; any other result falls
                    // through with no effect.
                    if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
                        String reason = data.getStringExtra("RESULT_EXTRA_REASON");
                        // Written null-safe, so a result with no reason or a different reason is
                        // ignored.
                        if (reason != null && reason.equals("RESULT_EXTRA_REASON_CREATE")) {
                            String result = data.getStringExtra("RESULET_EXTRA_DATA"); // 创建成功的群id
                            // If the created team id is missing or empty, nothing is opened and
                            // the current activity stays open.
                            if (!TextUtils.isEmpty(result)) {
                                startTeamSession(activity, result);
                                // The current activity finishes after the team session starts, so
                                // the new team chat takes its place.
                                activity.finish();
                            }
                        }
                    }
                }
            };
        }

        return myP2pCustomization;
    }

    private static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization() {
                public MsgAttachment createStickerAttachment(String sessionId, String emotName) {
                    return null;
                }

                @Override
                public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
                    // Leaves result handling entirely to the base SessionCustomization.
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }
            };
            // Turns stickers on for every common P2P session; the other customization leaves this
            // field at its default.
            p2pCustomization.withSticker = true;
        }

        return p2pCustomization;
    }

    /**
     * Each call creates new listener and observer instances and registers them again; only the two
     * customizations are reused between calls.
     */
    static public void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // 注册各种扩展消息类型的展示ViewHolder
        registerViewHolders();

        // 设置会话中点击事件响应处理
        setSessionListener();

        // 设置聊天室事件监听器
        setChatRoomListener();

        // 注册消息撤回观察者
        registerMsgRevokeObserver();

        // p2p session
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
    }

    /**
     * 消息撤回观察者
     */
    private static void registerMsgRevokeObserver() {
        Observer<IMMessage> revokeMessageObserver = new Observer<IMMessage>() {
            @Override
            public void onEvent(IMMessage message) {
                // Null revoke events are dropped before they reach MessageHelper.
                if (message == null) {
                    return;
                }

                MessageHelper.getInstance().onRevokeMessage(message);
            }
        };
        // The true flag registers the observer, and this class never unregisters it.
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeMessageObserver, true);
    }

    private static void registerViewHolders() {
        // Each attachment class that CustomAttachParser can produce is paired here with the view
        // holder that renders it in the message list.
        NimUIKit.registerMsgItemViewHolder(ImPkAttachment.class, MsgViewHolderImPk.class);
        NimUIKit.registerMsgItemViewHolder(CompleteInfoAttachment.class, MsgViewHolderCompleteInfo.class);
        NimUIKit.registerMsgItemViewHolder(NoteAttachment.class, MsgViewHolderTeamNote.class);
        NimUIKit.registerMsgItemViewHolder(TeamInviteAttachment.class, MsgViewHolderTeamInvite.class);
        NimUIKit.registerMsgItemViewHolder(NoteReplyAttachment.class, MsgViewHolderTeamNoteReply.class);
        NimUIKit.registerMsgItemViewHolder(TeamProfileInfoAttachment.class, MsgViewHolderTeamProfileInfo.class);
        NimUIKit.registerMsgItemViewHolder(TeamQuestionAttachment.class, MsgViewHolderTeamQuestion.class);

        // Tip messages get their own view holder, separate from the attachment mapping.
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
    }

    private static void setChatRoomListener() {
        setChatRoomListener(new SessionChatRoomEventListener() {
            @Override
            public void onAvatarClicked(Context context, ChatRoomMessage message) {
                // An empty uid or the uid "0" makes the click do nothing: no event is tracked and
                // no dialog opens.
                if (!TextUtils.isEmpty(message.getUid()) && !"0".equals(message.getUid())) {
                    // The click is tracked with source "IM" before the profile dialog opens.
                    EventTracker.trackUserInfoClick(context, "IM");
                    UserInfoDialogActivity.start(context, message.getUid(), "");
                }
            }
        });
    }

    /**
     * Replaces the default set by init(); passing null clears the listener for any later
     * getChatRoomListener callers.
     */
    public static void setChatRoomListener(SessionChatRoomEventListener chatRoomListener) {
        SessionHelper.chatRoomListener = chatRoomListener;
    }

    private static void setSessionListener() {
        SessionEventListener listener = new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // The message direction decides the action: incoming messages open the sender's
                // profile, and outgoing ones (the user's own avatar) open MainActivity with the
                // code 103.
                if (message.getDirect() == MsgDirectionEnum.In) {
                    if (message.getSessionType() == SessionTypeEnum.P2P) {
                        // P2P chats open the full profile for a result, using request code 300,
                        // while team chats open the profile dialog; other session types do
                        // nothing.
                        OtherUserInfoActivity.startForResult(context, message.getFromAccount(), 300);
                    } else if (message.getSessionType() == SessionTypeEnum.Team) {
                        UserInfoDialogActivity.start(context, message.getFromAccount(), "");
                    }
                } else {
                    MainActivity.actionLaunch(context, 103);
                }
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {

            }
        };

        NimUIKit.setSessionListener(listener);

    }
}
