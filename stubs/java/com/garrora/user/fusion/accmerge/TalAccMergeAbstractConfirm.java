package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.garrora.user.fusion.entity.TalAccResp;

/**
 * Stand-in for the account sign-in SDK's merge confirm page: shows the service's message and one
 * button; what the button does is left to the subclass.
 */
public abstract class TalAccMergeAbstractConfirm implements TalAccOnTochListener {

    protected final Context mContext;
    protected final TalAccResp.TokenResp mData;
    protected final TalAccMergeListener mMergeListener;
    private final LinearLayout view;

    public TalAccMergeAbstractConfirm(Context context, TalAccResp.TokenResp data, TalAccMergeListener listener) {
        mContext = context;
        mData = data;
        mMergeListener = listener;
        view = TalAccMergePage.card(context, data.title, data.content);
        view.addView(TalAccMergePage.button(context, data.btnContent, data.color, data.radius, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        }));
    }

    public View getView() {
        return view;
    }

    protected abstract void onConfirm();

    @Override
    public void onCancelClick() {
    }
}
