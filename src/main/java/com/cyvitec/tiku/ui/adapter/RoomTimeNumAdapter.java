/*
 * Keeps the chosen option as a minutes-and-count pair rather than a position, and marks every row
 * whose qtimes and qnums both match it.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.room.RoomTimeNum;

/**
 * A study room's answering times with their question counts; the chosen pair is marked.
 */
public class RoomTimeNumAdapter extends TeamRowAdapter<RoomTimeNum> {

    /**
     * Both start at 0, so no row is ticked until select runs, unless an option has 0 minutes and 0
     * questions.
     */
    private int selectedMinutes;
    private int selectedCount;

    public RoomTimeNumAdapter(Context context) {
        super(context);
    }

    public void select(int minutes, int count) {
        this.selectedMinutes = minutes;
        this.selectedCount = count;
        notifyDataSetChanged();
    }

    public int getSelectedMinutes() {
        return selectedMinutes;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    @Override
    protected void bindRow(TeamRowHolder holder, RoomTimeNum item, int position) {
        holder.bind(null, item.qtimes + "分钟" + item.qnums + "道题", item.name,
                item.qtimes == selectedMinutes && item.qnums == selectedCount ? "✓" : "");
    }
}
