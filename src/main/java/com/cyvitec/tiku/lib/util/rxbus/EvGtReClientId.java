/*
 * Carries one clientId string, stored exactly as given, null included.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvGtReClientId {
    public String clientId;
    public EvGtReClientId(String clientId){
        this.clientId=clientId;
    }
}
