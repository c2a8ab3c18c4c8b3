/*
 * Declares one method, getTalToken, which an implementer supplies to return a string.
 */
package com.cyvitec.tiku.sdkapp.listener;

public interface QkSdkCallAppMethod {
    public String getTalToken();
}
