package com.ixlatra.pushsdk.api;

/**
 * Stand-in for the push SDK's log server answer.
 */
public class RestResult {

    public int code;
    public String msg;
}
