package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;

/**
 * Stand-in for the account sign-in SDK's page shown after the accounts were merged: its button
 * ends the flow with a merged result (status 1).
 */
public class TalAccUserUpgrade implements TalAccOnTochListener {

    private final LinearLayout view;

    public TalAccUserUpgrade(Context context, final TalAccResp.TokenResp data, final TalAccMergeListener listener) {
        view = TalAccMergePage.card(context, data.title, data.content);
        view.addView(TalAccMergePage.button(context, data.btnContent, data.color, data.radius, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccMergeResult result = new TalAccMergeResult();
                result.setStatus(1);
                listener.onSuccess(data, result);
            }
        }));
    }

    public View getView() {
        return view;
    }

    @Override
    public void onCancelClick() {
    }
}
