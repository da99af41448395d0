/*
 * Keeps the device record in sync with the remote service and mirrors it locally. getDevice
 * fetches the device, saves it through deviceRepositoryCo and notifies the listener. updateDevice
 * stamps a fixed app version onto the device and sends it. Only when that request succeeds does it
 * record the enabled-settings count and device ID in shared storage, save the model and notify the
 * listener. The stored count is what a later getDevice compares against, so an update has to
 * succeed before any mismatch can be reported.
 */
package com.vallelix.storage.repository.device;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.response.DeviceResponse;
import com.vallelix.module.data.model.api.response.FeedbackResponse;
import com.vallelix.module.data.model.api.response.NotificationTypeResponse;
import com.vallelix.module.data.model.domain.DeviceModel;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceRepositoryImpl implements DeviceRepository {

    private final VallelixService service;
    private final DeviceRepositoryCo deviceRepositoryCo;
    private final SharedStorageUtils sharedStorageUtils;
    private final Logger logger;

    public DeviceRepositoryImpl(VallelixService service, SharedStorageUtils sharedStorageUtils,
            DeviceRepositoryCo deviceRepositoryCo, Logger logger) {
        this.service = service;
        this.sharedStorageUtils = sharedStorageUtils;
        this.deviceRepositoryCo = deviceRepositoryCo;
        this.logger = logger;
    }

    @Override
    public void getDevice(String deviceId, final OnDeviceSuccessListener listener, final OnFailureListener errorListener) {
        // The request runs asynchronously, so both listeners are called from the Retrofit callback
        // and never from this method.
        service.getDevice(deviceId).enqueue(new Callback<DeviceResponse>() {
            @Override
            public void onResponse(Call<DeviceResponse> call, Response<DeviceResponse> response) {
                DeviceResponse deviceResponse = response.body();

                // A missing body skips the discrepancy check and the local save.
                if (deviceResponse != null) {
                    reportSettingsCountDiscrepancies(deviceResponse);
                    deviceRepositoryCo.saveDevice(DeviceModel.Companion.fromLegacy(deviceResponse));
                }

                // Called even when the body is null (for example on a non-2xx response), so the
                // listener has to handle a null device.
                listener.onSuccess(deviceResponse);
            }

            @Override
            public void onFailure(Call<DeviceResponse> call, Throwable t) {
                errorListener.onFailure(t);

                // Connectivity-type ApiErrors still reach errorListener but are kept out of the
                // logger.
                if (!isAcceptableError(t)) {
                    logger.report("Error fetching device", t);
                }
            }
        });
    }

    @Override
    public void updateDevice(final DeviceResponse device, final OnDeviceSuccessListener listener, final OnFailureListener errorListener) {
        // The copy, not the caller's object, is what gets sent, stored and returned to the
        // listener.
        final DeviceResponse deviceWithUpdatedAppVersion = getDeviceWithUpdatedAppVersion(device);

        service.updateDevice(deviceWithUpdatedAppVersion).enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                // Nothing is stored on an HTTP error, so shared storage keeps describing the last
                // accepted update.
                if (!response.isSuccessful()) {
                    errorListener.onFailure(new Exception("HTTP " + response.code()));
                    return;
                }
                // Storage happens before the listener runs, so code in onSuccess already sees the
                // new count and ID.
                storeLastEnabledSettingsCount(deviceWithUpdatedAppVersion);
                storeLastDeviceId(deviceWithUpdatedAppVersion.getDeviceId());
                deviceRepositoryCo.saveDevice(DeviceModel.Companion.fromLegacy(deviceWithUpdatedAppVersion));
                listener.onSuccess(deviceWithUpdatedAppVersion);
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                if (!isAcceptableError(t)) {
                    logger.report("Error updating device", t);
                }
                errorListener.onFailure(t);
            }
        });
    }

    /**
     * Rebuilds the device with every field unchanged except the app version, which becomes the
     * fixed literal passed last.
     */
    private static DeviceResponse getDeviceWithUpdatedAppVersion(DeviceResponse device) {
        return device.copy(
                device.getType(),
                device.getDeviceId(),
                device.getNotificationTypes(),
                device.getPrivacyLevel(),
                device.getWhitelabelApp(),
                device.getDeviceTokenProvider(),
                "9.0.10-1(631)"
        );
    }

    @Override
    public String getLastRegisteredDeviceId() {
        return sharedStorageUtils.getLastRegisteredDeviceId();
    }

    private void storeLastDeviceId(String deviceId) {
        sharedStorageUtils.storeLastRegisteredDeviceId(deviceId);
    }

    /**
     * True only for an ApiError whose code is NO_CONNECTION, SOCKET_TIMEOUT or SERVER_DOWN; any
     * other Throwable, or an ApiError with any other code, is reported.
     */
    private boolean isAcceptableError(Throwable throwable) {
        if (!(throwable instanceof ApiError)) {
            return false;
        }

        ApiError error = (ApiError) throwable;
        switch (error.getCode()) {
            case NO_CONNECTION:
            case SOCKET_TIMEOUT:
            case SERVER_DOWN:
                return true;

            default:
                return false;
        }
    }

    private void storeLastEnabledSettingsCount(DeviceResponse device) {
        sharedStorageUtils.storeLastEnabledSettingsCount(getEnabledSettingsCount(device));
    }

    private void reportSettingsCountDiscrepancies(DeviceResponse device) {
        // The stored count comes from the last successful updateDevice. For example, stored 3 and
        // fetched 2 sends one report, while stored 3 and fetched 3 sends none.
        int publishedCount = sharedStorageUtils.getLastEnabledSettingsCount();
        int fetchedCount = getEnabledSettingsCount(device);

        // -1 means no count has been saved yet
        if (fetchedCount != publishedCount && publishedCount != -1) {
            logger.report("Device notifications settings: " + "fetched " + fetchedCount +
                    " enabled ones," + " but previously saved " + publishedCount);
        }
    }

    private int getEnabledSettingsCount(DeviceResponse device) {
        int count = 0;
        for (Map.Entry<NotificationTypeResponse, Boolean> notificationType : device.getNotificationTypes().entrySet()) {
            // Only Boolean.TRUE counts. A null or false value is treated as disabled, so {A: true,
            // B: false, C: null} gives 1.
            boolean isEnabled = !(notificationType.getValue() == null || !notificationType.getValue());
            if (isEnabled) {
                count++;
            }
        }
        return count;
    }

}
