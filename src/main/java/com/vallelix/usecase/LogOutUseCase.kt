/*
 * Ends the session on the device in one synchronous pass. It clears shared storage and asks the
 * auth repository to invalidate the refresh token, reporting the outcome only to log callbacks. It
 * then wipes the database, the in-memory recipient and chat caches and the analytics state. Last,
 * it drops notification subscriptions, the socket, push registration, notifier state, WebView
 * storage and cookies.
 */
package com.vallelix.usecase

import android.webkit.WebStorage
import com.vallelix.VallelixApplication
import com.vallelix.controller.push.PushProvider
import com.vallelix.controller.push.notifier.Notifier
import com.vallelix.controller.recipient.RecipientsHelper
import com.vallelix.service.NotificationBus
import com.vallelix.service.emitter.EmitterSocket
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.storage.repository.auth.AuthRepository
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.Logger
import com.vallelix.util.NetworkUtils
import com.vallelix.util.SharedStorageUtils
import javax.inject.Inject

class LogOutUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val emitterSocket: EmitterSocket,
    private val sharedStorageUtils: SharedStorageUtils,
    private val dbHandler: IDBHandler,
    private val notificationBus: NotificationBus,
    private val analyticsWrapper: AnalyticsWrapper,
    private val recipientsHelper: RecipientsHelper,
    private val pushProvider: PushProvider,
    private val chatRepository: ChatRepository,
) {

    fun logOut() {
        sharedStorageUtils.clearNetworkEid()
        // Whatever clearAllExceptNecessary keeps survives logout, while the network eid is removed
        // unconditionally just before.
        sharedStorageUtils.clearAllExceptNecessary()

        val onSuccess = {
            Logger.debug(TAG, "Refresh token Successfully invalidated.")
        }

        // The throwable is ignored, and a failed invalidation does not stop the local cleanup that
        // follows.
        val onFail = { t: Throwable ->
            Logger.debug(TAG, "Refresh token Failed to be invalidated.")
        }

        authRepository.invalidateToken(onSuccess, onFail)

        dbHandler.clearEntireDatabase()
        clearInMemoryRepositories()
        analyticsWrapper.clearAll()

        notificationBus.unsubscribeAll()
        emitterSocket.disconnect()
        pushProvider.deRegisterDevice()
        Notifier.onLogout(VallelixApplication.application)

        // WebStorage.deleteAllData clears the storage that WebView content keeps for this app, so
        // web pages do not carry session data over.
        WebStorage.getInstance().deleteAllData()
        NetworkUtils.clearCookies()
    }

    private fun clearInMemoryRepositories() {
        recipientsHelper.clearAll()
        chatRepository.clearSilently()
    }

    companion object {
        /**
         * Tag used by the invalidation log messages in logOut.
         */
        val TAG: String = LogOutUseCase::class.java.simpleName
    }
}
