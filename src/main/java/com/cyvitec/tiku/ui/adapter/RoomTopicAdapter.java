/*
 * Stores the chosen topic's id and title for the caller to read back, and ticks the row whose
 * numeric id, turned into text, equals the stored id.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.entity.room.RoomTopic;

/**
 * A study room's topics to choose from; the chosen one is marked.
 */
public class RoomTopicAdapter extends TeamRowAdapter<RoomTopic> {

    private String selectedTopicId;
    private String selectedTitle;

    public RoomTopicAdapter(Context context) {
        super(context);
    }

    public void select(String topicId, String title) {
        this.selectedTopicId = topicId;
        this.selectedTitle = title;
        // Redraws all rows so the old tick goes and the new one appears; a null id ticks nothing.
        notifyDataSetChanged();
    }

    public String getSelectedTopicId() {
        return selectedTopicId;
    }

    public String getSelectedTitle() {
        return selectedTitle;
    }

    @Override
    protected void bindRow(TeamRowHolder holder, RoomTopic topic, int position) {
        holder.bind(null, topic.title, null,
                TextUtils.equals(String.valueOf(topic.id), selectedTopicId) ? "✓" : "");
    }
}
