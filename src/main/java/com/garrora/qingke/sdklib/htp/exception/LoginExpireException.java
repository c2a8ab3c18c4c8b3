/*
 * Unchecked exception that keeps a message and a numeric code in its own public fields, so the
 * superclass message stays null.
 */
package com.garrora.qingke.sdklib.htp.exception;

public class LoginExpireException extends RuntimeException{
    public String message;
    public int code;

    public LoginExpireException(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
