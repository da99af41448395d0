package com.vallelix.controller.push.notifier

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.vallelix.controller.push.notifier.entities.Payload
import nl.vallelix.talpabackstage.R

/**
 * Builds and shows a notification in steps:
 * `Notifier.with(context).header { }.meta { }.alerting(key) { }.content { }.show(id)`.
 * The channel given to [alerting] is created when missing.
 */
class Notifier private constructor(private val context: Context) {

    private val header = Payload.Header()
    private val meta = Payload.Meta()
    private var alerts = Payload.Alerts(CHANNEL_GENERAL_KEY)
    private val content = Payload.Content()

    fun header(init: Payload.Header.() -> Unit) = apply { header.init() }

    fun meta(init: Payload.Meta.() -> Unit) = apply { meta.init() }

    fun alerting(channelKey: String, init: Payload.Alerts.() -> Unit) = apply {
        alerts = Payload.Alerts(channelKey).apply(init)
    }

    fun content(init: Payload.Content.() -> Unit) = apply { content.init() }

    /** Creates or updates the given channels. */
    fun registerChannels(channels: () -> List<Payload.Alerts>) {
        val manager = NotificationManagerCompat.from(context)
        channels().forEach { manager.createNotificationChannel(it.toChannel()) }
    }

    /**
     * Shows the notification under [id]; a notification with the same id is replaced. Without an
     * id a new one is made up. Returns the id used.
     */
    fun show(id: Int? = null): Int {
        val notificationId = id ?: System.currentTimeMillis().toInt()
        val manager = NotificationManagerCompat.from(context)
        if (manager.getNotificationChannelCompat(alerts.channelKey) == null) {
            manager.createNotificationChannel(alerts.toChannel())
        }
        val notification = NotificationCompat.Builder(context, alerts.channelKey)
            .setSmallIcon(header.icon)
            .apply { header.color?.let { setColor(it) } }
            .setContentTitle(content.title)
            .setContentText(content.text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content.text))
            .setContentIntent(meta.clickIntent)
            .setAutoCancel(meta.cancelOnClick)
            .setPriority(alerts.channelImportance)
            .build()
        if (manager.areNotificationsEnabled()) {
            @Suppress("MissingPermission")
            manager.notify(notificationId, notification)
        }
        return notificationId
    }

    private fun Payload.Alerts.toChannel() =
        NotificationChannelCompat.Builder(channelKey, channelImportance + IMPORTANCE_OFFSET)
            .setName(channelName)
            .setDescription(channelDescription)
            .build()

    companion object {
        const val CHANNEL_GENERAL_KEY = "general"
        const val CHANNEL_PRIVATE_MESSAGES_KEY = "private_messages"

        const val IMPORTANCE_MIN = -2
        const val IMPORTANCE_LOW = -1
        const val IMPORTANCE_NORMAL = 0
        const val IMPORTANCE_HIGH = 1
        const val IMPORTANCE_MAX = 2

        /** From the range above (the notification priorities) to the channel importances. */
        private const val IMPORTANCE_OFFSET = 3

        fun with(context: Context) = Notifier(context)

        fun getGeneralChannelLocalizedInfo(context: Context): String =
            context.getString(R.string.NOTIFICATION_CHANNEL_GENERAL)

        fun getPrivateChannelLocalizedInfo(context: Context): String =
            context.getString(R.string.NOTIFICATION_CHANNEL_PRIVATE_MESSAGES)

        /** The channels the app posts to, named in the current language. */
        fun getNotificationChannels(context: Context): List<Payload.Alerts> = listOf(
            Payload.Alerts(
                CHANNEL_GENERAL_KEY,
                getGeneralChannelLocalizedInfo(context),
                getGeneralChannelLocalizedInfo(context),
                IMPORTANCE_NORMAL,
            ),
            Payload.Alerts(
                CHANNEL_PRIVATE_MESSAGES_KEY,
                getPrivateChannelLocalizedInfo(context),
                getPrivateChannelLocalizedInfo(context),
                IMPORTANCE_HIGH,
            ),
        )

        /** Removes the notifications of the user who logs out. */
        fun onLogout(context: Context) {
            NotificationManagerCompat.from(context).cancelAll()
        }
    }
}
