package com.garrora.user.fusion.manager;

import android.content.Context;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;

/**
 * Stand-in for the account sign-in SDK's account requests. Each one posts to the account service
 * (see TalAccConstant) and hands its answer to the callback on the main thread; a code or password
 * the service refuses comes back through onError with the service's message.
 */
public class TalAccRequestApi {

    TalAccRequestApi() {
    }

    public void sendSmsCode(Context context, TalAccReq.SendSmsCodeReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams()
                .addBodyParam("phone_code", req.phone_code)
                .addBodyParam("phone", req.phone)
                .addBodyParam("type", req.type)
                .addBodyParam("send_type", TalAccSdk.getInstance().getSendType());
        post(TalAccConstant.GET_SMS_SEND(), params, callBack, TalAccResp.StringResp.class);
    }

    /**
     * themeColor and buttonHeight style the SDK's own prompts; the answer's code is what the
     * app's server exchanges for its login.
     */
    public void loginByCode(Context context, TalAccReq.LoginByCodeReq req, int themeColor, int buttonHeight,
                            TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams()
                .addBodyParam("phone_code", req.phone_code)
                .addBodyParam("phone", req.phone)
                .addBodyParam("code", req.code);
        post(TalAccConstant.GET_LOGIN_BY_CODE(), params, loginCallBack(callBack), TalAccResp.TokenResp.class);
    }

    public void loginByPassWord(Context context, TalAccReq.LoginByPwdReq req, int themeColor, int buttonHeight,
                                TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams()
                .addBodyParam("phone", req.phone)
                .addBodyParam("password", req.password);
        post(TalAccConstant.GET_LOGIN_BY_PWD(), params, loginCallBack(callBack), TalAccResp.TokenResp.class);
    }

    public void editUserInfo(TalAccReq.EditUserInfoReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams()
                .addBodyParam("nickname", req.nickname)
                .addBodyParam("sex", req.sex);
        post(TalAccConstant.GET_EDIT_USER_INFO(), params, callBack, TalAccResp.StringResp.class);
    }

    public void getAccountSharedInfo(TalAccReq.GetSharedInfoReq req, TalAccApiCallBack<TalAccResp.AccountSharedInfoResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams()
                .addBodyParam("phone_code", req.phone_code)
                .addBodyParam("phone", req.phone)
                .addBodyParam("type", req.type);
        post(TalAccConstant.GET_ACCOUNT_SHARED_INFO(), params, callBack, TalAccResp.AccountSharedInfoResp.class);
    }

    public void checkPhone(TalAccReq.CheckPhoneReq req, TalAccApiCallBack<TalAccResp.CheckPhoneResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams()
                .addBodyParam("phone_code", req.phoneCode)
                .addBodyParam("type", req.type)
                .addBodyParam("code", req.vCode);
        post(TalAccConstant.GET_CHECK_PHONE(), params, callBack, TalAccResp.CheckPhoneResp.class);
    }

    public void changePhone(TalAccReq.ChangePhoneReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams()
                .addBodyParam("tag", req.tag)
                .addBodyParam("phone_code", req.phoneCode)
                .addBodyParam("phone", req.phone)
                .addBodyParam("code", req.code);
        post(TalAccConstant.GET_CHANGE_PHONE(), params, callBack, TalAccResp.StringResp.class);
    }

    /**
     * A sign-in the account service accepts also starts the SDK's own session.
     */
    private TalAccApiCallBack<TalAccResp.TokenResp> loginCallBack(final TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        return new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onSuccess(TalAccResp.TokenResp data) {
                if (data != null) {
                    TalAccApiFactory.getTalAccSession().loginSuccess(data.tal_token, data.tal_id);
                }
                callBack.onSuccess(data);
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                callBack.onError(errorMsg);
            }
        };
    }

    private <T> void post(String url, TalHttpRequestParams params, TalAccApiCallBack<T> callBack, Class<T> dataClass) {
        if (callBack == null) {
            return;
        }
        if (!TalAccSdk.getInstance().isInited()) {
            callBack.onError(new TalAccErrorMsg(TalAccConstant.ErrorCode.NOT_INIT, "please init first", true));
            return;
        }
        TalHttpManager.getInstance().postWithDefaultParam(url, params,
                new TalAccCallBackImp<T>(callBack).setDataClass(dataClass));
    }
}
