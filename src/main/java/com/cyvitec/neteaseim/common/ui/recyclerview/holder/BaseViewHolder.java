package com.cyvitec.neteaseim.common.ui.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the kit's recycler lists.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
