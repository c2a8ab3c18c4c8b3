/*
 * Shows toasts from anywhere in the app. It keeps at most one toast in sToast and cancels it
 * before showing another. showToast calls go through one shared ToastRunnable on the main-thread
 * Handler. Each call replaces any pending message, and the post is delayed so queued toasts start
 * at least DUR ms apart. showBigToast skips that queue, shows at once, and restyles the default
 * toast view by reflection.
 */
package com.cyvitec.tiku.core.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

import java.lang.reflect.Field;

public class MessageToast {

    /**
     * Minimum gap in milliseconds between the starts of queued toasts.
     */
    private static final long DUR = 2000;
    private static Toast sToast;
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared runnable whose fields are overwritten by each call, so only the latest pending
     * message is shown.
     */
    private static ToastRunnable sToastRunnable = new ToastRunnable();
    /**
     * Time of the runnable's last run. It is set even when the message is null.
     */
    private static long sLastTime;

    private MessageToast() {

    }

    public static void showToast(String msg) {
        showToast(msg, 0);
    }

    public static void showToast(int res) {
        // A resource id of 0 is treated as no message.
        if (res == 0)
            return;
        showToast(QkBaseApplication.getContext().getResources().getString(res), 0);
    }

    /**
     * Toast.LENGTH_LONG 约为 3500 毫秒
     * Toast.LENGTH_SHORT 约为 2000 毫秒
     *
     * @param msg
     * @param length
     */
    public static void showToast(String msg, int length) {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
        // Removing the pending post makes rapid calls collapse into the latest message.
        sHandler.removeCallbacks(sToastRunnable);
        sToastRunnable.msg = msg;
        sToastRunnable.time = length;
        // 距上次显示不足 DUR 时延后显示
        long intervalTime = System.currentTimeMillis() - sLastTime;
        // For example, last run 500 ms ago gives a delay of 2000 − 500 = 1500 ms. Last run 2500 ms
        // ago posts with no delay.
        if (intervalTime < DUR) {
            sHandler.postDelayed(sToastRunnable, DUR - intervalTime);
        } else {
            sHandler.postDelayed(sToastRunnable, 0);
        }
    }

    public static void showBigToast(String msg) {
        int bigToastY = 18;
        int bigToastX = 42;
        int res = R.drawable.bg_toast_big_black;
        showBigToast(msg, bigToastY, bigToastX, res);
    }

    public static void showBigToast(String msg, int bigToastY, int bigToastX, int res) {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
        sToast = Toast.makeText(QkBaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
        try {
            // Reads Toast's hidden mNextView field to reach its default layout. If the field is
            // missing or null, the caught exceptions leave the toast shown unstyled.
            Field field = sToast.getClass().getDeclaredField("mNextView");
            field.setAccessible(true);
            View nextView = (View) field.get(sToast);
            // The default values give 18dp vertical and 42dp horizontal padding, converted to
            // pixels.
            int pxY = DeviceUtil.dip2px(QkBaseApplication.getContext(), bigToastY);
            int pxX = DeviceUtil.dip2px(QkBaseApplication.getContext(), bigToastX);
            nextView.setPadding(pxX, pxY, pxX, pxY);
            nextView.setBackgroundResource(res);//bg_toast_big_black
            TextView message = nextView.findViewById(android.R.id.message);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            Typeface textFace = Typeface.defaultFromStyle(Typeface.BOLD);
            message.setTypeface(textFace);
            message.setTextColor(Color.parseColor("#FFFFFF"));
            field.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Both styled and unstyled big toasts are centred on screen.
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.show();
    }

    public static void showToast(int res, int length) {
        if (res == 0)
            return;
        showToast(QkBaseApplication.getContext().getResources().getString(res), length);
    }

    private static class ToastRunnable implements Runnable {
        String msg;
        int time;

        @Override
        public void run() {
            try {
                // The timestamp is recorded before the null check, so a null message still pushes
                // the next toast back.
                sLastTime = System.currentTimeMillis();
                if (msg == null)
                    return;
                // time is passed on as the length argument, the value the caller gave to
                // showToast.
                sToast = ToastCompat.makeText(QkBaseApplication.getContext(), msg, time);
                sToast.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
