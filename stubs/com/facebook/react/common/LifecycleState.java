// Stand-in for React Native's LifecycleState (com.facebook.react.common); nothing renders JS here.
package com.facebook.react.common;

/** Where the host activity of a React instance is in its lifecycle. */
public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
