package com.garrora.user.fusion.accmerge;

import android.content.Context;

import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

/**
 * Stand-in for the account sign-in SDK's page that tells the user the accounts were not merged:
 * confirming ends the merge flow with no result.
 */
public class TalAccMergeUserConfirm extends TalAccMergeAbstractConfirm {

    public TalAccMergeUserConfirm(Context context, TalAccResp.TokenResp data, TalAccMergeListener listener,
                                  TalAccApiCallBack<TalAccMergeResult> callBack) {
        super(context, data, listener);
    }

    @Override
    protected void onConfirm() {
        mMergeListener.onSuccess(mData, null);
    }
}
