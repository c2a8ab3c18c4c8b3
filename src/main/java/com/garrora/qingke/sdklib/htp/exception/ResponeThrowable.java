/*
 * Wraps any throwable with an integer code and a display text; getMessage returns sMessage, which
 * is null until a caller assigns it.
 */
package com.garrora.qingke.sdklib.htp.exception;

/**
 * 网络异常基类
 */

public class ResponeThrowable extends Exception {
    public int code;
    public String sMessage;
    public ResponeThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    @Override
    public String getMessage() {
        return sMessage;
    }
}
