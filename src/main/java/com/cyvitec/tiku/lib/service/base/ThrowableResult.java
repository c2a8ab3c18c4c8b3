/*
 * Throwable carrying an int code and a message string; both setters return this so calls can
 * chain, as in new ThrowableResult(m).setErrorCode(n).
 */
package com.cyvitec.tiku.lib.service.base;

/**
 * the result of failure
 */
public class ThrowableResult extends Throwable {
    private int errorCode;
    private String errorMsg;

    /**
     * errorCode stays 0 until setErrorCode is called.
     */
    public ThrowableResult(String msg) {
        super(msg);
        this.errorMsg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ThrowableResult setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    /**
     * Changes only errorMsg; getMessage() still returns the text passed to the constructor.
     */
    public ThrowableResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
}
