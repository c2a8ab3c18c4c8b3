package com.cyvitec.tiku.ui.activity.pk.callback;

/**
 * The PK screen, told by its find and result views when the PK moves to another state.
 */
public interface PkCallback {
    void onPkStateChanged(PkState newState);
}
