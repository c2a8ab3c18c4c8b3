package com.facebook.react.bridge;

/**
 * Stand-in for React Native's mark of an interface whose calls go to JS.
 */
public interface JavaScriptModule {
}
