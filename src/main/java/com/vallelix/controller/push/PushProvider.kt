package com.vallelix.controller.push

/**
 * The push service's side of device registration: it knows this device's push token.
 */
interface PushProvider {
    /** The current push token, or null while it is not known yet. */
    val pushID: String?

    fun registerDevice()

    fun deRegisterDevice()

    fun setNewPushId(internalPushId: String?)
}
