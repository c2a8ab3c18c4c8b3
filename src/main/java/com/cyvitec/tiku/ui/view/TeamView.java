package com.cyvitec.tiku.ui.view;

/**
 * A row of a group list hands its message (an action on the group) to its screen.
 */
public interface TeamView {
    void onMessage(String msg);
}
