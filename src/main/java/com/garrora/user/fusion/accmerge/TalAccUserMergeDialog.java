/*
 * Hosts the whole merge flow in one dialog by swapping child views inside rlContent. The
 * constructor builds an inner TalAccMergeListener that every page calls back into, then shows the
 * SMS check page with pageType 103. nextPage replaces the content with a confirm page (100) or an
 * upgrade page (101), copying color and radius from the response the dialog was opened with.
 * Close, cancel and success all dismiss the dialog. Only cancel and success report to the caller's
 * callback, so on close, reporting is left to the page that asked for it.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.util.TalAccToastUtil;

public class TalAccUserMergeDialog extends TalAccAbstractMergeDialog {
    private TalAccMergeListener mMergeLitener;
    private TalAccApiCallBack<TalAccMergeResult> mCallBack;
    /**
     * Points at whichever page is showing, so mask taps are logged by that page.
     */
    private TalAccOnTochListener mTalAccOnTochListener;
    /**
     * Tracks which page is shown: 103 for SMS, 100 for confirm, 101 for upgrade.
     */
    private int pageType;

    public TalAccUserMergeDialog(@NonNull Context context, TalAccResp.TokenResp info, TalAccApiCallBack<TalAccMergeResult> callBack) {
        super(context);
        mCallBack = callBack;
        // The listener has to exist before any page is built, because every page receives it in
        // its constructor.
        mMergeLitener = new TalAccMergeListener() {
            @Override
            public void onClose(int closeType) {
                // closeType is ignored; close only dismisses, and the caller is not notified from
                // here.
                dismiss();
            }

            @Override
            public void onCancel(int closeType) {
                dismiss();
                //用户取消
                mCallBack.onCancel(null);
            }

            @Override
            public void onSuccess(TalAccResp.TokenResp data, TalAccMergeResult result) {
                dismiss();
                // Only result reaches the caller, and the data argument is dropped; after SMS
                // dispatch_type 6 this is a result with status 1.
                mCallBack.onSuccess(result);
            }

            @Override
            public void nextPage(int dispatch_type, TalAccResp.TokenResp data) {
                // A value other than 100 or 101 leaves the current page and pageType unchanged.
                switch (dispatch_type) {
                    case 100://确认弹窗
                        pageType = 100;
                        RelativeLayout.LayoutParams params100 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // The response's color and radius are overwritten with the values from
                        // info, so every page keeps the opening response's styling.
                        data.color = info.color;
                        data.radius = info.radius;
                        data.title = context.getResources().getString(R.string.tal_acc_merge_title);
                        TalAccMergeAbstractConfirm talAccUserMergeConfirm = new TalAccMergeUserConfirm(getContext(), data, mMergeLitener, mCallBack);
                        // mTalAccOnTochListener is replaced along with the view, so later mask
                        // taps go to the new page.
                        mTalAccOnTochListener = talAccUserMergeConfirm;
                        // Clearing the container first makes sure only one page is ever attached.
                        rlContent.removeAllViews();
                        rlContent.addView(talAccUserMergeConfirm.getView(), params100);
                        break;
                    case 101://升级弹窗
                        pageType = 101;
                        RelativeLayout.LayoutParams params101 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        data.color = info.color;
                        data.radius = info.radius;
                        TalAccUserUpgrade talAccUserUpgrade = new TalAccUserUpgrade(getContext(), data, mMergeLitener);
                        mTalAccOnTochListener = talAccUserUpgrade;
                        rlContent.removeAllViews();
                        rlContent.addView(talAccUserUpgrade.getView(), params101);
                        break;
                }
            }

            @Override
            public void showToast(String message, boolean isError) {
                // Loading is hidden first, so the spinner does not stay over the toast.
                if (vLoadingContent.getVisibility() == View.VISIBLE) {
                    hideLoading();
                }
                TalAccToastUtil.showToast(getContext(), message);
            }

            @Override
            public void showLoading(String message) {
                TalAccUserMergeDialog.this.showLoading(message);
            }

            @Override
            public void hideLoading() {
                TalAccUserMergeDialog.this.hideLoading();
            }

            @Override
            public void showSuccess(String message) {
                TalAccUserMergeDialog.this.showSuccess(message);
            }
        };

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The caller's callBack is passed straight to the SMS page so that closing errors can
        // reach the caller directly.
        TalAccUserMergeCheckSMS talAccUserMergeCheckSMS = new TalAccUserMergeCheckSMS(context, info, mMergeLitener, callBack);
        mTalAccOnTochListener = talAccUserMergeCheckSMS;
        rlContent.removeAllViews();
        rlContent.addView(talAccUserMergeCheckSMS.getView(), params);
        pageType = 103;
    }

    @Override
    protected void clickTranslucentLayer() {
        //埋点
        if (null != mTalAccOnTochListener) {
            // The mask tap is only forwarded to the current page for event logging.
            mTalAccOnTochListener.onCancelClick();
        }
        switch (pageType) {
            case 103:
                break;
            case 100:
            case 101:
            default:
                break;
        }
    }
}
