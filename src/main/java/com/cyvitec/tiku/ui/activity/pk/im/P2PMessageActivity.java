/*
 * Runs a one-to-one chat screen for the account in sessionId, built from a message list panel and
 * an input panel that share one Container. startWithMessage and startWithIntent put the account
 * and an optional message in the intent; initUiAndData parses them, drops the chat for
 * non-friends, builds or reloads both panels and registers message and receipt observers that
 * onDestroy unregisters. The panels call back through ModuleProxy: sendMessage sends through
 * MsgService and passes the message to the list, and onInputPanelExpand and
 * shouldCollapseInputPanel coordinate the two panels. onResume and onPause set and clear the SDK's
 * current chatting account.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.cyvitec.neteaseim.common.util.NimUtil;
import com.cyvitec.neteaseim.session.SessionCustomization;
import com.cyvitec.neteaseim.session.actions.BaseAction;
import com.cyvitec.neteaseim.session.module.Container;
import com.cyvitec.neteaseim.session.module.ModuleProxy;
import com.cyvitec.neteaseim.uinfo.UserInfoHelper;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.im.module.input.InputPanel;
import com.cyvitec.tiku.im.module.input.MessageListPanelEx;
import com.cyvitec.tiku.im.session.SessionHelper;
import com.cyvitec.tiku.im.session.actions.ImageAction;
import com.cyvitec.tiku.im.session.actions.PKAction;
import com.cyvitec.tiku.ui.activity.BaseActivity;
import com.cyvitec.tiku.util.KeyboardUtils;
import com.cyvitec.tiku.util.StatusBarUtil;
import com.cyvitec.tiku.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 点对点聊天界面
 */
public class P2PMessageActivity extends BaseActivity implements ModuleProxy {
    protected InputPanel inputPanel; // 消息发送控件
    protected MessageListPanelEx messageListPanel; // 消息列表面板

    private String sessionId; // 聊天对象的帐号

    @Inject
    UserSession userPrefs;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;

    IMMessage imMessage;

    SessionCustomization customization;

    /**
     * Read from the "isGeTuiStart" extra; when true and an account is present, onNewIntent
     * restarts the chat instead of reusing this instance.
     */
    protected boolean geTuiStart;

    /**
     * 以传入Intent的附加数据启动聊天界面
     *
     * @param context 上下文
     */
    public static void startWithIntent(Context context, Intent intent) {
        Intent invite = new Intent(context, P2PMessageActivity.class);
        if (intent != null) {
            invite.putExtras(intent);
        }
        context.startActivity(invite);
    }

    public static void startWithMessage(Context context, String sessionId, IMMessage imMessage) {
        Intent invite = new Intent(context, P2PMessageActivity.class);
        invite.putExtra("sessionId", sessionId);
        // imMessage travels as a Serializable extra that parseIntent reads back with
        // getSerializableExtra; null is allowed.
        invite.putExtra("imMessage", imMessage);
        context.startActivity(invite);
    }

