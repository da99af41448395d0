/*
 * Handles the exits from the current screen flow. It logs out and restarts at the launcher or
 * login screen, builds the pending intent that a push notification opens, and switches or clears
 * the stored network. It also opens apps according to their type. Network changes first
 * unsubscribe the custom menu channel for the old id. Most activities started here replace the
 * existing task.
 */
package com.vallelix.service

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.vallelix.controller.externalnavigation.AppLink
import com.vallelix.controller.externalnavigation.PushMessage
import com.vallelix.controller.recipient.RecipientsHelper
import com.vallelix.feature.activitycontrol.LockoutRepository
import com.vallelix.feature.activitycontrol.LockoutState
import com.vallelix.feature.conversations.thread.ConversationThreadActivity
import com.vallelix.module.data.model.domain.AppEntry
import com.vallelix.service.emitter.EmitterSocket
import com.vallelix.storage.IDBHandler
import com.vallelix.ui.activities.LauncherActivity
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SamlLoginActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import com.vallelix.ui.activities.WebAppActivity
import com.vallelix.ui.navigation.JoinNetwork
import com.vallelix.usecase.LogOutUseCase
import com.vallelix.usecase.SubmitStatusUseCase
import com.vallelix.util.Logger
import com.vallelix.util.NavigationUtils
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.UrlUtils
import javax.inject.Inject

