/*
 * Carries an AuthAccount given at construction, while authTag and code stay null until they are
 * assigned directly.
 */
package com.cyvitec.tiku.lib.util.rxbus;

import com.cyvitec.tiku.lib.entity.AuthAccount;

/**
 * 描述:授权登录的结果
 **/
public class EvAuthLogin {
    public String authTag;

    public EvAuthLogin(AuthAccount account){
        authAccount =account;
    }
    public String code;
    public AuthAccount authAccount;
}
