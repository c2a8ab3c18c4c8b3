/*
 * Shows the account-upgrade prompt as a non-cancelable dialog whose only content is a
 * TalAccAutoUpgrade view. The constructor gives that view the caller's callback and a
 * DialogCallBack, which it uses to dismiss this dialog. When emptyCancelable is true, mask taps
 * and the back key are both routed to autoUpgrade.clickEmpty(); when it is false, they are
 * ignored. setEmptyCancelabl can change this at any time after construction.
 */
package com.garrora.user.fusion.accmerge;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.util.TalAccBury;

/**
 * 账号升级的触发弹窗
 */
public class TalAccountDialog extends Dialog {
    private TalAccApiCallBack<TalAccResp.TokenResp> mCallBack;
    private Context mContext;
    private TalAccResp.TokenResp mData;
    private DialogCallBack mDialogCallBack;

    protected RelativeLayout rlContent;
    private View vMask;
    private boolean emptyCancelable = true;

    private TalAccAutoUpgrade autoUpgrade;

    public TalAccountDialog(@NonNull Context context, TalAccResp.TokenResp resp, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        super(context, R.style.TalAccTransparent);
        // Turning off cancelable stops the framework from closing the dialog by itself; back is
        // handled in onKeyDown instead.
        setCancelable(false);
        mDialogCallBack = new DialogCallBack() {
            @Override
            public void dismiss() {
                TalAccountDialog.this.dismiss();
            }
        };
        mData = resp;
        mContext = context;
        mCallBack = callBack;
        // autoUpgrade is created before the layout is set, because its view is logged for page
        // view and then added to rlContent.
        autoUpgrade = new TalAccAutoUpgrade(context, mData, mCallBack, mDialogCallBack);
        //升级界面的弹窗PV
        TalAccBury.pv(autoUpgrade.getView(), new TalAccBury.PvInfo(getContext().getResources().getString(R.string.pv_tal_acc_ums_01010000),
                "激活页"));
        // setContentView must run before the findViewById calls below, or they find no views.
        setContentView(R.layout.tal_acc_dialog_account_merge);
        rlContent = findViewById(R.id.rl_dialog_account_merge_content);
        vMask = findViewById(R.id.v_dialog_acc_merge_mask);
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // When emptyCancelable is false, a mask tap is still tracked but does nothing
                // else.
                if (emptyCancelable) {
                    autoUpgrade.clickEmpty();
                }
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlContent.removeAllViews();
        rlContent.addView(autoUpgrade.getView(), params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (emptyCancelable) {
                autoUpgrade.clickEmpty();
            }
            // Back skips super.onKeyDown, so the default back handling is not started here, and
            // any closing is left to autoUpgrade.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets whether mask taps and the back key reach clickEmpty; the default is true.
     */
    public void setEmptyCancelabl(boolean cancelable) {
        emptyCancelable = cancelable;
    }

    /**
     * Lets the upgrade view close this dialog without holding a reference to it.
     */
    public interface DialogCallBack {
        void dismiss();
    }
}
