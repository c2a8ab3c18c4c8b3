/*
 * Generic envelope for an interface response: server status fields (errmsg, fz, state, version)
 * plus a typed payload res, filled by deserialization or by the two convenience constructors.
 */
package com.garrora.qingke.sdklib.htp.entity;

/**
 * <p>
 * 接口返回的数据结构
 */

public class Result<T> {

    /**
     * errmsg : string
     * fz : 0
     * res :
     * state : 0
     * version : 0
     */
    public String errmsg;
    public int fz;
    public T res;
    public int state;
    public int version;

    public Result() {
    }

    public Result(String errmsg  ) {
        this.errmsg = errmsg;

    }

    public Result(T res  ) {
        this.res = res;

    }
}
