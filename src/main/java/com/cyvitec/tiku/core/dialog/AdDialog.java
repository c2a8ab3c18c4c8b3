/*
 * Builds an advertisement dialog in the constructor and then starts loading the ad image with
 * Glide. The dialog is shown only from the load callback, so an empty image URL or a failed load
 * leaves it hidden. Tapping the image opens clickUrl through CyviTecProtocol, dismisses the dialog
 * and then notifies the optional click listener, while the close icon only dismisses it. The
 * context must be an Activity, because it is cast for the owner activity and for the protocol
 * call.
 */
package com.cyvitec.tiku.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

public class AdDialog {

    Context mContext;
    Dialog alertDialog;
    String clickUrl;
    String adPic;
    ImageView ivAd;
    /**
     * Target bitmap size in pixels, converted from 265 by 356 dp for the screen density and passed
     * to Glide as the override size.
     */
    int width,heigth;

    /**
     * Builds the same dialog with no dismiss listener and no click listener.
     */
    public AdDialog(Context mContext, String clickUrl, String adPic) {
        this(mContext, clickUrl, adPic, null, null);
    }

    /**
     * Wires the close icon and the ad image before the picture loads; both listener arguments may
     * be null and are checked before use.
     */
    public AdDialog(final Context mContext, final String clickUrl, String adPic, DialogInterface.OnDismissListener dismissListener, final CreateDialogHelper.OnDialogClickListener listener) {
        this.mContext = mContext;
        this.clickUrl = clickUrl;
        this.adPic = adPic;
        width = DeviceUtil.dip2px(mContext,265);
        heigth = DeviceUtil.dip2px(mContext,356);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.loading_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ad, null);
        builder.setView(view);
        alertDialog = builder.create();

        // Back presses and outside touches cannot close the dialog, so only the close icon or a
        // tap on the ad dismisses it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        // Throws ClassCastException for a context that is not an Activity; the owner set here is
        // checked again before the dialog is shown.
        alertDialog.setOwnerActivity((Activity) mContext);
        if (dismissListener != null) {
            alertDialog.setOnDismissListener(dismissListener);
        }

        final View viewClose = view.findViewById(R.id.ivClose);
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                alertDialog.dismiss();
            }
        });

        ivAd = view.findViewById(R.id.ivAd);
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Navigation is requested before the dialog is dismissed, and the click listener
                // runs last.
                CyviTecProtocol.protocolGoActivity((Activity) mContext, clickUrl, 3, "");
                alertDialog.dismiss();
                if (listener != null) {
                    listener.doClick();
                }
            }
        });

        // Called last, so ivAd and the size fields are set before the load starts.
        loadAdPic();
    }

    private void loadAdPic() {
        if (null != ivAd && !TextUtils.isEmpty(adPic)) {

            RequestOptions options = new RequestOptions().override(width,heigth);

            Glide.with(mContext).asBitmap().load(adPic).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if(ivAd!=null){
                        ivAd.setImageBitmap(resource);
                    }
                    // Showing is skipped when there is no owner, when the owner is destroyed
                    // (checked only on API 17 and up, where isDestroyed exists) or when it is
                    // finishing, because a window cannot be added for a dead activity.
                    if (alertDialog != null && alertDialog.getOwnerActivity() != null) {
                        Activity activity = alertDialog.getOwnerActivity();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (activity.isDestroyed()) {
                                return;
                            }
                        }
                        if (activity.isFinishing()) {
                            return;
                        }
                        alertDialog.show();
                    }
                }
            });
        }
    }
}
