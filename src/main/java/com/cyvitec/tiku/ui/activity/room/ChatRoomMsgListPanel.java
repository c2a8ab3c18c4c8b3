/*
 * Wraps the message RecyclerView of a chat room. The constructor finds the view in the root, gives
 * it a vertical LinearLayoutManager and builds a ChatRoomMsgAdapter over the panel's own items
 * list. onIncomingMessage then appends each message and decides whether the list should follow it
 * to the bottom.
 */
package com.cyvitec.tiku.ui.activity.room;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;
import com.cyvitec.tiku.lib.entity.room.MsgDirectionEnum;
import com.cyvitec.tiku.ui.activity.room.adapter.ChatRoomMsgAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomMsgListPanel {

    private View rootView;

    private RecyclerView recyclerView;

    private List<ChatRoomMessage> items;

    private ChatRoomMsgAdapter adapter;


    public ChatRoomMsgListPanel(View rootView) {
        this.rootView = rootView;
        initListView();
    }

    /**
     * 滚动到底部
     */
    private void doScrollToBottom() {
        recyclerView.scrollToPosition(adapter.getBottomDataPosition());
    }

    /**
     * 初始化消息列表
     */
    private void initListView() {
        // RecyclerView
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        items = new ArrayList<>();
        adapter = new ChatRoomMsgAdapter(recyclerView, items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 判断消息listView是不是正处于底部
     * <p>移动过程中，又来新消息，这时不应该滚动，因为用户想看老消息</p>
     */
    private boolean isLastMessageVisible() {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        // Only fully visible items count, so a bottom row that is partly cut off is treated as not
        // being at the bottom.
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int bottomPos = adapter.getBottomDataPosition();
        return lastVisibleItemPosition >= bottomPos;
    }

    public void onIncomingMessage(ChatRoomMessage message) {
        // This is checked before addData because appending moves the bottom position past what is
        // on screen. For example, if getBottomDataPosition is 9 and item 9 is fully visible, the
        // check is true and the list scrolls after the add. Outgoing messages scroll even when the
        // user has scrolled up.
        boolean needScrollToBottom = isLastMessageVisible();
        adapter.addData(message);
        if (needScrollToBottom || MsgDirectionEnum.Out == message.getDirect()) {
            doScrollToBottom();
        }
    }

    /**
     *
     * @param uid 切换角色uid，交给messageAdapter
     */
    public void swtichRoomerUid(String uid){
        // The uid goes straight to the adapter; the panel keeps no copy of it.
        adapter.setUuid(uid);
    }
}
