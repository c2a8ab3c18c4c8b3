/*
 * Base dialog that checks its owner activity before showing or dismissing, and logs and swallows
 * any exception those calls throw. The constructor records an Activity context as owner. show()
 * passes that owner, or the dialog's context when there is none, to checkAllow; dismiss() passes
 * the dialog's context.
 */
package com.garrora.qingke.sdklib.dog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import com.garrora.qingke.sdklib.dog.R;
import com.garrora.qingke.sdklib.som.util.Logger;

/**
 * dialog 基类
 */

public abstract class BaseDialog extends Dialog {
    /**
     * Simple name of the concrete subclass, used as the log tag.
     */
    protected String TAG   = getClass().getSimpleName();

    public BaseDialog(Context context, int themeId) {
        super(context, themeId == 0? R.style.dialog_half_transparent_style: themeId);
        // The owner activity is what show() checks and what checkAllow() falls back to when the
        // context is null.
        if (context instanceof  Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    public void show() {
        // Any exception from the check or from super.show() is printed and logged, so show() never
        // throws to the caller.
        try {
            if (!checkAllow(getOwnerActivity() != null ? getOwnerActivity() : getContext())) {
                return;
            }
            // A second show() while the dialog is already visible does nothing.
            if (!isShowing()) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.printStackTrace(e);
        }
    }

    @Override
    public void dismiss() {
        try {
            if (!checkAllow(getContext())) {
                return;
            }
            // Dismissed with or without an owner activity, also while the owner is finishing.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.printStackTrace(e);
        }
    }


    /**
     * Returns true for any non-null context that is not an Activity, and for an Activity only
     * while it is neither finishing nor destroyed; a null context is replaced by the owner
     * activity, and a null owner gives false.
     */
    public boolean checkAllow(Context context) {
        boolean allow = false;
        try {
            if (context == null) {
                context = getOwnerActivity();
            }
            if (context != null) {
                if (context instanceof Activity) {
                    if (!activityIsAlive(context)) {
                        context = null;
                    }
                }
                if (context != null)
                    allow = true;
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
            allow = false;
        }
        return allow;
    }

    public boolean activityIsAlive(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        boolean rs = true;
        Activity activity = (Activity) context;
        // Activity.isDestroyed() exists only from API 17, so older devices check isFinishing()
        // alone.
        if (Build.VERSION.SDK_INT >= 17) {
            rs = (!activity.isDestroyed() && !activity.isFinishing());
        } else {
            rs = !activity.isFinishing();
        }

        return rs;
    }


}
