/*
 * Shows and hides the soft keyboard through InputMethodManager: hiding needs a window token from
 * some view in the activity, and showing needs the EditText to hold focus first.
 */
package com.cyvitec.tiku.core.util.sys;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示与隐藏
 */
public class InputUtil {

    /**
     * 输入法当前是否处于激活状态
     */
    public static boolean isShowKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() without a view reports whether any view is active for the input method, which
        // need not mean the keyboard is on screen.
        return imm != null && imm.isActive();
    }

    /**
     * 隐藏当前获得焦点的输入框弹出的软键盘
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view the decor view still supplies the window token, so the keyboard
            // can be hidden anyway.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The field is made focusable in both modes before requestFocus, because requestFocus has
        // no effect on a view that cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not made directly by the user.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
