package com.cyvitec.tiku.util;

import android.app.Activity;

import com.cyvitec.tiku.base.util.keyboard.SoftKeyBoardListener;

/**
 * The older screens' soft keyboard watch, on the program's SoftKeyBoardListener: the listener
 * hears when the keyboard opens or closes in the activity's window.
 */
public class SoftKeyboardUtil {

    public interface KeyboardListener extends SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    }

    public static void observe(Activity activity, KeyboardListener listener) {
        new SoftKeyBoardListener(activity).setListener(activity, listener);
    }
}
