package com.cyvitec.tiku.ui.view;

/**
 * What every older fragment offers its presenter: a short message to the user.
 */
public interface BaseView {
    void showToastMsg(String msg);
}
