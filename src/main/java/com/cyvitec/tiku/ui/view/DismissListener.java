package com.cyvitec.tiku.ui.view;

/**
 * Told when the user leaves a PK's question list for one question (the object is its position).
 */
public interface DismissListener {
    void openScan(Object object);
}
