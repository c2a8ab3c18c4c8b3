/*
 * Shows a short, centered toast with a custom layout, built from the application context. The most
 * recent toast is kept in one static field shared by both methods, so each call cancels whatever
 * toast is still showing before it creates its own. The two methods differ only in the layout they
 * inflate, and both put the message into the view with id textToast.
 */
package com.cyvitec.tiku.core.util.toast;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;

/**
 * toast工具类
 */
public class ErrorToast {

    /**
     * Holds the last toast shown by either method and is replaced on every call, so only one toast
     * from this class is live at a time.
     */
    static Toast toast = null;

    public static void showToast(String msg) {
        final Toast toast = ErrorToast.toast;
        if (toast != null) {
            // Cancelling first stops a burst of calls from queuing several toasts one after
            // another.
            toast.cancel();
        }
        // The view is inflated with no parent because the toast owns it.
        final View toastView = LayoutInflater.from(QkBaseApplication.getContext()).inflate(R.layout.toast_phone_code, null);
        final TextView textToast = toastView.findViewById(R.id.textToast);
        textToast.setText(msg);
        ErrorToast.toast = new Toast(QkBaseApplication.getContext());
        ErrorToast.toast.setView(toastView);
        ErrorToast.toast.setGravity(Gravity.CENTER, 0, 0);
        ErrorToast.toast.setDuration(Toast.LENGTH_SHORT);
        ErrorToast.toast.show();
    }

    public static void showToastOnlyMsg(String msg) {
        final Toast toast = ErrorToast.toast;
        if (toast != null) {
            toast.cancel();
        }
        // Same flow as showToast, but inflates the toast_gravity_center layout instead of
        // toast_phone_code.
        final View toastView = LayoutInflater.from(QkBaseApplication.getContext()).inflate(R.layout.toast_gravity_center, null);
        final TextView textToast = toastView.findViewById(R.id.textToast);
        textToast.setText(msg);
        ErrorToast.toast = new Toast(QkBaseApplication.getContext());
        ErrorToast.toast.setView(toastView);
        ErrorToast.toast.setGravity(Gravity.CENTER, 0, 0);
        ErrorToast.toast.setDuration(Toast.LENGTH_SHORT);
        ErrorToast.toast.show();
    }
}
