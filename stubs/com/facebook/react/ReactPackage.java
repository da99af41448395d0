// Stand-in for React Native (com.facebook.react): a host program whose JS engine cannot run here; these classes only keep the app's React Native glue building and running, nothing renders JS.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/**
 * A set of native modules that the instance manager registers in each React context it creates.
 */
public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
