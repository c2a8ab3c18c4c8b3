/*
 * Wraps a clock id, where getId and setId read and write the field named clockid.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvPunchSuccess {
    private String clockid;

    public EvPunchSuccess(String clockid){
        this.clockid = clockid;
    }
    public String getId() {
        return clockid;
    }

    public void setId(String id) {
        this.clockid = id;
    }
}
