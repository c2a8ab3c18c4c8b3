/*
 * Runs the SMS verification step of the account merge. sendCode asks TalAccMergeBll to send a code
 * and starts the countdown on success. checkCode validates the entered code and turns the returned
 * token response into one of four outcomes on mMergeLitener: page 101, page 100, a finished merge,
 * or a success with a null result. All UI feedback goes through mMergeLitener, and mCallBack
 * receives only the errors that close the step. Every user action first records an interaction
 * event through TalAccUmsManager.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.manager.TalAccSessionUtils;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccToastUtil;

/**
 * 账号融合-手机验证码校验
 */
public class TalAccUserMergeCheckSMS extends TalAccAbstractMergeCheckSMS {

    private Context mContext;
    /**
     * Receives loading, page-change, close and cancel requests; in TalAccUserMergeDialog this is
     * the dialog's own listener.
     */
    private TalAccMergeListener mMergeLitener;
    private TalAccMergeBll talAccUserMergeBll;
    /**
     * The caller's outer callback, used here only to forward errors that end the step.
     */
    private TalAccApiCallBack<TalAccMergeResult> mCallBack;

    /**
     * tokenResp must be non-null because its title and content are read straight away; the third
     * argument is a page-view string resource handed to the superclass.
     */
    public TalAccUserMergeCheckSMS(Context context, TalAccResp.TokenResp tokenResp, TalAccMergeListener mListener, TalAccApiCallBack<TalAccMergeResult> callBack) {
        super(context, tokenResp.title, tokenResp.content,
                context.getResources().getString(R.string.pv_tal_acc_ums_01030000_dxyz));
        mContext = context;
        mMergeLitener = mListener;
        talAccUserMergeBll = new TalAccMergeBll();
        mCallBack = callBack;
    }

    /**
     * 发送验证码
     */
    @Override
    protected void sendCode() {
        TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020200_djhq), "点击发送验证码");
        mMergeLitener.showLoading(mContext.getResources().getString(R.string.tal_acc_merge_send_loading));
        // The send type from TalAccSdk is turned into a String by concatenating it with an empty
        // string; "2" is passed unchanged to both smsSend and smsValid.
        talAccUserMergeBll.smsSend("2", TalAccSdk.getInstance().getSendType() + "", new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp data) {
                // The countdown starts only after a successful send, so a failed send lets the
                // user try again at once.
                tvGetCode.startCountDow();
                mMergeLitener.hideLoading();
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                super.onError(errorMsg);
                mMergeLitener.hideLoading();
                // Error code 13503 closes the step with type 103 and hands the error to the outer
                // callback; any other code only shows a toast and leaves the page open for a
                // retry.
                if (errorMsg.getCode() == 13503) {
                    mMergeLitener.onClose(103);
                    mCallBack.onError(errorMsg);
                } else {
                    TalAccToastUtil.showToast(mContext, errorMsg.getMsg());
                }
            }
        });
    }

    /**
     * 校验验证码
     *
     * @param code 验证码
     */
    @Override
    protected void checkCode(String code) {
        TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020200_yzyzm), "合并");
        // Cancel stays disabled while validation is in flight, and both callbacks re-enable it
        // before anything else happens.
        tvCancel.setEnabled(false);
        mMergeLitener.showLoading(mContext.getResources().getString(R.string.tal_acc_merge_check_loading));
        talAccUserMergeBll.smsValid(code, "2", new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onSuccess(TalAccResp.TokenResp data) {
                tvCancel.setEnabled(true);
                mMergeLitener.hideLoading();
                // A null response still counts as success, with a null result passed to the
                // listener.
                if (data == null) {
                    mMergeLitener.onSuccess(null, null);
                } else {
                    // login_ad equal to 1 takes priority over dispatch_type; for example, login_ad
                    // 1 with dispatch_type 7 saves the session and opens page 101, not the confirm
                    // page.
                    if (1 == data.login_ad) {
                        TalAccSessionUtils.mergeSuccess(data.tal_token, data.tal_id);
                        mMergeLitener.nextPage(101, data);
                    } else {
                        switch (data.dispatch_type) {
                            case 5:
                                TalAccSessionUtils.mergeSuccess(data.tal_token, data.tal_id);
                                mMergeLitener.nextPage(101, data);
                                break;
                            // Case 6 saves the session and finishes with no further page,
                            // reporting a result whose status is 1.
                            case 6:
                                TalAccSessionUtils.mergeSuccess(data.tal_token, data.tal_id);
                                TalAccMergeResult result = new TalAccMergeResult();
                                result.setStatus(1);
                                mMergeLitener.onSuccess(null, result);
                                break;
                            // Case 7 does not call mergeSuccess; it only sets the button text
                            // before opening confirm page 100.
                            case 7:
                                data.btnContent = mContext.getResources().getString(R.string.tal_common_confirm);
                                //跳转到确认界面
                                mMergeLitener.nextPage(100, data);
                                break;
                            // Any other dispatch_type finishes the flow with a null result.
                            default:
                                mMergeLitener.onSuccess(null, null);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                super.onError(errorMsg);
                tvCancel.setEnabled(true);
                mMergeLitener.hideLoading();
                // Validation also closes the step on 13516, which sendCode treats as an ordinary
                // toast error.
                if (errorMsg.getCode() == 13503 || errorMsg.getCode() == 13516) {
                    mMergeLitener.onClose(103);
                    mCallBack.onError(errorMsg);
                } else {
                    TalAccToastUtil.showToast(mContext, errorMsg.getMsg());
                }
            }
        });
    }

    /**
     * 跳过
     */
    @Override
    protected void skip() {
        TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020200_djtg), "点击跳过");
        // Skipping reports cancel type 103; TalAccUserMergeDialog handles it by dismissing and
        // calling the outer onCancel.
        mMergeLitener.onCancel(103);
    }

    @Override
    public void onCancelClick() {
        // A tap on the mask only records an event; it does not close this page.
        TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020200_djhsmb), "点击蒙层");
    }

}
