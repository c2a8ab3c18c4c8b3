package com.cyvitec.tiku.util;

import com.cyvitec.tiku.core.util.MessageToast;

/**
 * The older screens' toast; hands over to the program's MessageToast.
 */
public class ToastUtil {

    public static void show(String msg) {
        MessageToast.showToast(msg);
    }
}
