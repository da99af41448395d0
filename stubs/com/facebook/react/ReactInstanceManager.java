// Stand-in for React Native's ReactInstanceManager (com.facebook.react): creates React contexts holding the packages' native modules; no JS engine runs, so nothing renders.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the React context of the app. A context is created on a background thread; until then
 * {@link #getCurrentReactContext()} is null.
 */
public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private final LifecycleState lifecycleState;
    private final NativeModuleCallExceptionHandler exceptionHandler;
    private volatile ReactApplicationContext currentReactContext;
    private volatile boolean hasStartedCreatingInitialContext;

    ReactInstanceManager(ReactInstanceManagerBuilder builder) {
        application = builder.application;
        packages = new ArrayList<>(builder.packages);
        lifecycleState = builder.initialLifecycleState;
        exceptionHandler = builder.nativeModuleCallExceptionHandler;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public ReactApplicationContext getCurrentReactContext() {
        return currentReactContext;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public boolean hasStartedCreatingInitialContext() {
        return hasStartedCreatingInitialContext;
    }

    /** Creates the first context; does nothing once creation has started. */
    public void createReactContextInBackground() {
        if (!hasStartedCreatingInitialContext) {
            recreateReactContextInBackground();
        }
    }

    /**
     * Replaces the current context with a new one. A failure in a package goes to the exception
     * handler, or is thrown on the background thread when there is none.
     */
    public void recreateReactContextInBackground() {
        hasStartedCreatingInitialContext = true;
        new Thread(() -> {
            ReactApplicationContext context = new ReactApplicationContext(application);
            try {
                for (ReactPackage reactPackage : packages) {
                    context.addNativeModules(reactPackage.createNativeModules(context));
                }
            } catch (RuntimeException e) {
                if (exceptionHandler == null) {
                    throw e;
                }
                exceptionHandler.handleException(e);
                return;
            }
            currentReactContext = context;
        }, "create_react_context").start();
    }
}
