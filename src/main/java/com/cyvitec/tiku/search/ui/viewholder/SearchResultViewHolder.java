/*
 * Holds one row view for a RecyclerView of search results; it only passes the item view to the
 * base holder.
 */
package com.cyvitec.tiku.search.ui.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {

    public SearchResultViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
