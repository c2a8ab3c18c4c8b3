package com.cyvitec.tiku.ui.contract;

/**
 * What every older screen offers its presenter: a short message to the user.
 */
public interface BaseView {
    void showToastMsg(String msg);
}
