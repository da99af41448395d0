/*
 * Registers a device with the backend by fetching any stored record for the given device id,
 * reusing its settings when it is an Android record and otherwise building a default record, then
 * saving the result through the repository. A not-found error from the fetch takes the same
 * default path as an empty or non-Android result. Any other fetch error is reported and passed to
 * the listener, and nothing is saved. The listener receives the saved device or the error.
 */
package com.vallelix.usecase;

import com.vallelix.module.data.model.api.response.DeviceResponse;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.storage.repository.device.DeviceRepository;
import com.vallelix.usecase.model.DeviceToNotificationSettingMapper;
import com.vallelix.usecase.model.notification.NotificationSettings;
import com.vallelix.util.BuildConfigWrapper;
import com.vallelix.util.Logger;

import java.util.HashMap;

import javax.inject.Inject;

public class UpdateDeviceUseCase {
    private final DeviceRepository repository;
    private final DeviceToNotificationSettingMapper mapper;
    private final BuildConfigWrapper buildConfig;
    private final Logger logger;

    @Inject
    public UpdateDeviceUseCase(
        DeviceRepository repository,
        DeviceToNotificationSettingMapper mapper,
        BuildConfigWrapper buildConfig,
        Logger logger
    ) {
        this.repository = repository;
        this.mapper = mapper;
        this.buildConfig = buildConfig;
        this.logger = logger;
    }

    public void updateDeviceId(String deviceId, Listener listener) {
        repository.getDevice(
            deviceId,
            deviceResponse -> {
                final DeviceResponse device;
                // Only a fetched record of type "android" keeps its notification map, privacy
                // level and app fields; a null or differently typed record is replaced by
                // defaults.
                if (deviceResponse != null && "android".equals(deviceResponse.getType())) {
                    device = cloneDeviceWithId(deviceResponse, deviceId);
                }
                else {
                    device = getDefaultDevice(deviceId);
                }

                updateDevice(device, listener);
            },
            e -> {
                // NOT_FOUND means no record exists yet, so it is handled like an empty result
                // rather than as a failure.
                if (e instanceof ApiError && ((ApiError) e).getCode() == ApiError.Code.NOT_FOUND) {
                    updateDevice(getDefaultDevice(deviceId), listener);
                }
                else {
                    logger.report("Unrecoverable error fetching device", e);

                    listener.onFailure(e);
                }
            }
        );
    }

    public String getLastRegisteredDeviceId() {
        return repository.getLastRegisteredDeviceId();
    }

    private void updateDevice(DeviceResponse device, Listener listener) {
        repository.updateDevice(
            device,
            listener::onSuccess,
            listener::onFailure
        );
    }

    private DeviceResponse getDefaultDevice(String deviceId) {
        // An empty white-label id from the build config is sent as null, not as an empty string.
        final String whiteLabelAppId = buildConfig.getWhiteLabelAppId().isEmpty() ? null : buildConfig.getWhiteLabelAppId();
        final DeviceResponse deviceResponse = new DeviceResponse(
            "android",
            deviceId,
            new HashMap<>(),
            DeviceResponse.PrivacyLevel.HIGH,
            whiteLabelAppId,
            "firebase",
            "9.0.10-1(631)"
        );
        // The base record's empty notification map is filled by passing the default settings
        // through the mapper, which keeps every other field of the base record.
        final NotificationSettings defaultSettings = NotificationSettings.getDefaultSettings();
        return mapper.toDevice(defaultSettings, deviceResponse);
    }

    /**
     * Copies the fetched record under the requested device id and sets the sixth argument, the
     * token provider, to "firebase", just as the default path does.
     */
    private DeviceResponse cloneDeviceWithId(DeviceResponse response, String deviceId) {
        return new DeviceResponse(
            response.getType(),
            deviceId,
            response.getNotificationTypes(),
            response.getPrivacyLevel(),
            response.getWhitelabelApp(),
            "firebase",
            response.getAppVersion()
        );
    }

    public interface Listener {
        void onSuccess(DeviceResponse deviceResponse);

        void onFailure(Throwable e);
    }
}
