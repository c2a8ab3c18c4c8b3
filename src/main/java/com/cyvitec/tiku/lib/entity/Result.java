package com.cyvitec.tiku.lib.entity;

/**
 * @description: 通用返回值
 */
public class Result<T> {
    /**
     * state : 1          返回状态，小于0 服务器异常
     * fz : 1             返回标示 1 提示用户
     * res : {"nickname":"","duration":"25"}
     * version : 1.0.6    数据版本号当前即为app版本 MARK
     */

    public int state;
    public int fz;
    public T res;
    public int version;
    public String errmsg;

    public Result() {
    }

    /**
     * When built from an error message, state stays 0 and res stays null.
     */
    public Result(String errmsg) {
        this.errmsg = errmsg;
    }



}
