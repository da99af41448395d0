// Stand-in for React Native Firebase's Crashlytics package (io.invertase.firebase.crashlytics); its modules serve JS, which cannot run here.
package io.invertase.firebase.crashlytics;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/** Brings no modules: they only serve JS, and no JS engine runs here. */
public class ReactNativeFirebaseCrashlyticsPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
