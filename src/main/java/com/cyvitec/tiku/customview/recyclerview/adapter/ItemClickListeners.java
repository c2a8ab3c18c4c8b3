package com.cyvitec.tiku.customview.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item clicks of a list built by RecyclerHelper; the position leaves the header views out.
 */
public class ItemClickListeners {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }
}
