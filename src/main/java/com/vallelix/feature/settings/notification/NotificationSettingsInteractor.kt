/*
 * Turns a stream of notification-settings actions into a stream of results for one settings
 * screen. actionProcessor splits incoming actions by type and runs each kind through
 * transformLatest, so a new action cancels unfinished work for the same kind while the other kinds
 * keep running. Subscribe combines stored notification items, screen sections and privacy level
 * into NotificationsLoaded. Load starts a fetch and emits nothing unless it fails. ChangeSetting
 * and ChangePrivacyLevel bracket a write with started and completed results, and their failures
 * become Error results instead of ending the stream.
 */
package com.vallelix.feature.settings.notification

import com.vallelix.feature.settings.notification.usecase.ChangePushNotificationSettingUseCase
import com.vallelix.feature.settings.notification.usecase.ChangeUserNotificationSettingUseCase
import com.vallelix.feature.settings.notification.usecase.GetNotificationSettingsSectionsUseCase
import com.vallelix.module.data.model.api.response.DeviceResponse.PrivacyLevel
import com.vallelix.module.data.model.api.response.UserSettingsResponse.NotificationTarget
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.storage.repository.SettingsRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.usecase.ChangePrivacyLevelUseCase
import com.vallelix.usecase.GetDeviceIdUseCase
import com.vallelix.usecase.LoadPushNotificationSettingsUseCase
import com.vallelix.usecase.LoadUserSettingsUseCase
import com.vallelix.usecase.model.notification.NotificationSettings
import com.vallelix.util.combineLatestWithTriple
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * Coordinates the injected use cases and repositories for both push and email settings, chosen per
 * action by its settingsType.
 */
