// Stand-in for React Native's NativeModule (com.facebook.react.bridge); nothing renders JS here.
package com.facebook.react.bridge;

/** A native object that JS would reach under {@link #getName()}. */
public interface NativeModule {
    String getName();
}