    private void initPanels(Bundle savedInstanceState) {
        setIntent(getIntent());
        // The intent must be parsed first because the title, friend check, Container and both
        // panels all use sessionId.
        parseIntent(savedInstanceState);

        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));

        // checkFriendship returns false for a non-friend after deleting that chat's local data,
        // and the screen is then finished.
        if (!checkFriendship()) {
            finish();
        }

        Container container = new Container(this, sessionId, SessionTypeEnum.P2P, this);

        // On first setup each panel is created; if it already exists it is reloaded with the new
        // Container instead of being replaced.
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(container, getWindow().getDecorView(), imMessage, false, false);
        } else {
            messageListPanel.reload(container, imMessage);
        }

        // customization is assigned before the input panel is built because createActions appends
        // customization.actions to the default actions.
        customization = SessionHelper.getMyP2pCustomization();


        if (inputPanel == null) {
            inputPanel = new InputPanel(container, getWindow().getDecorView(), createActions());
            inputPanel.setCustomization(customization);
        } else {
            inputPanel.reload(container, customization);
        }

        // Registers the observers; onDestroy calls observeMessages(false) with the same objects to
        // unregister them.
        observeMessages(true);
        showPkGuide();
    }

    private void observeMessages(boolean enable) {
        // One enable flag drives both registrations, so the message and receipt observers are
        // always added or removed together.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageObserver, enable);
        service.observeMessageReceipt(receiptObserver, enable);
    }

    /**
     * 从Intent读取聊天账号和消息
     *
     * @param savedInstanceState
     */
    private void parseIntent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            sessionId = intent.getStringExtra("sessionId");
            imMessage = (IMMessage) intent.getSerializableExtra("imMessage");
            geTuiStart = intent.getBooleanExtra("isGeTuiStart", false);

            // Intent values win: the saved sessionId and message are used only when the intent's
            // sessionId is null or empty and a saved bundle exists. onNewIntent passes null, so it
            // never falls back to saved state.
            if (TextUtils.isEmpty(sessionId) && savedInstanceState != null) {
                sessionId = savedInstanceState.getString("sessionId");
                imMessage = (IMMessage) savedInstanceState.getSerializable("imMessage");
            }
        }
    }

    /**
     * 验证会话的合法性，决定是否继续
     */
    private boolean checkFriendship() {
        try {
            // Numeric ids below 100000 skip the friend check: "12345" returns true at once. A
            // non-numeric id such as "abc" throws NumberFormatException, which is logged, and the
            // FriendService check runs instead.
            long longSessionId = Long.parseLong(sessionId);
            if (longSessionId < 100000) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        boolean myFriend = NIMClient.getService(FriendService.class).isMyFriend(sessionId);

        // For a non-friend, the recent-contact entry and chat history of this P2P session are
        // removed before the toast, and false is returned.
        if (!myFriend) {
            NIMClient.getService(MsgService.class).deleteRecentContact2(sessionId, SessionTypeEnum.P2P);
            NIMClient.getService(MsgService.class).clearChattingHistory(sessionId, SessionTypeEnum.P2P);

            showToastMsg("当前不是好友关系不能聊天");
        }

        return myFriend;
    }

    /**
     * 发送已读回执
     */
    private void sendReceipts() {
        messageListPanel.sendReceipt();
    }

    Observer<List<IMMessage>> messageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    // Null or empty batches are ignored; otherwise the batch goes to the list
                    // panel and then sendReceipts is called.
                    if (messages == null || messages.isEmpty()) {
                        return;
                    }
                    messageListPanel.onIncomingMessage(messages);
                    sendReceipts();
                }
            };

    /**
     * 消息收发动作列表 PK,图片
     */
    protected List<BaseAction> createActions() {
        // Actions appear in this order: PK, image, then any actions supplied by customization.
        List<BaseAction> actions = new ArrayList<>();

        actions.add(new PKAction());
        actions.add(new ImageAction());

        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }

        return actions;
    }

    /**
     * 是否允许发消息
     */
    protected boolean canSendMessage(IMMessage message) {
        // Always allows sending; as a protected hook checked first in sendMessage, an override
        // returning false stops the send before any SDK call.
        return true;
    }

    /**
     * 已读回执事件处理
     */
    private Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            // The receipt list itself is not inspected; any receipt event hands over to
            // messageListPanel.receiveReceipt().
            onReceiptReceived();
        }
    };

    public void onReceiptReceived() {
        messageListPanel.receiveReceipt();
    }

    public void showPkGuide() {
        // The guide overlay is added only while the stored flag is false; tapping it removes it
        // and sets the flag, so later visits skip it.
        if (!userPrefs.isPkGuideShown()) {
            final ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            // Inflating with contentView as parent but attachToRoot false gives the view layout
            // params for that parent, and addView then places it above the existing content.
            final View guideView = LayoutInflater.from(mContext).inflate(R.layout.p2p_im_pk_guide, contentView, false);
            contentView.addView(guideView);
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentView.removeView(guideView);
                    userPrefs.setPkGuideShown(true);
                }
            });
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish() is called.
        KeyboardUtils.hideKeyboard(this);
        super.finish();
    }

    @Override
    public int initContentView() {
        return R.layout.nim_message_activity;
    }

    @Override
    public void initInjector() {
        // Injects userPrefs, which showPkGuide reads and writes.
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        initPanels(savedInstanceState);
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long clicks are disabled while the input panel is recording.
        return !inputPanel.isRecording();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 300 with RESULT_OK closes the chat; every other result goes to both panels,
        // the input panel first.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            finish();
        } else {
            inputPanel.onActivityResult(requestCode, resultCode, data);
            messageListPanel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed in order: the input panel's collapse first, then the message list
        // panel; only if both return false does the activity handle it.
        if (!inputPanel.collapse(true) && !messageListPanel.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tvTitleBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messageListPanel.onDestroy();
        if (inputPanel != null) {
            inputPanel.onDetroy();
        }
        // Unregisters the observers registered in initPanels, so SDK events no longer reach this
        // activity's panels.
        observeMessages(false);
    }

    @Override
    public void onInputPanelExpand() {
        // When the input panel expands, the message list scrolls to the bottom.
        messageListPanel.scrollToBottom();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntent(null);
        // When the new intent carries isGeTuiStart and a non-empty sessionId, this instance
        // finishes and a new one starts with only the account, dropping any message from the new
        // intent.
        if (geTuiStart && !TextUtils.isEmpty(sessionId)) {
            finish();
            startWithMessage(mContext, sessionId, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused no conversation is set as the current chat; onResume sets it back to
        // sessionId.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        inputPanel.onPause();
        messageListPanel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        messageListPanel.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, SessionTypeEnum.P2P);
        // Hardware volume keys adjust the voice-call stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("sessionId", sessionId);
        if (imMessage != null) {
            outState.putSerializable("imMessage", imMessage);
            // The bundle's class loader is set to this activity's so the Serializable IMMessage
            // can be read back on restore.
            outState.setClassLoader(this.getClassLoader());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        if (!canSendMessage(message)) {
            return false;
        }

        // 发送消息
        message.setPushPayload(NimUtil.getIosPayload(sessionId, SessionTypeEnum.P2P));
        // The push payload built for this P2P session is attached before sending, and onMsgSend
        // passes the message to the list panel only after MsgService has been called.
        NIMClient.getService(MsgService.class).sendMessage(message, true);

        messageListPanel.onMsgSend(message);

        return true;
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }
}
