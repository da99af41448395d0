/*
 * Follows the custom menu toggle separately for each network id. While the toggle is on, a
 * listener stays subscribed to that network's custom menu channel on the notification bus. Each
 * notification on that channel checks the toggle once more and then forces a fetch and store of
 * the menu. The two maps hold one toggle subscription and one listener per id. Calling unsubscribe
 * disposes the subscription and removes the listener.
 */
package com.vallelix.service

import com.vallelix.dagger.IoScheduler
import com.vallelix.service.NotificationBus.ChannelListener
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.usecase.FetchAndStoreMenuUseCase
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CustomMenuService @Inject constructor(
    private val notificationBus: NotificationBus,
    private val featureToggleRepository: FeatureToggleRepository,
    private val fetchAndStoreMenuUseCase: FetchAndStoreMenuUseCase,
    @IoScheduler private val ioScheduler: Scheduler
) {
    /**
     * Keeps the same listener instance per id, so the bus can later be unsubscribed with the
     * object it was given.
     */
    private val channelListenerMap = ConcurrentHashMap<String, ChannelListener>()

    private val flagDisposableMap = ConcurrentHashMap<String, Disposable>()

    fun subscribe(networkEid: String) {
        val disposable = featureToggleRepository.observeCombinedToggles()
            .observeOn(ioScheduler)
            .map { it.customMenu }
            .distinctUntilChanged()
            .subscribe {
                // The first toggle value always arrives here, and later ones only when the value
                // flips. For example, true, true, false gives one channel subscribe and then one
                // unsubscribe.
                if (it) {
                    subscribeToChannel(networkEid)
                } else {
                    unsubscribeFromChannel(networkEid)
                }
            }
        // put returns any earlier disposable for this id. Disposing it means a repeated subscribe
        // replaces the old toggle subscription instead of adding a second one.
        flagDisposableMap.put(networkEid, disposable)?.dispose()
    }

    fun unsubscribe(networkEid: String) {
        flagDisposableMap.remove(networkEid)?.dispose()
        unsubscribeFromChannel(networkEid)
    }

    private fun unsubscribeFromChannel(networkEid: String) {
        channelListenerMap[networkEid]?.let {
            notificationBus.unsubscribe("custom_menu:$networkEid", it)
        }
        channelListenerMap.remove(networkEid)
    }

    private fun subscribeToChannel(networkEid: String) {
        val listener = channelListenerMap.getOrPut(networkEid) {
            createListener(networkEid)
        }
        notificationBus.subscribe("custom_menu:$networkEid", listener)
    }

    private fun createListener(networkEid: String) = ChannelListener {
        // take(1) reads only the current toggle value, so the menu is refetched only if the toggle
        // is still on.
        observeCustomMenuFeatureFlag {
            if (it) {
                fetchAndStoreMenuUseCase.execute(
                    force = true,
                    networkEid = networkEid
                )
            }
        }
    }

    private fun observeCustomMenuFeatureFlag(consumer: Consumer<Boolean>) {
        featureToggleRepository.observeCombinedToggles()
            .observeOn(ioScheduler)
            .map { it.customMenu }
            .distinctUntilChanged()
            .take(1)
            .subscribe(consumer)
    }
}