class NotificationSettingsInteractor @Inject constructor(
    private val changePushSettingsUseCase: ChangePushNotificationSettingUseCase,
    private val changePrivacyLevelUseCase: ChangePrivacyLevelUseCase,
    private val changeUserNotificationSettingUseCase: ChangeUserNotificationSettingUseCase,
    private val loadPushNotificationSettingsUseCase: LoadPushNotificationSettingsUseCase,
    private val loadUserSettingsUseCase: LoadUserSettingsUseCase,
    private val settingsRepository: SettingsRepository,
    private val getDeviceIdUseCase: GetDeviceIdUseCase,
    private val getSectionsUseCase: GetNotificationSettingsSectionsUseCase,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo
) : CoInteractor<
    NotificationSettingsAction,
    NotificationSettingsResult> {
    /**
     * Each filterIsInstance branch collects the action flow separately, and merge interleaves the
     * results of all four branches in arrival order.
     */
    override fun actionProcessor(
        action: Flow<NotificationSettingsAction>
    ): Flow<NotificationSettingsResult> {
        // A second Subscribe, for example for another screen, cancels the previous subscription,
        // so only the newest screen's data keeps flowing.
        val mSubscribe: Flow<NotificationSettingsAction.Subscribe>.() -> Flow<NotificationSettingsResult> = {
            transformLatest {
                emitAll(subscribe(it))
            }
        }

        val mLoad: Flow<NotificationSettingsAction.Load>.() -> Flow<NotificationSettingsResult> = {
            transformLatest {
                emitAll(loadNotificationSettings(it))
            }
        }

        val mChangeSetting: Flow<NotificationSettingsAction.ChangeSetting>.() -> Flow<NotificationSettingsResult> = {
            transformLatest {
                emitAll(changeSetting(it))
            }
        }

        val mChangePrivacyLevel: Flow<NotificationSettingsAction.ChangePrivacyLevel>.() -> Flow<NotificationSettingsResult> = {
            transformLatest {
                emitAll(changePrivacyLevel(it))
            }
        }

        return merge(
            action.filterIsInstance<NotificationSettingsAction.Subscribe>().mSubscribe(),
            action.filterIsInstance<NotificationSettingsAction.Load>().mLoad(),
            action.filterIsInstance<NotificationSettingsAction.ChangeSetting>().mChangeSetting(),
            action.filterIsInstance<NotificationSettingsAction.ChangePrivacyLevel>().mChangePrivacyLevel()
        )
    }

    /**
     * A screen with no entry in screenToItems passes an empty list to the repository.
     */
    private fun getNotificationsFlow(action: NotificationSettingsAction.Subscribe) = when (action.settingsType) {
        SettingsType.EMAIL ->
            settingsRepository.getEmailNotificationsFlow(screenToItems[action.screen] ?: listOf())
                .distinctUntilChanged()

        SettingsType.NOTIFICATION ->
            featureToggleRepositoryCo
                .getCombinedTogglesFlow()
                .combine(settingsRepository.getPushNotificationsFlow(screenToItems[action.screen] ?: listOf())) { togglesFlag, notificationModels ->
                    // Reply notifications are only offered when comments on comments are enabled
                    if (togglesFlag.commentsOnComments) {
                        notificationModels
                    } else {
                        // The removal works on a copy, so the list that came from the repository
                        // is not modified.
                        notificationModels.toMutableList().apply {
                            removeIf {
                                it.notificationItem == NotificationItem.NEW_REPLY_IN_UPDATE ||
                                    it.notificationItem == NotificationItem.NEW_REPLY_IN_THREAD
                            }
                        }
                    }
                }
                .distinctUntilChanged()

        // With no settings type, this emits one empty list and completes.
        null -> flowOf(listOf())
    }

    /**
     * Other screens get null, so every Subscribe still has a privacy value to combine with.
     */
    private fun getPrivacyLevelFlow(screen: SettingsScreen) = settingsRepository.getPrivacyLevelFlow()
        .map {
            // We show the privacy level only on push notification screen
            if (screen == SettingsScreen.PUSH_NOTIFICATIONS) {
                it
            } else {
                null
            }
        }

    /**
     * On success the flow completes without emitting anything, so only a failure reaches the
     * result stream, as Error.
     */
    private fun loadNotificationSettings(
        load: NotificationSettingsAction.Load
    ) = flow<NotificationSettingsResult> {
        when (load.settingsType) {
            SettingsType.NOTIFICATION -> {
                // Push settings are fetched only when a device id is available; a null id skips
                // the load silently.
                getDeviceIdUseCase.execute()?.let { uuid ->
                    loadPushNotificationSettingsUseCase.execute(
                        networkEid = load.networkEid,
                        deviceUuid = uuid
                    )
                }
            }
            SettingsType.EMAIL -> loadUserSettingsUseCase.executeCo(networkEid = load.networkEid)
            null -> Unit
        }
    }.catch { emit(NotificationSettingsResult.Error(it)) }

    /**
     * The outer distinctUntilChanged drops a combined triple that equals the previous one, so an
     * unchanged update does not re-render. This flow has no catch, so any exception propagates
     * into the merged result stream.
     */
    private fun subscribe(action: NotificationSettingsAction.Subscribe) =
        combineLatestWithTriple(
            getNotificationsFlow(action),
            getSectionsUseCase.execute(action.screen, action.networkEid, action.settingsType),
            getPrivacyLevelFlow(action.screen).distinctUntilChanged()
        )
            .distinctUntilChanged()
            .map { (notifications, sections, privacyLevel) ->
                NotificationSettingsResult.NotificationsLoaded(action.screen, notifications, sections, privacyLevel)
            }

    /**
     * The result is SettingChangeStarted, then any NotificationSettingsResult the use case emits,
     * then SettingChangeCompleted. filterIsInstance drops every other value that the use case
     * emits.
     */
    private fun changeSetting(
        action: NotificationSettingsAction.ChangeSetting
    ) = when (action.settingsType) {
        SettingsType.NOTIFICATION -> {
            // Timeline updates are stored as a user setting with the MOBILE target even on the
            // push screen. Every other push item goes through the push-setting use case.
            if (action.item == NotificationItem.NEW_UPDATE_ON_TIMELINE) {
                changeUserNotificationSettingUseCase.execute(
                    networkEid = action.networkEid,
                    target = NotificationTarget.MOBILE,
                    notificationItem = action.item,
                    checked = action.checked
                )
            } else {
                changePushSettingsUseCase.execute(action.item, action.checked)
            }
        }
        SettingsType.EMAIL ->
            changeUserNotificationSettingUseCase.execute(
                networkEid = action.networkEid,
                target = NotificationTarget.EMAIL,
                notificationItem = action.item,
                checked = action.checked
            )
    }
        .filterIsInstance<NotificationSettingsResult>()
        .onStart { emit(NotificationSettingsResult.SettingChangeStarted) }
        .onCompletion { emit(NotificationSettingsResult.SettingChangeCompleted) }
        .catch { emit(NotificationSettingsResult.Error(it)) }

    /**
     * SettingChangeCompleted is emitted only if execute returns normally. A thrown exception skips
     * it, so the sequence is SettingChangeStarted followed by Error.
     */
    private fun changePrivacyLevel(
        action: NotificationSettingsAction.ChangePrivacyLevel
    ) = flow {
        emit(NotificationSettingsResult.SettingChangeStarted)
        changePrivacyLevelUseCase.execute(action.level.toResponse())
        emit(NotificationSettingsResult.SettingChangeCompleted)
    }.catch { emit(NotificationSettingsResult.Error(it)) }

    /**
     * Maps the screen's privacy choice to the response enum. For example, SHOW_AUTHOR is sent as
     * MEDIUM and SHOW_NOTHING as HIGH. The when has no else branch, so adding a new choice
     * requires a new mapping here.
     */
    private fun NotificationSettings.PrivacyLevel.toResponse() = when (this) {
        NotificationSettings.PrivacyLevel.SHOW_ALL -> PrivacyLevel.LOW
        NotificationSettings.PrivacyLevel.SHOW_AUTHOR -> PrivacyLevel.MEDIUM
        NotificationSettings.PrivacyLevel.SHOW_NOTHING -> PrivacyLevel.HIGH
    }
}
