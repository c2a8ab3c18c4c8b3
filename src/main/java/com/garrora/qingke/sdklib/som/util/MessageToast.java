/*
 * Keeps at most one of its toasts on screen. showToast posts to the main looper, so any thread may
 * call it, and spaces plain toasts at least two seconds apart. It cancels the current toast, loads
 * the message into one shared runnable and delays that runnable by whatever remains of the
 * two-second gap. showBigToast skips the gap and restyles the default toast view into a larger,
 * centered, bold white box.
 */
package com.garrora.qingke.sdklib.som.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.R;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

import java.lang.reflect.Field;

/**
 * Toast统一管理器
 *
 */

public class MessageToast {

    private static final long DUR = 2000;// 2秒

    /**
     * This is set when the runnable actually runs, not when showToast is called; it starts at 0,
     * so the first call waits no time.
     */
    private static long sLastTime;
    private static Toast sToast;
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * One runnable is reused, so a pending post is replaced and only the latest message within the
     * gap is shown.
     */
    private static ToastRunnable sToastRunnable = new ToastRunnable();

    private static class ToastRunnable implements Runnable {

        String msg;
        int time;

        @Override
        public void run() {
            try {
                sLastTime = System.currentTimeMillis();

                // A null message shows nothing but still moves sLastTime, so the next toast waits
                // for a fresh gap.
                if (null != msg) {
                    sToast = ToastCompat.makeText(ApplicationContextProvider.getApplicationContext(), msg, time);
                    sToast.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private MessageToast() {
    }

    /**
     * 显示短时间的Toast
     *
     * @param msg 需要显示的信息
     */
    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int strRes) {
        // Zero is never a valid resource ID, so it is taken to mean no message.
        if (strRes == 0) {
            return;
        }
        showToast(ApplicationContextProvider.getApplicationContext().getResources().getString(strRes));
    }

    /**
     * 显示Toast
     *
     * @param msg 需要显示的信息
     * @param dur 显示的时间
     */
    public static void showToast(String msg, int dur) {
        if (null != sToast) {
            sToast.cancel();
            sToast = null;
        }
        sHandler.removeCallbacks(sToastRunnable);
        sToastRunnable.msg = msg;
        sToastRunnable.time = dur;
        // Example: if the last toast was shown at 10000 ms and this call comes at 10500 ms, time
        // is 500 and the runnable waits 1500 ms; after 2000 ms or more it runs at once.
        final long time = System.currentTimeMillis() - sLastTime;
        if (time < DUR) {
            sHandler.postDelayed(sToastRunnable, DUR - time);
        } else {
            sHandler.postDelayed(sToastRunnable, 0);
        }
    }


    public static void showBigToast(String msg) {
        if (null != sToast) {
            sToast.cancel();
            sToast = null;
        }
        sToast = Toast.makeText(ApplicationContextProvider.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        try {
            // Reads the toast's pending view through reflection to restyle it. If the field is
            // missing or the view or message is null, the exception is caught and the toast shows
            // with its default look.
            @SuppressLint("SoonBlockedPrivateApi") Field mNextView = sToast.getClass().getDeclaredField("mNextView");
            mNextView.setAccessible(true);
            View view = (View) mNextView.get(sToast);
            view.setPadding(
                    DeviceUtil.dip2px(ApplicationContextProvider.getApplicationContext(), 42), DeviceUtil.dip2px(ApplicationContextProvider.getApplicationContext(), 18),
                    DeviceUtil.dip2px(ApplicationContextProvider.getApplicationContext(), 42), DeviceUtil.dip2px(ApplicationContextProvider.getApplicationContext(), 18)
            );
            view.setBackgroundResource(R.drawable.qksom_bg_toast_big_black);
            TextView message = view.findViewById(android.R.id.message);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            message.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            message.setTextColor(Color.parseColor("#FFFFFF"));
            mNextView.setAccessible(false);
            sToast.setGravity(Gravity.CENTER, 0, 0);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        sToast.show();
    }

    /**
     * 显示Toast
     *
     * @param strRes 需要显示的资源信息
     * @param dur    显示的时间
     */
    public static void showToast(int strRes, int dur) {
        if (strRes == 0) {
            return;
        }
        showToast(ApplicationContextProvider.getApplicationContext().getResources().getString(strRes), dur);
    }


}
