/*
 * Wraps an AlertDialog, built on first use, that plays a looping Lottie loading animation.
 * showDialog shows the dialog and starts the animation only when the owning Activity exists and is
 * not finishing. dismissDialog hides it and cancels the animation. A released back key is passed
 * to an optional LoadingBackListener, and because the key listener returns false, the dialog's
 * normal back handling still runs.
 */
package com.cyvitec.tiku.core.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.cyvitec.tiku.core.R;

public class LoadingDialog {
    AlertDialog alertDialog;
    private LottieAnimationView loadingLottieView;
    private Context mContext;
    public LoadingBackListener backListener;

    /**
     * context must be an Activity, because initView casts it to set the owner. Any other Context
     * throws ClassCastException on the first showDialog.
     */
    public LoadingDialog(Context context) {
        this.mContext = context;
    }

    public void showDialog() {
        showDialog(R.style.loading_dialog);
    }

    /**
     * style is used only when the dialog is first built. Later calls reuse that dialog whatever
     * style they pass.
     */
    public void showDialog(int style) {

        if (alertDialog == null) {
            initView(style);
        }
        if (!alertDialog.isShowing()) {
            Activity a = alertDialog.getOwnerActivity();
            if (a != null && !a.isFinishing()) {
                // The animation is set up and started only when it is not already running, and it
                // repeats without end until dismissDialog cancels it.
                if (loadingLottieView != null && !loadingLottieView.isAnimating()) {
                    loadingLottieView.setRepeatCount(LottieDrawable.INFINITE);
                    loadingLottieView.setAnimation("lottie/sdkbas/wdt/common/loading_load_page.json");
                    loadingLottieView.playAnimation();
                }
                alertDialog.show();
            }
        }
    }

    private void initView(int style) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, style);
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_loading_dialog, null);
        loadingLottieView = view.findViewById(R.id.loadingLottieView);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(true);
        alertDialog.setOwnerActivity((Activity) mContext);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {

                // Only a release with a repeat count of 0 passes, so each back press calls the
                // listener once. Returning false lets the dialog cancel itself as usual while it
                // is cancelable.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_UP) {

                    if (backListener != null) {

                        backListener.onBackKeyListener();
                    }

                }
                return false;
            }
        });
    }

    /**
     * Does nothing if the dialog was never built, is already hidden, or has no owner activity.
     */
    public void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            Activity a = alertDialog.getOwnerActivity();
            if (a != null) {
                alertDialog.dismiss();
                if (loadingLottieView != null) {
                    loadingLottieView.setFrame(Integer.MAX_VALUE);
                    loadingLottieView.cancelAnimation();
                }
            }
        }
    }

    public void setBackListener(LoadingBackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Before the first showDialog there is no dialog, so the call is lost, and initView then sets
     * cancelable to true.
     */
    public void setCancelable(boolean can){
        if(alertDialog!=null){
           alertDialog.setCancelable(can);
        }
    }

    public interface LoadingBackListener {
        void onBackKeyListener();
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }
}
