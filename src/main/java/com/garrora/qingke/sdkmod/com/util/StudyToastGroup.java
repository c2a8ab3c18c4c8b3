/*
 * Shows short, centered toasts with custom views for study feedback through one lazily created
 * shared instance. Each show method inflates a layout with the application context and fills it
 * in. It then cancels the toast held in toast and creates, shows and keeps a new one, so a newer
 * toast from this instance replaces the one before it. destroy cancels and drops the held toast.
 * getToastInstance creates the instance on its first call with a plain null check.
 */
package com.garrora.qingke.sdkmod.com.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.R;

public class StudyToastGroup {

    /**
     * The shared instance handed out by getToastInstance.
     */
    public static StudyToastGroup mToastEmail;
    /**
     * The most recently shown toast, kept so the next show call or destroy can cancel it.
     */
    private Toast toast;

    private StudyToastGroup() {
    }

    public static StudyToastGroup getToastInstance() {
        if (mToastEmail == null) {
            mToastEmail = new StudyToastGroup();
        }
        return mToastEmail;
    }

    /**
     * 横向海报toast
     */
    public void showKnowledge(String msg1, String msg2, String mainText) {
        View toastView = LayoutInflater.from(ApplicationContextProvider.getApplicationContext()).inflate(R.layout.qkcom_view_toast_knowledge, null);
        ImageView imgTag = toastView.findViewById(R.id.imgTag);
        LinearLayout linContent = toastView.findViewById(R.id.linContent);
        TextView tvMain = toastView.findViewById(R.id.tvMain);
        LinearLayout linGreen = toastView.findViewById(R.id.linGreen);
        LinearLayout linGreenS1 = toastView.findViewById(R.id.linGreenS1);
        LinearLayout linGreenS2 = toastView.findViewById(R.id.linGreenS2);
        LinearLayout linRed = toastView.findViewById(R.id.linRed);
        TextView tvMsg1 = toastView.findViewById(R.id.tvMsg1);
        TextView tvMsg2 = toastView.findViewById(R.id.tvMsg2);
        TextView tvMsg3 = toastView.findViewById(R.id.tvMsg3);
        tvMain.setText(mainText);

        linRed.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(msg1)) {
            linGreenS1.setVisibility(View.GONE);
        } else {
            linGreenS1.setVisibility(View.VISIBLE);
            tvMsg1.setText(msg1);
        }

        if (TextUtils.isEmpty(msg2)) {
            linGreenS2.setVisibility(View.GONE);
        } else {
            linGreenS2.setVisibility(View.VISIBLE);
            tvMsg2.setText(msg2);
        }

