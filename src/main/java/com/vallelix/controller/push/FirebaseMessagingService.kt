/*
 * Receives Firebase Cloud Messaging pushes and token refreshes inside a Hilt-injected service.
 * Each incoming message's data map is parsed into a PushMessage, and if that fails the message is
 * dropped. The parsed extra type picks the channel and icon of a notification built with Notifier.
 * The click target comes from NavigationService, and the id is a hash computed by calculatePushId.
 * A diagnostics type also sends a local broadcast, and a new token is handed to the PushProvider
 * and then to the PushRegistrar.
 */
package com.vallelix.controller.push

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.vallelix.controller.externalnavigation.PushMessage
import com.vallelix.controller.push.notifier.Notifier
import com.vallelix.controller.push.notifier.entities.Payload
import com.vallelix.service.NavigationService
import com.vallelix.util.Logger

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(com.google.firebase.messaging.FirebaseMessagingService::class)
class FirebaseMessagingService : Hilt_FirebaseMessagingService() {

    private val tag = com.google.firebase.messaging.FirebaseMessagingService::class.java.simpleName

    private val context: Context
        get() = this

    @Inject
    lateinit var navigationService: NavigationService

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var pushProvider: PushProvider

    @Inject
    lateinit var pushRegistrar: PushRegistrar

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logger.debug("$tag Received: ${remoteMessage.data}")
        // A message without a readable 'extra' payload ends here, so it gets neither a
        // notification nor the diagnostics broadcast.
        val pushMessage = readPushMessage(remoteMessage) ?: return

        val pushId = calculatePushId(pushMessage)

        // Title and body from the data map win, and the RemoteMessage's notification block is only
        // a fallback, so either value can still be null.
        val notificationTitle = pushMessage.title ?: remoteMessage.notification?.title
        val notificationText = pushMessage.body ?: remoteMessage.notification?.body

        // A "conversation" type uses the private-messages channel with the message icon and
        // importance 1. Any other non-null type uses the general channel with importance 0, and a
        // null type shows nothing.
        when {
            pushMessage.extra.type == "conversation" ->
                Notifier.with(this)
                    .header {
                        color = ContextCompat.getColor(context, R.color.push_notification_background)
                        icon = R.drawable.ic_notification_message
                    }
                    .meta {
                        clickIntent = navigationService.getNotificationTargetIntent(context, pushMessage)
                    }
                    .alerting(Notifier.CHANNEL_PRIVATE_MESSAGES_KEY) {
                        // The same localized string serves as both the channel name and its
                        // description.
                        channelName = Notifier.getPrivateChannelLocalizedInfo(context)
                        channelDescription = Notifier.getPrivateChannelLocalizedInfo(context)
                        channelImportance = 1
                    }
                    .content {
                        title = notificationTitle
                        text = notificationText
                    }
                    .show(pushId)
            pushMessage.extra.type != null ->
                Notifier.with(this)
                    .header {
                        color = ContextCompat.getColor(context, R.color.push_notification_background)
                        icon = R.drawable.ic_notification
                    }
                    .meta {
                        clickIntent = navigationService.getNotificationTargetIntent(context, pushMessage)
                    }
                    .alerting(Notifier.CHANNEL_GENERAL_KEY) {
                        channelName = Notifier.getGeneralChannelLocalizedInfo(context)
                        channelDescription = Notifier.getGeneralChannelLocalizedInfo(context)
                        channelImportance = 0
                    }
                    .content {
                        title = notificationTitle
                        text = notificationText
                    }
                    .show(pushId)
        }

        // This check is separate from the when, so a "pushNotificationDiagnostics" message is
        // shown on the general channel (its type is non-null) and is also broadcast to in-process
        // receivers.
        if (pushMessage.extra.type == "pushNotificationDiagnostics") {
            val messageIntent = Intent("pushNotificationDiagnostics")
            LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent)
        }
    }

    /**
     * Converts data of the remote message into message object
     * @param message received remote message from the server including data part
     * @return the parsed message, or `null` if the 'extra' payload is missing or unreadable
     */
    private fun readPushMessage(message: RemoteMessage): PushMessage? {
        val data = message.data
        if (!data.containsKey("extra")) {
            Logger.logBreadcrumbs(tag, getPrivacyConsciousLogMessage(message))
            Logger.reportWarning(tag, "Push notification does not contain 'extra' key within 'data' payload")
            return null
        }
        // Gson failures are reported as warnings and become null instead of propagating, which
        // makes readPushMessage return null.
        val extra = try {
            Gson().fromJson(data["extra"], PushMessage.Extra::class.java)
        } catch (e: Exception) {
            Logger.reportWarning(tag, "Error reading payload of push notification", e)
            null
        }
        // Title and body are copied straight from the data map and may be null.
        return extra?.let {
            PushMessage(
                title = data["title"],
                body = data["body"],
                extra = it
            )
        }
    }

    /**
     * Values of "title" and "body" are masked, or shown as "Empty" when blank, and all other keys
     * are logged verbatim. For example {title="Hi", foo="1"} gives "title = Value is hidden for
     * privacy reasons, foo = 1".
     */
    private fun getPrivacyConsciousLogMessage(message: RemoteMessage) =
        message.data.entries.joinToString(", ") {
            "${it.key} = ${
                when (it.key) {
                    "title", "body" ->
                        if (it.value.isEmpty()) "Empty" else "Value is hidden for privacy reasons"
                    else -> it.value
                }
            }"
        }

    /**
     * The provider's cached id is updated before the registrar is notified.
     */
    override fun onNewToken(newToken: String) {
        logger.debug("New token received")
        pushProvider.setNewPushId(newToken)
        pushRegistrar.onPushIdUpdated(newToken)
    }

    /**
     * Picks pushMessageType, else type, and replaces "conversation" with conversationEid so each
     * conversation gets its own id. For example, type "conversation" with conversationEid "abc"
     * yields "abc".hashCode(). A null choice gives 0, and the result is null only when an
     * exception was caught.
     */
    private fun calculatePushId(pushMessage: PushMessage): Int? {
        var pId: Int? = null
        try {
            val extra = pushMessage.extra

            // fall back to the type when no push message type is set
            var pushType = extra.pushMessageType
            if (pushType == null) {
                pushType = extra.type
            }

            if (pushType == "conversation") {
                // use conversation eid to differentiate conversation notifications.
                pushType = extra.conversationEid
            }

            // using hash code like id for push.
            pId = pushType?.hashCode() ?: 0
        } catch (e: Exception) {
            logger.report("Error getting pushId for pushMessage.", e)
        }

        return pId
    }
}
