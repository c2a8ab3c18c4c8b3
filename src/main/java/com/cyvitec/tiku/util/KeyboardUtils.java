package com.cyvitec.tiku.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cyvitec.tiku.base.util.keyboard.InputUtil;

/**
 * The older screens' keyboard helper: the program's InputUtil under the names they call.
 */
public class KeyboardUtils extends InputUtil {

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void hideActivityKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        showSoftInputFromWindow(editText);
    }

    /**
     * True while the keyboard is taking input for some view of this window.
     */
    public static boolean isKeyboardShown(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isAcceptingText();
    }
}
