// Stand-in for the react-native-recyclerview-list package (com.github.godness84.RNRecyclerViewList); its modules serve JS, which cannot run here.
package com.github.godness84.RNRecyclerViewList;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/** Brings no modules: they only serve JS, and no JS engine runs here. */
public class RNRecyclerviewListPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