        // The earlier toast is cancelled before it is replaced, because once this reference is
        // overwritten it can no longer be cancelled.
        if (null != toast) {
            toast.cancel();
        }
        toast = new Toast(ApplicationContextProvider.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * 显示答题正确结果
     */
    public void showQuestionCorrect(String extra4, String extra1, String extra2, String extra3) {
        View toastView = LayoutInflater.from(ApplicationContextProvider.getApplicationContext()).inflate(R.layout.qkcom_view_toast_img, null);
        TextView tvMsg1 = toastView.findViewById(R.id.tvMsg1);
        tvMsg1.setText("+" + extra4);
        if (null != toast) {
            toast.cancel();
        }
        toast = new Toast(ApplicationContextProvider.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * 答题后展示+xx经验
     */
    public void showQuestionAddExpResult(String extra4) {
        // Nothing is shown when string2Int gives 0 or less, for example "0" or "-3".
        if (AppUtil.string2Int(extra4) <= 0) return;
        View toastView = LayoutInflater.from(ApplicationContextProvider.getApplicationContext()).inflate(R.layout.qkcom_view_toast_img, null);
        TextView tvMsg1 = toastView.findViewById(R.id.tvMsg1);
        tvMsg1.setText("+" + extra4);
        if (null != toast) {
            toast.cancel();
        }
        toast = new Toast(ApplicationContextProvider.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }


    /**
     * 带icon的toast
     *
     * @param msg1     绿字第一行
     * @param msg2     绿字第二行
     * @param msg3     红字
     * @param mainText 标题文字
     * @param flag     true绿色  false红色
     */
    private void showToastImg(String msg1, String msg2, String msg3, String mainText, boolean flag) {

        View toastView = LayoutInflater.from(ApplicationContextProvider.getApplicationContext()).inflate(R.layout.qkcom_view_toast_img, null);
        ImageView imgTag = toastView.findViewById(R.id.imgTag);
        LinearLayout linContent = toastView.findViewById(R.id.linContent);
        TextView tvMain = toastView.findViewById(R.id.tvMain);
        LinearLayout linGreen = toastView.findViewById(R.id.linGreen);
        LinearLayout linGreenS1 = toastView.findViewById(R.id.linGreenS1);
        LinearLayout linGreenS2 = toastView.findViewById(R.id.linGreenS2);
        LinearLayout linRed = toastView.findViewById(R.id.linRed);
        TextView tvMsg1 = toastView.findViewById(R.id.tvMsg1);
        TextView tvMsg2 = toastView.findViewById(R.id.tvMsg2);
        TextView tvMsg3 = toastView.findViewById(R.id.tvMsg3);

        tvMain.setText(mainText);
        if (flag) {
            linRed.setVisibility(View.GONE);
            linGreen.setVisibility(View.VISIBLE);
            linContent.setBackgroundResource(R.drawable.qkcom_bg_6ed56c_20);
            imgTag.setBackgroundResource(R.drawable.qkcom_im_add_scan);
            if (!TextUtils.isEmpty(msg1)) {
                tvMsg1.setText(msg1);
            } else {
                linGreenS1.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(msg2)) {
                tvMsg2.setText(msg2);
            } else {
                linGreenS2.setVisibility(View.GONE);
            }
        } else {
            linRed.setVisibility(View.VISIBLE);
            linGreen.setVisibility(View.GONE);
            linContent.setBackgroundResource(R.drawable.qkcom_bg_ff6600_20);
            imgTag.setBackgroundResource(R.drawable.qkcom_im_add_scan);
            if (!TextUtils.isEmpty(msg3)) {
                tvMsg3.setText(msg3);
            } else {
                tvMsg3.setVisibility(View.GONE);
            }
        }

        if (null != toast) {
            toast.cancel();
        }
        toast = new Toast(ApplicationContextProvider.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * 直接显示文字的toast
     */
    private void showToastNoImg(String txt, boolean flag) {
        View toastView = LayoutInflater.from(ApplicationContextProvider.getApplicationContext()).inflate(R.layout.qkcom_view_toast, null);
        LinearLayout linContent = toastView.findViewById(R.id.linContent);
        TextView tvMsg = toastView.findViewById(R.id.tvMsg);
        if (null != toast) {
            toast.cancel();
        }
        toast = new Toast(ApplicationContextProvider.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();

    }

    /**
     * Shows a view built by the caller, with the same centered position and short duration as the
     * other toasts.
     */
    public void showToastView(View view) {
        if (null != toast) {
            toast.cancel();
        }
        toast = new Toast(ApplicationContextProvider.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * 发现内视频解锁消耗视频通知
     */
    public void showFinderVideoUnlockCoinToast(String coins, String msg) {
        View toastView = LayoutInflater.from(ApplicationContextProvider.getApplicationContext()).inflate(R.layout.qkcom_view_finder_video_coin_toast, null);
        TextView tvMsg = toastView.findViewById(R.id.tvMsg);
        TextView tvNum = toastView.findViewById(R.id.tvNum);
        if (!TextUtils.isEmpty(coins)) {
            tvNum.setText("-" + coins);
        }
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
        if (null != toast) {
            toast.cancel();
        }
        toast = new Toast(ApplicationContextProvider.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Only the held toast is cancelled and cleared; the shared instance stays and can still show
     * toasts.
     */
    public void destroy(){
        if(toast != null){
            toast.cancel();
            toast = null;
        }
    }



}
