package com.garrora.user.fusion.manager;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccStoreUtil;

/**
 * Stand-in for the account sign-in SDK's session: the account token, the account id and the login
 * status (1 signed in, 0 not), kept in SharedPreferences so that they outlive the process.
 */
public class TalAccSession {

    public static final int STATUS_LOGOUT = 0;
    public static final int STATUS_LOGIN = 1;

    private static final String KEY_TOKEN = "tal_acc_session_token";
    private static final String KEY_TAL_ID = "tal_acc_session_tal_id";
    private static final String KEY_STATUS = "tal_acc_session_status";

    TalAccSession() {
    }

    private TalAccStoreUtil store() {
        Application application = TalAccSdk.getInstance().getApplication();
        return application == null ? null : TalAccStoreUtil.getSharedPrefUtil(application);
    }

    public String getToken() {
        TalAccStoreUtil store = store();
        return store == null ? "" : store.getValue(KEY_TOKEN, "");
    }

    public String getTalId() {
        TalAccStoreUtil store = store();
        return store == null ? "" : store.getValue(KEY_TAL_ID, "");
    }

    public int getLoginStatus() {
        TalAccStoreUtil store = store();
        if (store == null || TextUtils.isEmpty(store.getValue(KEY_TOKEN, ""))) {
            return STATUS_LOGOUT;
        }
        return store.getValue(KEY_STATUS, STATUS_LOGOUT);
    }

    /**
     * Takes the token the app's server handed out for this account and marks the session signed
     * in. An empty token changes nothing.
     */
    public void setModifiedToken(String token) {
        TalAccStoreUtil store = store();
        if (store == null || TextUtils.isEmpty(token)) {
            return;
        }
        store.setValue(KEY_TOKEN, token);
        store.setValue(KEY_STATUS, STATUS_LOGIN);
    }

    /**
     * Stores a session the account service started (token and account id).
     */
    void loginSuccess(String token, String talId) {
        TalAccStoreUtil store = store();
        if (store == null || TextUtils.isEmpty(token)) {
            return;
        }
        store.setValue(KEY_TOKEN, token);
        if (!TextUtils.isEmpty(talId)) {
            store.setValue(KEY_TAL_ID, talId);
        }
        store.setValue(KEY_STATUS, STATUS_LOGIN);
    }

    /**
     * Ends a signed-in session: the account service is told first (it drops the token), then the
     * app hears of it through the logout broadcast. Returns false when there was no signed-in
     * session to end.
     */
    public boolean logout(final int type) {
        TalAccStoreUtil store = store();
        if (store == null || getLoginStatus() != STATUS_LOGIN) {
            return false;
        }
        TalHttpRequestParams params = new TalHttpRequestParams().addBodyParam("type", type);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_LOGOUT(), params,
                new TalAccCallBackImp<String>(new TalAccApiCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        sendLogout(type);
                    }

                    @Override
                    public void onError(TalAccErrorMsg errorMsg) {
                        sendLogout(type);
                    }
                }));
        store.remove(KEY_TOKEN);
        store.remove(KEY_TAL_ID);
        store.setValue(KEY_STATUS, STATUS_LOGOUT);
        TalAccLoggerFactory.getLogger("TalFusion").i("session logout type=" + type);
        return true;
    }

    private void sendLogout(int type) {
        Application application = TalAccSdk.getInstance().getApplication();
        Intent intent = new Intent(TalAccSdk.ACTION_LOGOUT);
        intent.setPackage(application.getPackageName());
        intent.putExtra("type", type);
        intent.putExtra("msg", type == 0 ? "用户主动退出登录" : "登录状态已失效");
        application.sendBroadcast(intent);
    }
}
