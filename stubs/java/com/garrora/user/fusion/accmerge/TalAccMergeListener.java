package com.garrora.user.fusion.accmerge;

import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;

/**
 * Stand-in for the account sign-in SDK's link from a merge page to the dialog that holds it.
 */
public interface TalAccMergeListener {

    void onClose(int closeType);

    void onCancel(int closeType);

    void onSuccess(TalAccResp.TokenResp data, TalAccMergeResult result);

    /**
     * dispatch_type 100 opens the confirm page, 101 the upgrade page.
     */
    void nextPage(int dispatch_type, TalAccResp.TokenResp data);

    void showToast(String message, boolean isError);

    void showLoading(String message);

    void hideLoading();

    void showSuccess(String message);
}
