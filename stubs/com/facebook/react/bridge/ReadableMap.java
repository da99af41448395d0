// Stand-in for React Native's ReadableMap (com.facebook.react.bridge); nothing renders JS here.
package com.facebook.react.bridge;

/** A read-only map of values that JS passes to native code. */
public interface ReadableMap {
    boolean hasKey(String name);

    String getString(String name);
}
