/*
 * Adapts chat-room messages to the RecyclerView by assigning one view type per holder class. The
 * constructor registers every class from ChatRoomMsgViewHolderFactory.getAllViewHolders under
 * types 1, 2, 3 and so on, all sharing chat_room_message_item. getViewType maps each message back
 * through the factory to its type, so the base adapter can build the matching holder.
 */
package com.cyvitec.tiku.ui.activity.room.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;
import com.cyvitec.tiku.ui.activity.room.viewholder.ChatRoomMsgViewHolderBase;
import com.cyvitec.tiku.ui.activity.room.viewholder.ChatRoomMsgViewHolderFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天室消息列表adapter
 */
public class ChatRoomMsgAdapter extends ChatRoomMultiItemAdapter<ChatRoomMessage, ChatRoomMsgViewHolderBase> {

    private String xueweiUid;
    private Map<Class<? extends ChatRoomMsgViewHolderBase>, Integer> holder2ViewType = new HashMap<>();
    private ViewHolderEventListener eventListener;

    public ChatRoomMsgAdapter(RecyclerView recyclerView, List<ChatRoomMessage> data) {
        super(recyclerView, data);

        List<Class<? extends ChatRoomMsgViewHolderBase>> classes = ChatRoomMsgViewHolderFactory.getAllViewHolders();
        int size = classes.size();
        for (int i = 0; i < size; i++) {
            Class<? extends ChatRoomMsgViewHolderBase> cls = classes.get(i);
            // Numbering starts at 1, so the third class in the list gets view type 3.
            this.addItemType(i + 1, R.layout.chat_room_message_item, cls);
            this.holder2ViewType.put(cls, i + 1);
        }
    }

    public int getItemCount() {
        return mData.size();
    }

    @Override
    protected int getViewType(ChatRoomMessage item) {
        // Relies on the factory returning one of the classes registered in the constructor; for
        // any other class the lookup yields null and unboxing it fails.
        return this.holder2ViewType.get(ChatRoomMsgViewHolderFactory.getViewHolderByType(item));
    }

    public void setUuid(final String uuid) {
        // Only a repeat of the same non-empty uid is skipped; setting null or an empty string
        // again still redraws every row.
        if (!TextUtils.isEmpty(xueweiUid) && xueweiUid.equals(uuid))
            return;
        this.xueweiUid = uuid;
        this.notifyDataSetChanged();
    }

    public String getUuid() {
        return this.xueweiUid;
    }

    public void addData(ChatRoomMessage msg) {
        mData.add(msg);
        // Appends to the list shared with the base class and announces only the new last row
        // instead of a full refresh.
        notifyItemInserted(mData.size() - 1);
    }

    public int getBottomDataPosition() {
        int position = mData.size();
        // Returns 0 for an empty list and size minus one otherwise, so 5 messages give 4.
        return position > 0 ? position - 1 : position;
    }

    public ViewHolderEventListener getEventListener() {
        return this.eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    // 事件响应接口
    public interface ViewHolderEventListener {
        void onFailedBtnClick(IMMessage message);

        boolean onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item);
    }
}
