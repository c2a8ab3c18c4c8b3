package com.cyvitec.tiku.ui.view;

/**
 * A screen whose expandable list a group row opens or closes.
 */
public interface GroupExpandView {
    void expandGroup(int position);

    void collapseGroup(int position);
}
