/*
 * Supplies React Native runtime objects to the app graph. It provides a factory that hands React
 * Native networking the shared OkHttpClient, and a single ReactInstanceManager set up with the
 * bundled JavaScript and the native packages.
 */
package com.vallelix.dagger.modules;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.shell.MainReactPackage;
import com.github.godness84.RNRecyclerViewList.RNRecyclerviewListPackage;
import com.vallelix.controller.reactnative.VallelixReactPackage;
import com.vallelix.dagger.scopes.AppScope;
import com.vallelix.util.Logger;

import dagger.Module;
import dagger.Provides;
import io.invertase.firebase.app.ReactNativeFirebaseAppPackage;
import io.invertase.firebase.crashlytics.ReactNativeFirebaseCrashlyticsPackage;

import okhttp3.OkHttpClient;

@Module
public class ReactNativeModule {
    /**
     * The constructor needs this value, so Dagger cannot create the module itself, and the
     * component's builder must be given an instance.
     */
    private final Application application;

    public ReactNativeModule(Application application) {
        this.application = application;
    }

    @Provides
    @AppScope
    public OkHttpClientFactory provideOkHttpClientFactory(final OkHttpClient httpClient) {
        // Every create call returns the captured client, so React Native requests share its
        // connection pool and configuration.
        return () -> httpClient;
    }

    @Provides
    @AppScope
    public ReactInstanceManager provideReactInstanceManager() {
        // Developer support is off, so JavaScript loads from the named asset rather than a
        // development server.
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .setApplication(application)
                .setBundleAssetName("index.android.bundle")
                .setJSMainModulePath("index.android")
                .addPackage(new MainReactPackage())
                .addPackage(new RNRecyclerviewListPackage())
                .addPackage(new VallelixReactPackage())
                .addPackage(new ReactNativeFirebaseAppPackage())
                .addPackage(new ReactNativeFirebaseCrashlyticsPackage())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);

        // The handler logs the error as a warning and then rethrows it, wrapped in a
        // RuntimeException, so a failing native module call is both reported and still stops
        // execution.
        builder.setNativeModuleCallExceptionHandler(e -> {
            Logger.reportWarning(ReactNativeModule.class.getSimpleName(), "Unhandled exception in NativeModule for ReactNative", e);
            throw new RuntimeException(e);
        });

        return builder.build();
    }
}
