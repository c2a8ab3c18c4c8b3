package com.cyvitec.tiku.customview.recyclerview.manager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds the RecyclerHelper of one list and switches the list's mode afterwards: setMode changes
 * what the list does now (e.g. TOP once no page is left), getMode is the mode the list was built
 * with.
 */
public class RecyclerManagerBuilder {

    private RecyclerHelper helper;

    public RecyclerHelper create(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        helper = new RecyclerHelper(this, adapter, layoutManager);
        return helper;
    }

    public RecyclerHelper build(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return create(adapter, layoutManager);
    }

    public RecyclerMode getMode() {
        return helper == null ? RecyclerMode.NONE : helper.getMode();
    }

    public void setMode(RecyclerMode mode) {
        if (helper != null && helper.getView() != null) {
            helper.getView().setMode(mode);
        }
    }
}
