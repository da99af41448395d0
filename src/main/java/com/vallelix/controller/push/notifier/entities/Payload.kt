package com.vallelix.controller.push.notifier.entities

import android.app.PendingIntent
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.vallelix.controller.push.notifier.Notifier
import nl.vallelix.talpabackstage.R

/**
 * The parts of a notification that [Notifier] collects before showing it.
 */
sealed class Payload {

    /** Small icon and accent colour. */
    data class Header(
        @DrawableRes var icon: Int = R.drawable.ic_notification,
        @ColorInt var color: Int? = null,
    ) : Payload()

    /** What a tap does. */
    data class Meta(
        var clickIntent: PendingIntent? = null,
        var cancelOnClick: Boolean = true,
    ) : Payload()

    /**
     * The channel the notification is posted to. [channelImportance] runs from
     * [Notifier.IMPORTANCE_MIN] to [Notifier.IMPORTANCE_MAX].
     */
    data class Alerts(
        val channelKey: String,
        var channelName: String = channelKey,
        var channelDescription: String = "",
        var channelImportance: Int = Notifier.IMPORTANCE_NORMAL,
    ) : Payload()

    /** Title and text. */
    data class Content(
        var title: CharSequence? = null,
        var text: CharSequence? = null,
    ) : Payload()
}
