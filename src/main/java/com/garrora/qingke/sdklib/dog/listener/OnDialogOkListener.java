/*
 * A single callback, doOkAction, that a dialog runs for its confirm button.
 */
package com.garrora.qingke.sdklib.dog.listener;

/**
 * 弹窗确认按钮的回调
 */
public interface OnDialogOkListener {

    void doOkAction();
}
