/*
 * Sends the current push ID to the server through UpdateDeviceUseCase and then calls
 * pushProvider.registerDevice. This happens on login, on access token update, on push ID change
 * and on app resume, and the last two happen only while an access token is stored. A null or empty
 * push ID, or a failed server call, is not retried. Each one instead updates a timestamp that
 * throttles error reports. initialize must be called with the application lifecycle for resume
 * events to trigger registration.
 */
package com.vallelix.controller.push;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vallelix.module.data.model.api.response.DeviceResponse;
import com.vallelix.usecase.UpdateDeviceUseCase;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;

import java.time.LocalDateTime;

/**
 * Registers the pushID with the service when logging in,
 * when the pushID or access token is updated and on app resume.
 */
public class PushRegistrar {
    private static final String TAG = PushRegistrar.class.getSimpleName();

    /**
     * Created once by registerLifecycleObserver. Non-null means an observer has already been
     * added.
     */
    private LifecycleObserver lifecycleObserver;
    /**
     * Time of the latest attempt that had a null or empty push ID. The next such attempt compares
     * its own time against it.
     */
    private LocalDateTime lastTimePushIdWasNull;
    /**
     * Time of the latest failure callback from updateDeviceId. It is used like
     * lastTimePushIdWasNull.
     */
    private LocalDateTime lastTimeDeviceRegistrationFailed;

    private final UpdateDeviceUseCase updateDeviceUseCase;
    private final SharedStorageUtils sharedStorageUtils;
    private final PushProvider pushProvider;
    private final Logger logger;

    public PushRegistrar(UpdateDeviceUseCase updateDeviceUseCase, SharedStorageUtils sharedStorageUtils,
                         PushProvider pushProvider, Logger logger) {
        this.updateDeviceUseCase = updateDeviceUseCase;
        this.sharedStorageUtils = sharedStorageUtils;
        this.pushProvider = pushProvider;
        this.logger = logger;
    }

    /**
     * @param applicationLifecycle lifecycle whose resume events trigger a registration
     */
    public void initialize(Lifecycle applicationLifecycle) {
        registerLifecycleObserver(applicationLifecycle);
    }

    public void onLoggedIn() {
        logger.logBreadcrumbs("PushRegistrar.onLoggedIn()");
        registerDevice();
    }

    /**
     * Unlike the other triggers, this registers the push ID it is given rather than asking the
     * provider. It skips registration when no access token is stored.
     */
    public void onPushIdUpdated(String pushId) {
        logger.logBreadcrumbs("PushRegistrar.onPushIdUpdated()");
        if (sharedStorageUtils.isAccessTokenStored()) {
            registerDevice(pushId);
        } else {
            logger.logBreadcrumbs("PushRegistrar.onPushIdUpdated() Error: not logged in");
        }
    }

    public void onAccessTokenUpdated() {
        logger.logBreadcrumbs("PushRegistrar.onAccessTokenUpdated()");
        registerDevice();
    }

    private void onAppResume() {
        logger.logBreadcrumbs("PushRegistrar.onAppResume()");
        // Only register if logged in
        if (sharedStorageUtils.isAccessTokenStored()) {
            registerDevice();
        }
    }

    private String getPushId() {
        return pushProvider.getPushID();
    }

    private void registerDeviceIfNeeded() {
        String pushId = getPushId();
        if (!isPushIdRegistered(pushId)) {
            Log.d(TAG, "pushId not registered: " + pushId);
            registerDevice(pushId);
        }
    }

    /**
     * True only when the last registered ID is non-empty and equals pushId, so a null pushId never
     * counts as registered.
     */
    private boolean isPushIdRegistered(String pushId) {
        String lastRegisteredDeviceId = updateDeviceUseCase.getLastRegisteredDeviceId();
        return (lastRegisteredDeviceId != null) &&
                !lastRegisteredDeviceId.isEmpty() &&
                lastRegisteredDeviceId.equals(pushId);
    }

    private void registerDevice() {
        registerDevice(getPushId());
    }

    private void registerDevice(String pushId) {
        logger.logBreadcrumbs("PushRegistrar.registerDevice() pushId=" + pushId);

        // Returns before both the server call and pushProvider.registerDevice. The attempt only
        // feeds the throttled report.
        if (pushId == null || pushId.isEmpty()) {
            reportPushIdNullOnRegistration();
            return;
        }

        // The listener logs success or records failure. Nothing schedules a retry.
        updateDeviceUseCase.updateDeviceId(pushId, new UpdateDeviceUseCase.Listener() {
            @Override
            public void onSuccess(DeviceResponse response) {
                String deviceId = (response == null) ? "null" : response.getDeviceId();
                logger.logBreadcrumbs("PushRegistrar.registerDevice() success, deviceId=" + deviceId);
            }

            @Override
            public void onFailure(Throwable throwable) {
                reportDeviceRegistrationFailed(throwable);
            }
        });

        // Called after updateDeviceId returns, whichever listener callback fires later. It is
        // skipped only if updateDeviceId throws.
        pushProvider.registerDevice();
    }

    private void reportPushIdNullOnRegistration() {
        LocalDateTime time = LocalDateTime.now();

        // Reports only when the previous null push ID is more than three hours old. For example, a
        // previous one four hours ago reports and one an hour ago does not. The first occurrence
        // never reports.
        if ((lastTimePushIdWasNull != null) && lastTimePushIdWasNull.isBefore(time.minusHours(3))) {
            logger.report("PushRegistrar.registerDevice() Error: pushId is null too often");
        }

        // Updated on every occurrence, whether or not it was reported, so steady repeats within
        // three hours never report.
        lastTimePushIdWasNull = time;
    }

    private void reportDeviceRegistrationFailed(Throwable throwable) {
        LocalDateTime time = LocalDateTime.now();

        // Same three-hour rule as for null push IDs, applied to registration failures.
        if ((lastTimeDeviceRegistrationFailed != null) && lastTimeDeviceRegistrationFailed.isBefore(time.minusHours(3))) {
            logger.report("PushRegistrar.registerDevice() Error: Registration failed too often", throwable);
        }

        lastTimeDeviceRegistrationFailed = time;
    }

    private void registerLifecycleObserver(Lifecycle lifecycle) {
        // A second initialize call adds no second observer, even if it passes a different
        // lifecycle.
        if (lifecycleObserver == null) {
            lifecycleObserver = new LifecycleObserver() {
                // The lifecycle calls this annotated method on every ON_RESUME event.
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                void onResume() {
                    onAppResume();
                }
            };

            lifecycle.addObserver(lifecycleObserver);
        }
    }
}
