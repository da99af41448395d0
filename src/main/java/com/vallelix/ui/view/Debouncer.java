package com.vallelix.ui.view;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.functions.Function1;

/**
 * Runs the action once input has been quiet for debounceTime, passing the latest value.
 */
public class Debouncer<T> implements LifecycleObserver {
    private final Handler handler = new Handler();

    private final Runnable enableAgain = new Runnable() {
        @Override
        public void run() {
            enabled = true;
            // Fires with the most recent value given to debounce, not the first.
            onActivated(lastValue);
        }
    };

    private T lastValue;

    private boolean enabled = true;

    private static final int DEBOUNCE_MS = 200;

    private final Function1 action;
    private final long debounceTime;

    public Debouncer() {
        this.debounceTime = DEBOUNCE_MS;
        this.action = null;
    }

    public Debouncer(long debounceTime) {
        this.debounceTime = debounceTime;
        this.action = null;
    }

    public Debouncer(Function1 action) {
        this.debounceTime = DEBOUNCE_MS;
        this.action = action;
    }

    public void onActivated(T t) {
        if (this.action != null) {
            this.action.invoke(t);
        }
    }

    public void debounce(T t) {
        // if the debouncer is enabled we disable it, otherwise we remove the
        // pending callback from the handler, which postpones the onActivated call
        this.lastValue = t;
        // Each call while disabled removes and reposts the timer, so rapid calls keep delaying the
        // action.
        if (enabled) {
            enabled = false;
        } else {
            handler.removeCallbacks(enableAgain);
        }
        // we post the enableAgain function to be run after this time
        handler.postDelayed(enableAgain, this.debounceTime);
    }

    /**
     * Stopping drops a pending run, but enabled stays false until the next debounce posts again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void clear() {
        // Remove callbacks from handler, so they don't leak
        handler.removeCallbacks(enableAgain);
    }
}
