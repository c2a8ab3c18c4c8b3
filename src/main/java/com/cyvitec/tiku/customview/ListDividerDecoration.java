package com.cyvitec.tiku.customview;

import android.content.Context;

/**
 * A line between the rows of a list (orientation as RecyclerView's: 1 vertical), drawn by
 * AndroidX's divider.
 */
public class ListDividerDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
