/*
 * Sends a person's name and number for identity verification as an HTTP POST and passes the
 * outcome to the caller's callback. It does nothing on null input, reports an error if the SDK is
 * not initialized, and otherwise delivers the response as a String.
 */
package com.garrora.user.fusion.manager;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.security.TalAccAuthenticationConfig;

public class TalAccIdentityApi implements ITalAccIdentityApi {
    @Override
    public void identityAuthentication(TalAccAuthenticationConfig config,
            final TalAccApiCallBack<String> callBack) {
        // With a null config or callback the method returns without firing any callback, so the
        // caller gets no signal.
        if (callBack == null || config == null) {
            return;
        }

        if(!TalAccSdk.getInstance().isInited()){
            // Code 13200 goes to the callback before any request is built.
            callBack.onError(new TalAccErrorMsg(13200,"please init first",true));
            return;
        }

        // Both outcomes are forwarded unchanged. setDataClass(String.class) sets the type the
        // response is delivered as.
        TalAccCallBackImp<String> loginImp = new TalAccCallBackImp<String>(new TalAccApiCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                callBack.onSuccess(data);
            }


            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                callBack.onError(errorMsg);
            }
        }).setDataClass(String.class);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("name",config.getName());
        params.addBodyParam("number",config.getNumber());
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_USER_CRED_IDENTIFY(), params, loginImp);
    }
}
