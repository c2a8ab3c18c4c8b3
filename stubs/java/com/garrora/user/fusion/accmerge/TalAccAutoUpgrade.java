package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

/**
 * Stand-in for the account sign-in SDK's account activation page: its button accepts and hands the
 * sign-in answer on; a tap outside or back cancels.
 */
public class TalAccAutoUpgrade {

    private final LinearLayout view;
    private final TalAccApiCallBack<TalAccResp.TokenResp> callBack;
    private final TalAccountDialog.DialogCallBack dialogCallBack;

    public TalAccAutoUpgrade(Context context, final TalAccResp.TokenResp data,
                             TalAccApiCallBack<TalAccResp.TokenResp> callBack,
                             TalAccountDialog.DialogCallBack dialogCallBack) {
        this.callBack = callBack;
        this.dialogCallBack = dialogCallBack;
        view = TalAccMergePage.card(context, data.title, data.content);
        view.addView(TalAccMergePage.button(context, data.btnContent, data.color, data.radius, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccAutoUpgrade.this.dialogCallBack.dismiss();
                if (TalAccAutoUpgrade.this.callBack != null) {
                    TalAccAutoUpgrade.this.callBack.onSuccess(data);
                }
            }
        }));
    }

    public View getView() {
        return view;
    }

    public void clickEmpty() {
        dialogCallBack.dismiss();
        if (callBack != null) {
            callBack.onCancel(null);
        }
    }
}
