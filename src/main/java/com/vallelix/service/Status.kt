/*
 * Models a presence state as a parcelable sealed hierarchy, where only Idle and Offline keep a
 * last-online value and Online and Unknown always carry null.
 */
package com.vallelix.service

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Status(open val lastOnline: String?): Parcelable {
    companion object {
        /**
         * Matches the exact lowercase strings, and any other value, null included, yields Unknown
         * and drops lastOnline.
         */
        fun fromString(status: String?, lastOnline: String?) = when (status) {
            "online" -> Online
            "idle" -> Idle(lastOnline)
            "offline" -> Offline(lastOnline)
            else -> Unknown
        }
    }

    @Parcelize
    data object Unknown : Status(null)

    @Parcelize
    data object Online : Status(null)

    @Parcelize
    data class Idle(override val lastOnline: String?) : Status(lastOnline)

    @Parcelize
    data class Offline(override val lastOnline: String?) : Status(lastOnline)
}
