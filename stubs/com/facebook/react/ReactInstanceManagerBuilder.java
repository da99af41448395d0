// Stand-in for React Native's ReactInstanceManagerBuilder (com.facebook.react); nothing renders JS here.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of a {@link ReactInstanceManager}. The bundle, main module and developer
 * support settings are kept for a JS engine, which the stand-in does not have.
 */
public class ReactInstanceManagerBuilder {
    Application application;
    String bundleAssetName;
    String jsMainModulePath;
    boolean useDeveloperSupport;
    final List<ReactPackage> packages = new ArrayList<>();
    LifecycleState initialLifecycleState = LifecycleState.BEFORE_CREATE;
    NativeModuleCallExceptionHandler nativeModuleCallExceptionHandler;

    ReactInstanceManagerBuilder() {
    }

    public ReactInstanceManagerBuilder setApplication(Application application) {
        this.application = application;
        return this;
    }

    public ReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName) {
        this.bundleAssetName = bundleAssetName;
        return this;
    }

    public ReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        this.jsMainModulePath = jsMainModulePath;
        return this;
    }

    /** Packages are registered in the order they are added. */
    public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
        packages.add(reactPackage);
        return this;
    }

    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        this.useDeveloperSupport = useDeveloperSupport;
        return this;
    }

    public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState initialLifecycleState) {
        this.initialLifecycleState = initialLifecycleState;
        return this;
    }

    public ReactInstanceManagerBuilder setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
        this.nativeModuleCallExceptionHandler = handler;
        return this;
    }

    /** Throws if no application was set. */
    public ReactInstanceManager build() {
        if (application == null) {
            throw new IllegalStateException("Application property has not been set with this builder");
        }
        return new ReactInstanceManager(this);
    }
}
