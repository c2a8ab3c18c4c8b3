package com.garrora.user.fusion.manager;

import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.security.TalAccAuthenticationConfig;

/**
 * Stand-in for the account sign-in SDK's real-name check.
 */
public interface ITalAccIdentityApi {

    void identityAuthentication(TalAccAuthenticationConfig config, TalAccApiCallBack<String> callBack);
}
