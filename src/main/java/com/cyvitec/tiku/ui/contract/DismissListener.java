package com.cyvitec.tiku.ui.contract;

/**
 * Told when the user closes what a view shows (the object says what was closed).
 */
public interface DismissListener {
    void onDismiss(Object object);
}
