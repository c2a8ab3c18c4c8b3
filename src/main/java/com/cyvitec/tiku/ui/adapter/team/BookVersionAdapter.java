/*
 * Lists a group's textbooks by name, with a tick on the row at selectedPosition. That field starts
 * at 0, so the first book is ticked until setSelectedPosition is called. The setter does not
 * redraw, so the tick moves only when the list is next drawn.
 */
package com.cyvitec.tiku.ui.adapter.team;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.team.TeamBook;
import com.cyvitec.tiku.ui.adapter.TeamListAdapter;
import com.cyvitec.tiku.ui.adapter.TeamRowHolder;

import java.util.List;

/**
 * A group's textbooks in a row, the chosen one marked.
 */
public class BookVersionAdapter extends TeamListAdapter<TeamBook> {

    private int selectedPosition;

    public BookVersionAdapter(Context context, List<TeamBook> books) {
        super(context, books);
    }

    public TeamBook getBook(int position) {
        return getItem(position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void bindRow(TeamRowHolder holder, TeamBook book, int position) {
        holder.bind(null, book.name, null, position == selectedPosition ? "✓" : "");
    }
}
