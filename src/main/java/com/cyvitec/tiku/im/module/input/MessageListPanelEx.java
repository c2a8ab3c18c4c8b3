package com.cyvitec.tiku.im.module.input;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.neteaseim.NimUIKit;
import com.cyvitec.neteaseim.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cyvitec.neteaseim.session.module.Container;
import com.cyvitec.neteaseim.session.viewholder.MsgViewHolderBase;
import com.cyvitec.neteaseim.session.viewholder.MsgViewHolderText;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.im.viewholder.MsgViewHolderTip;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

/**
 * 消息收发模块: the session's message list. It loads the latest history (or the history before the
 * anchor message), appends incoming and sent messages, and sends read receipts.
 */
public class MessageListPanelEx {

    private static final int LOAD_MESSAGE_COUNT = 20;

    private Container container;
    private final RecyclerView messageListView;
    private final MsgAdapter adapter = new MsgAdapter();

    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly,
                              boolean remote) {
        this.container = container;
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        messageListView.setAdapter(adapter);
        loadMessages(anchor);
    }

    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        loadMessages(anchor);
    }

    private void loadMessages(IMMessage anchor) {
        IMMessage from = anchor != null ? anchor
                : MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null && !result.isEmpty()) {
                            adapter.getData().addAll(0, result);
                            adapter.notifyDataSetChanged();
                            scrollToBottom();
                        }
                    }
                });
    }

    public void onIncomingMessage(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage message : messages) {
            if (container.account.equals(message.getSessionId())
                    && container.sessionType == message.getSessionType()) {
                adapter.getData().add(message);
                added = true;
            }
        }
        if (added) {
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    public void onMsgSend(IMMessage message) {
        adapter.getData().add(message);
        adapter.notifyItemInserted(adapter.getData().size() - 1);
        scrollToBottom();
    }

    /**
     * Tells the other side that the last message it sent has been read.
     */
    public void sendReceipt() {
        List<IMMessage> data = adapter.getData();
        for (int i = data.size() - 1; i >= 0; i--) {
            if (!TextUtils.equals(data.get(i).getFromAccount(), NimUIKit.getAccount())) {
                NIMClient.getService(MsgService.class).sendMessageReceipt(container.account, data.get(i));
                return;
            }
        }
    }

    /**
     * The other side has read our messages: the rows are redrawn with their read state.
     */
    public void receiveReceipt() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            messageListView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Nothing of the list is open over it, so back is not taken here.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private static class MsgAdapter extends BaseMultiItemFetchLoadAdapter {

        @Override
        protected Class<? extends MsgViewHolderBase> getViewHolderClass(IMMessage message) {
            if (message.getMsgType() == MsgTypeEnum.tip || message.getMsgType() == MsgTypeEnum.notification) {
                Class<? extends MsgViewHolderBase> tip = NimUIKit.getTipMsgViewHolder();
                return tip != null ? tip : MsgViewHolderTip.class;
            }
            Class<? extends MsgViewHolderBase> custom = NimUIKit.getMsgItemViewHolder(message.getAttachment());
            return custom != null ? custom : MsgViewHolderText.class;
        }
    }
}
