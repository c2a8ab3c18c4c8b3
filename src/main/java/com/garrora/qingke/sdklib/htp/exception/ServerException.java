/*
 * Unchecked server-reported error whose code and message live in public fields read by
 * ResponseExceptionUtil.
 */
package com.garrora.qingke.sdklib.htp.exception;

public class ServerException extends RuntimeException {
    public int code;
    public String message;
}
