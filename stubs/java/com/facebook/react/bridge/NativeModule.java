package com.facebook.react.bridge;

/**
 * Stand-in for React Native's native module: a Java object that JS reaches under its name.
 */
public interface NativeModule {

    String getName();
}
