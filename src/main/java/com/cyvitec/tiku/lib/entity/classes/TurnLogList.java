/*
 * Pair of strings set once through the only constructor, which takes both values.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class TurnLogList {
    public String msg;
    public String hmsg;

    public TurnLogList(String msg, String hmsg) {
        this.msg = msg;
        this.hmsg = hmsg;
    }
}
