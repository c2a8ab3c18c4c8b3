/*
 * A half-transparent dialog that holds a URL and, on confirm, passes it with the owner activity to
 * CyviTecProtocol.protocolGoActivity and then dismisses; the close icon only dismisses. The static
 * factory turns off back-press and outside-touch cancel, so the user can close it only through
 * those two views. The factory also sets the dismiss listener and owner activity. Views are
 * inflated in onCreate.
 */
package com.cyvitec.tiku.core.dialog;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;

public class VipExpansionCardDialog extends BaseDialog {

    TextView tvConfirm;

    ImageView ivClose;

    String mUrl;

    public VipExpansionCardDialog(Context context, String url) {
        super(context, R.style.dialog_half_transparent_style);
        mUrl = url;
        // A non-Activity context leaves mContext null instead of failing, and that null is what a
        // confirm click then passes on.
        mContext = context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Unlike the plain constructor, this also blocks cancel and outside-touch dismissal, attaches
     * the dismiss listener and records the owner activity.
     */
    public static VipExpansionCardDialog CreateVipExpansionCardDialog(Activity activity, String url, DialogInterface.OnDismissListener dismissListener){
        VipExpansionCardDialog vipExpansionCardDialog = new VipExpansionCardDialog(activity, url);
        vipExpansionCardDialog.setCancelable(false);
        vipExpansionCardDialog.setOnDismissListener(dismissListener);
        vipExpansionCardDialog.setCanceledOnTouchOutside(false);
        vipExpansionCardDialog.setOwnerActivity(activity);
        return vipExpansionCardDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_expansion_card);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
        tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Navigation runs before dismiss, so the dismiss listener fires only after
                // protocolGoActivity returns; the URL is the one given at construction.
                CyviTecProtocol.protocolGoActivity(mContext, mUrl, 3,"");
                dismiss();
            }
        });
    }

    /**
     * Assigned in the constructor: the Activity that was passed in, or null.
     */
    Activity mContext;
}
