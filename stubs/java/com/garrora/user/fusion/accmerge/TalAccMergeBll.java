package com.garrora.user.fusion.accmerge;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;

/**
 * Stand-in for the account sign-in SDK's merge requests: send a code to the signed-in account's
 * phone, and check it.
 */
public class TalAccMergeBll {

    public void smsSend(String scene, String sendType, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams()
                .addBodyParam("scene", scene)
                .addBodyParam("send_type", sendType);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_MERGE_SMS_SEND(), params,
                new TalAccCallBackImp<TalAccResp.StringResp>(callBack).setDataClass(TalAccResp.StringResp.class));
    }

    public void smsValid(String code, String scene, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams()
                .addBodyParam("code", code)
                .addBodyParam("scene", scene);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_MERGE_SMS_VALID(), params,
                new TalAccCallBackImp<TalAccResp.TokenResp>(callBack).setDataClass(TalAccResp.TokenResp.class));
    }
}
