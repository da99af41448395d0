package com.vallelix.controller.externalnavigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A received push message: the notification texts and the parsed "extra" payload that says what
 * it is about.
 */
@Parcelize
data class PushMessage(
    val title: String?,
    val body: String?,
    val extra: Extra,
) : ExternalNavigator {

    /** The "extra" JSON of the data payload. */
    @Parcelize
    data class Extra(
        val type: String? = null,
        val pushMessageType: String? = null,
        val networkEid: String? = null,
        val messageEid: String? = null,
        val commentEid: String? = null,
        val conversationEid: String? = null,
        val journeyEid: String? = null,
    ) : Parcelable
}
