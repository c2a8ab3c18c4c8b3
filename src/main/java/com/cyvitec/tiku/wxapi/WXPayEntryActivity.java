/*
 * Receives WeChat responses for this app. For responses of type 5, it posts EvPaySuccessResult on
 * RxBus with a second argument of 1 on success and 0 otherwise, shows a matching toast, and
 * finishes. It keeps no state beyond the API handle.
 */
package com.cyvitec.tiku.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvitec.tiku.core.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.util.SignUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");

        // Created without a registerApp call; handleIntent hands any response in the launching
        // Intent to onResp.
        api = WXAPIFactory.createWXAPI(this, SignUtil.getWeixinAppId());
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current when the activity is reused, before the new Intent goes to the
        // API.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.d(TAG, "onPayFinish, errCode = " + baseResp.errCode+" errorMsg = "+baseResp.errStr);

        // Responses of any other type are only logged and leave the activity open.
        if (baseResp.getType() == 5) {
            // Only errCode 0 counts as success; every other code posts the failure result.
            if (baseResp.errCode == 0) {
                RxBus.getDefault().post(new EvPaySuccessResult(2, 1));
                MessageToast.showToast("支付成功");
            } else {
                RxBus.getDefault().post(new EvPaySuccessResult(2, 0));
                MessageToast.showToast("支付失败,请重试");
            }
            finish();
        }
    }
}
