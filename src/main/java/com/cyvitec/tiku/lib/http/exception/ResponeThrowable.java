/*
 * Exception that carries a numeric error code and a message set separately; getMessage returns
 * sMessage, not the wrapped cause's text.
 */
package com.cyvitec.tiku.lib.http.exception;

/**
 * @description 用于封装异常信息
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
