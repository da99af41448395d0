// Stand-in for React Native's NativeModuleCallExceptionHandler (com.facebook.react.bridge); nothing renders JS here.
package com.facebook.react.bridge;

/** Receives what a native module throws while creating or serving a React context. */
public interface NativeModuleCallExceptionHandler {
    void handleException(Exception e);
}
