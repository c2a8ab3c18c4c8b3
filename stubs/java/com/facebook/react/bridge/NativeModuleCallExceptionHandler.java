package com.facebook.react.bridge;

/**
 * Stand-in for React Native's handler of exceptions thrown while native modules are called.
 */
public interface NativeModuleCallExceptionHandler {

    void handleException(Exception e);
}
