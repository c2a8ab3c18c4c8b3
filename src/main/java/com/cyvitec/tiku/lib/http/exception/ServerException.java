/*
 * Unchecked exception; handleException copies its public code and message as they are.
 */
package com.cyvitec.tiku.lib.http.exception;

public class ServerException extends RuntimeException {
    public int code;
    public String message;
}
