/*
 * Shows each Edition in a team row, ticking the one whose id equals selectedId. setSelectedId
 * moves the tick and refreshes the list.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.entity.team.Edition;

import java.util.List;

/**
 * A subject's textbook editions to switch between; the one shown is marked.
 */
public class EditionAdapter extends TeamListAdapter<Edition> {

    private String selectedId;

    public EditionAdapter(Context context, List<Edition> editions, String selectedId) {
        super(context, editions);
        this.selectedId = selectedId;
    }

    public void setSelectedId(String id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }

    @Override
    protected void bindRow(TeamRowHolder holder, Edition edition, int position) {
        // TextUtils.equals treats two nulls as equal, so with a null selectedId any edition whose
        // id is null is ticked.
        holder.bind(null, edition.name, null, TextUtils.equals(edition.id, selectedId) ? "✓" : "");
    }
}
