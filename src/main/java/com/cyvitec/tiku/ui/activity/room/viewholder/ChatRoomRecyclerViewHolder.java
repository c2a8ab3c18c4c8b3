/*
 * Base for chat-room holders that keeps a reference to the owning adapter and declares convert as
 * the entry point for binding data.
 */
package com.cyvitec.tiku.ui.activity.room.viewholder;

import android.view.View;

import com.cyvitec.neteaseim.common.ui.recyclerview.holder.BaseViewHolder;
import com.cyvitec.tiku.ui.activity.room.adapter.ChatRoomMultiItemAdapter;

/**
 * 聊天室消息 ViewHolder 基类，持有所属的adapter
 */
public abstract class ChatRoomRecyclerViewHolder<V extends BaseViewHolder, K> extends BaseViewHolder {

    protected ChatRoomMultiItemAdapter adapter;

    public ChatRoomRecyclerViewHolder(View view) {
        super(view);
    }

    public void setAdapter(ChatRoomMultiItemAdapter adapter) {
        // Set by ChatRoomMultiItemAdapter right after it creates the holder by reflection.
        this.adapter = adapter;
    }

    /**
     * 绑定数据
     */
    public abstract void convert(V helper, K data, int position, boolean isScrolling);
}
