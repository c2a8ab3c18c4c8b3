/*
 * Fluent holder for dialog settings: a Context given at construction, plus public fields for
 * cancel behaviour, title, content, button texts, colors, backgrounds, listeners and the
 * close-button flag. Each setter assigns one field and returns this, so calls can be chained. The
 * fields are public, so they can also be read or written directly. Nothing is validated or copied,
 * and unset fields keep Java defaults: false, 0 or null.
 */
package com.garrora.qingke.sdklib.dog.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

public class CommonDialogConfigOptions {

    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;
    public String title;
    public String content;
    public String cancelText;
    public String confirmText;
    /**
     * Resource ids and colors use 0 for not set, matching how CommonDialog ignores 0 in
     * setTextColor and setViewBackground.
     */
    public int confirmBg;
    public int cancelBg;
    public int confirmColor;
    public int cancelColor;
    public boolean isShowCloseBtn;
    /**
     * The options hold a reference to this context for as long as the options object is kept.
     */
    public Context context;

    public CommonDialogConfigOptions(Context context) {
        this.context = context;
    }

    /**
     * Each setter overwrites the previous value, so when a setter is called twice only the last
     * value remains.
     */
    public CommonDialogConfigOptions cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
    public CommonDialogConfigOptions canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }
    public CommonDialogConfigOptions confirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
    public CommonDialogConfigOptions cancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }
    public CommonDialogConfigOptions title(String title) {
        this.title = title;
        return this;
    }
    public CommonDialogConfigOptions content(String content) {
        this.content = content;
        return this;
    }
    public CommonDialogConfigOptions cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }
    public CommonDialogConfigOptions confirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CommonDialogConfigOptions confirmBg(@DrawableRes int confirmBg) {
        this.confirmBg = confirmBg;
        return this;
    }
    public CommonDialogConfigOptions cancelBg(@DrawableRes int cancelBg) {
        this.cancelBg = cancelBg;
        return this;
    }

    public CommonDialogConfigOptions confirmColor(@ColorInt int confirmColor) {
        this.confirmColor = confirmColor;
        return this;
    }
    public CommonDialogConfigOptions cancelColor(@ColorInt int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    /**
     * There is no close-icon image field here, unlike CommonDialog's closeRes.
     */
    public CommonDialogConfigOptions isShowCloseBtn(boolean isShowCloseBtn) {
        this.isShowCloseBtn = isShowCloseBtn;
        return this;
    }

}
