/*
 * Keeps one list of messages that the RecyclerView adapter reads by position, so each change to
 * the list is followed by a notify call and usually a scroll to the last row. The constructor
 * wires the list view and calls reload, which empties the list and asks MsgService for older
 * messages; the answer arrives later in a callback. History is inserted at the front, while
 * onIncomingMessage and onMsgSend append at the end. The container field is set only by reload,
 * and sendReceipt and onResume read its account.
 */
package com.cyvitec.tiku.im.module.team;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.neteaseim.session.extension.NoteAttachment;
import com.cyvitec.neteaseim.session.extension.TeamInviteAttachment;
import com.cyvitec.neteaseim.session.extension.TeamProfileInfoAttachment;
import com.cyvitec.neteaseim.session.module.Container;
import com.cyvitec.neteaseim.uinfo.UserInfoHelper;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.adapter.TeamRowHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A group chat's messages, oldest first: the history before the anchor (or the latest) from the
 * IM service, then the messages that arrive or are sent. Each row shows the sender and the text,
 * or a note's, invitation's or profile's message.
 */
public class TeamMessageListPanelEx {

    /**
     * Largest number of history messages one reload asks for.
     */
    private static final int PAGE = 20;

    private Container container;
    private final RecyclerView listView;
    /**
     * Backs the adapter in display order, with the oldest message at index 0.
     */
    private final List<IMMessage> messages = new ArrayList<>();
    private final RecyclerView.Adapter<TeamRowHolder> adapter = new RecyclerView.Adapter<TeamRowHolder>() {
        @NonNull
        @Override
        public TeamRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return TeamRowHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull TeamRowHolder holder, int position) {
            // The sender's title is looked up again on every bind, so rows that are rebound, for
            // example by receiveReceipt, show the current name.
            IMMessage message = messages.get(position);
            holder.bind(null, UserInfoHelper.getUserTitleName(message.getFromAccount(), SessionTypeEnum.P2P),
                    textOf(message), null);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    public TeamMessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly,
                                  boolean remote) {
        listView = (RecyclerView) rootView.findViewById(R.id.teamMessageList);
        listView.setLayoutManager(new LinearLayoutManager(container.activity));
        listView.setAdapter(adapter);
        reload(container, anchor);
    }

    /**
     * Checks for a note, an invite and a profile attachment in that order and returns that
     * attachment's msg; any other message shows its plain content.
     */
    private static String textOf(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof NoteAttachment) {
            return ((NoteAttachment) attachment).msg;
        } else if (attachment instanceof TeamInviteAttachment) {
            return ((TeamInviteAttachment) attachment).msg;
        } else if (attachment instanceof TeamProfileInfoAttachment) {
            return ((TeamProfileInfoAttachment) attachment).msg;
        }
        return message.getContent();
    }

    /**
     * Clearing and notifying first empties the screen at once, because the history only arrives
     * later through the callback.
     */
    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        messages.clear();
        adapter.notifyDataSetChanged();
        // Without an anchor, an empty team message stamped with the current time is the starting
        // point, so the query of older messages returns the newest history.
        IMMessage from = anchor != null ? anchor
                : MessageBuilder.createEmptyMessage(container.account, SessionTypeEnum.Team, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, PAGE, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> history, Throwable exception) {
                        if (history != null) {
                            // Inserting at index 0 keeps messages that onIncomingMessage or
                            // onMsgSend appended while the query ran after the history; a null
                            // history leaves the list unchanged.
                            messages.addAll(0, history);
                            adapter.notifyDataSetChanged();
                            scrollToBottom();
                        }
                    }
                });
    }

    public void onIncomingMessage(List<IMMessage> incoming) {
        // The batch is appended at the end in the order given.
        messages.addAll(incoming);
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    public void onMsgSend(IMMessage message) {
        messages.add(message);
        // Only the new last row is announced: with 5 messages before the add, the size becomes 6
        // and index 5 is inserted.
        adapter.notifyItemInserted(messages.size() - 1);
        scrollToBottom();
    }

    /**
     * Tells the senders the latest message has been read.
     */
    public void sendReceipt() {
        // An empty list sends nothing, and the next check returns without sending unless the last
        // message is an incoming P2P one.
        if (!messages.isEmpty()) {
            IMMessage last = messages.get(messages.size() - 1);
            if (last.getSessionType() != SessionTypeEnum.P2P || last.getDirect() != MsgDirectionEnum.In) {
                return;
            }
            NIMClient.getService(MsgService.class).sendMessageReceipt(container.account, last);
        }
    }

    public void receiveReceipt() {
        // Rebinds every row; no receipt data is read here.
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        // The guard keeps the list from scrolling to index -1 when it is empty.
        if (!messages.isEmpty()) {
            listView.scrollToPosition(messages.size() - 1);
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
        // Clears the unread count of the team session named by container.account, which reload
        // set.
        NIMClient.getService(MsgService.class).clearUnreadCount(container.account, SessionTypeEnum.Team);
    }

    public void onPause() {
    }

    public void onDestroy() {
        // Detaches the adapter from the list view.
        listView.setAdapter(null);
    }
}
