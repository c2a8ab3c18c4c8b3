/*
 * Lists books with ename as the title and name below, ticking each book whose id equals
 * selectedId. setSelectedId redraws every row to move the tick.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.entity.team.SituationBook;

import java.util.List;

/**
 * A grade's textbooks to choose from, the chosen one ticked.
 */
public class SituationBookAdapter extends TeamListAdapter<SituationBook> {

    private String selectedId;

    public SituationBookAdapter(Context context, List<SituationBook> books, String selectedId) {
        super(context, books);
        this.selectedId = selectedId;
    }

    /**
     * Returns getItem's result already typed as a book.
     */
    public SituationBook getBook(int position) {
        return getItem(position);
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    protected void bindRow(TeamRowHolder holder, SituationBook book, int position) {
        holder.bind(null, book.ename, book.name, TextUtils.equals(selectedId, book.id) ? "✓" : "");
    }
}
