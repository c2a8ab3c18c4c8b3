/*
 * Lists a subject's editions, marking the row at selectedPosition through its TextView's selected
 * state. setSelectedPosition stores a position and redraws the list. getSelectedEdition turns that
 * position back into an Edition.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.team.Edition;

import java.util.List;

/**
 * The textbook editions of a subject; a tap selects one (none at first).
 */
public class BookVersionAdapter extends BaseAdapter {
    private final List<Edition> editions;
    private final Context context;
    /**
     * -1 means nothing is chosen, which getSelectedEdition reports as null.
     */
    private int selectedPosition = -1;

    public BookVersionAdapter(List<Edition> editions, Context context) {
        this.editions = editions;
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * The chosen edition, or null when none is chosen.
     */
    public Edition getSelectedEdition() {
        // The range check also covers a position left over after the list shrank, returning null
        // instead of throwing.
        return selectedPosition >= 0 && selectedPosition < editions.size() ? editions.get(selectedPosition) : null;
    }

    @Override
    public int getCount() {
        return editions.size();
    }

    @Override
    public Object getItem(int position) {
        return editions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_edition, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tvEditionName);
        name.setText(editions.get(position).name);
        // The selected state is set both ways because convertView may come from a row that was
        // selected before. Any selected-state drawable or colour in the layout then follows the
        // current choice.
        name.setSelected(position == selectedPosition);
        return convertView;
    }
}
