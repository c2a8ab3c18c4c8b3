/*
 * Adds only a delete flag to RecyclerView; nothing here acts on it, and whatever offers deletion
 * reads it through isDisableDelete.
 */
package com.cyvitec.neteaseim.common.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A recycler list whose rows may offer deletion; setDisableDelete(true) turns it off.
 */
public class SwipeRecyclerView extends RecyclerView {

    /**
     * False by default, so deletion is allowed until turned off.
     */
    private boolean disableDelete;

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableDelete(boolean disableDelete) {
        this.disableDelete = disableDelete;
    }

    public boolean isDisableDelete() {
        return disableDelete;
    }
}