class NavigationService @Inject constructor(
    private val emitterSocket: EmitterSocket,
    private val sharedStorageUtils: SharedStorageUtils,
    private val submitStatusUseCase: SubmitStatusUseCase,
    private val logOutUseCase: LogOutUseCase,
    private val recipientsHelper: RecipientsHelper,
    private val context: Context,
    private val lockoutRepository: LockoutRepository,
    private val dbHandler: IDBHandler,
    private val customMenuService: CustomMenuService,
    private val logger: Logger
) {

    companion object {
        private val TAG: String = NavigationService::class.java.simpleName
    }

    init {
        // Sets the tag on the injected logger, so its later info and report calls carry this class
        // name.
        logger.tag = TAG
    }

    fun logOut() {
        Logger.logBreadcrumbs(TAG, "$TAG logOut()")

        // The user is logged out before the launcher starts in a fresh task.
        logOutUseCase.logOut()

        openLauncherActivity()
    }

    fun logOut(navigateTo: JoinNetwork) {
        Logger.logBreadcrumbs(TAG, "$TAG logOut()")

        logOutUseCase.logOut()

        // The login screen gets the network url wrapped in an AppLink under NAVIGATION_DATA.
        openLoginActivity(navigateTo)
    }

    /**
     * Returns null, after reporting, when the push has no network id, no type, or is a
     * conversation push without a conversation id. Only conversations in the currently stored
     * network open directly; every other push goes through MainActivity.
     */
    internal fun getNotificationTargetIntent(context: Context, message: PushMessage): PendingIntent? {
        // Without a valid refresh token the user has to log in before the notification target can be opened
        if (!sharedStorageUtils.isRefreshTokenValid) {
            return getLoginIntent(context, message)
        }

        val networkEid = sharedStorageUtils.networkEid
        val pushNetworkEid = message.extra.networkEid
        if (pushNetworkEid.isNullOrBlank()) {
            logger.report("networkEid in push notification is empty")
            return null
        }

        val type = message.extra.type
        if (type.isNullOrBlank()) {
            logger.report("pushMessageType in push notification is empty")
            return null
        }

        if (message.extra.conversationEid.isNullOrBlank() && type == "conversation") {
            logger.report("conversationEid in push notification of type==conversation is empty")
            return null
        }

        if (message.extra.conversationEid !== null && message.extra.type == "conversation"
            && message.extra.networkEid == networkEid
        ) {
            return getConversationActivityIntent(context, message.extra.conversationEid!!)
        }

        // Everything else goes through MainActivity, which opens the target screen
        // based on the NAVIGATION_DATA extra
        return getMainActivityIntent(context, message)
    }

    private fun getConversationActivityIntent(context: Context, conversationEid: String): PendingIntent {
        // This is set while the intent is being built, not when the user taps the notification.
        lockoutRepository.setPushState(LockoutState.PushState.ACTIVE)

        logger.info("Opening conversation within same network")

        val intent = ConversationThreadActivity.getExistingConversationIntent(context, conversationEid)
        // A unique action makes this intent differ from earlier ones, so PendingIntent does not
        // hand back an older match that shares request code 0.
        intent.action = System.currentTimeMillis().toString()
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getMainActivityIntent(context: Context, message: PushMessage): PendingIntent {
        val mainActivityIntent = Intent(context, MainActivity::class.java).apply {
            putExtra("NAVIGATION_DATA", message)
            // The same unique action is used here, so the extras of an older pending intent are
            // not overwritten.
            action = System.currentTimeMillis().toString()
            addNewTaskFlags()
        }

        return PendingIntent.getActivity(
            context, 0, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun getLoginIntent(context: Context, message: PushMessage): PendingIntent {
        val intent = Intent(context, SamlLoginActivity::class.java).apply {
            putExtra("NAVIGATION_DATA", message)
            action = System.currentTimeMillis().toString()
            addNewTaskFlags()
        }

        return PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun resetNetwork(context: Context) {
        openSelectNetworkActivity(context, true)
    }

    fun openSelectNetworkActivity(context: Context, clearNetwork: Boolean) {
        if (clearNetwork) {
            // The id must still be stored here, for the channel unsubscribe and the offline
            // status. It is cleared only afterwards.
            sharedStorageUtils.networkEid?.also {
                customMenuService.unsubscribe(it)
            }
            submitStatusUseCase.execute(SubmitStatusUseCase.UserStatus.Offline(networkEid = sharedStorageUtils.networkEid))

            sharedStorageUtils.clearNetworkEid()
        }
        context.startActivity(SelectNetworkActivity.getStartIntent(context, false, clearNetwork))
    }

    /**
     * The given id is stored only after the socket is disconnected, and the network data is
     * cleared after that; then the socket connects again, for the stored network.
     */
    fun setNetworkEidAndClearState(networkEid: String) {
        // Unsubscribes the custom menu channel for the previously stored id, before it is
        // replaced.
        sharedStorageUtils.networkEid?.also {
            customMenuService.unsubscribe(it)
        }
        emitterSocket.disconnect()
        sharedStorageUtils.storeNetworkEid(networkEid)
        // Old network data and recipients are removed before the socket connects again, so nothing
        // from the previous network remains for the new one.
        dbHandler.clearNetworkData()
        recipientsHelper.clearAll()
        // Nothing else connects it while the app stays in the foreground; on CONNECTED the
        // notification bus subscribes its channels again.
        emitterSocket.connect()
    }

    /**
     * Adds a Java overload without data, which then passes null.
     */
    @JvmOverloads
    fun navigateToApp(activity: Activity, networkEid: String, appEntry: AppEntry, appName: String, data: String? = null) {
        // Internal web apps open in WebAppActivity on the main page. External web apps receive
        // data as a query parameter on their url. External Android apps get externalUrl and
        // fallbackUrl.
        when (appEntry.appType) {
            AppEntry.AppType.INTERNAL_WEB -> activity.startActivity(
                WebAppActivity.getStartIntent(
                    activity,
                    networkEid,
                    appEntry.appId,
                    appName,
                    "main",
                    data
                )
            )
            AppEntry.AppType.EXTERNAL_WEB -> NavigationUtils.loadExternalWebApp(
                activity,
                appEntry.appId,
                appName,
                UrlUtils.addQueryParam(appEntry.externalUrl, "data", data),
                networkEid
            )
            AppEntry.AppType.EXTERNAL_ANDROID -> NavigationUtils.launchAndroidAppOrInform(
                activity,
                appEntry.externalUrl,
                appEntry.fallbackUrl,
                data
            )
        }
    }

    private fun openLauncherActivity() {
        // The launcher becomes the root of a new, cleared task, so the screens from before logout
        // are gone.
        val launcherIntent = Intent(context, LauncherActivity::class.java).addNewTaskFlags()
        context.startActivity(launcherIntent)
    }

    private fun openLoginActivity(network: JoinNetwork) {
        val loginIntent = Intent(context, LoginActivity::class.java).apply {
            putExtra("NAVIGATION_DATA", AppLink(networkUrl = network.url))
            addNewTaskFlags()
        }
        context.startActivity(loginIntent)
    }

    /**
     * CLEAR_TASK takes effect only together with NEW_TASK, and the pair replaces any existing task
     * of the target. NO_ANIMATION suppresses the transition.
     */
    private fun Intent.addNewTaskFlags(): Intent = addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
    )
}
