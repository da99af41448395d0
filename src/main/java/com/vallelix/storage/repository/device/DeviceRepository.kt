package com.vallelix.storage.repository.device

import com.vallelix.module.data.model.api.response.DeviceResponse

/**
 * The push registration of this device on the service (notification settings, privacy level).
 * Results arrive through the listeners.
 */
interface DeviceRepository {

    fun interface OnDeviceSuccessListener {
        fun onSuccess(device: DeviceResponse)
    }

    fun interface OnFailureListener {
        fun onFailure(error: Throwable?)
    }

    /** A device unknown to the service fails with ApiError NOT_FOUND. */
    fun getDevice(deviceId: String, listener: OnDeviceSuccessListener, errorListener: OnFailureListener)

    fun updateDevice(data: DeviceResponse, callback: OnDeviceSuccessListener, onFailure: OnFailureListener)

    /** The device id last sent to the service, or null before the first registration. */
    fun getLastRegisteredDeviceId(): String?
}
