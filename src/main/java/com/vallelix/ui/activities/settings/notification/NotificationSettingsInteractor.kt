/*
 * Turns notification-settings screen actions into a single stream of results. Incoming actions
 * move to the IO scheduler and are shared once, then routed by type to four processors whose
 * outputs are merged. Subscribe combines the observed item settings, the section list for the
 * screen and the privacy level into NotificationsSubscribed results. Load emits nothing when it
 * succeeds. Each processor turns a failure into an Error result instead of ending the merged
 * stream.
 */
package com.vallelix.ui.activities.settings.notification

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.DeviceResponse.PrivacyLevel
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.UserSettingsResponse.NotificationTarget
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.storage.repository.SettingsRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.ui.activities.settings.notification.NotificationSection.BUSINESS_UNITS
import com.vallelix.ui.activities.settings.notification.NotificationSection.CONVERSATIONS
import com.vallelix.ui.activities.settings.notification.NotificationSection.DEPARTMENTS
import com.vallelix.ui.activities.settings.notification.NotificationSection.DND
import com.vallelix.ui.activities.settings.notification.NotificationSection.EMAIL_NOTIFICATIONS
import com.vallelix.ui.activities.settings.notification.NotificationSection.GROUPS
import com.vallelix.ui.activities.settings.notification.NotificationSection.NETWORK
import com.vallelix.ui.activities.settings.notification.NotificationSection.PUSH_NOTIFICATIONS
import com.vallelix.ui.activities.settings.notification.NotificationSection.TASKS
import com.vallelix.ui.activities.settings.notification.NotificationSection.UPDATES
import com.vallelix.ui.activities.settings.notification.NotificationSettingsAction.ChangePrivacyLevel
import com.vallelix.ui.activities.settings.notification.NotificationSettingsAction.ChangeSetting
import com.vallelix.ui.activities.settings.notification.NotificationSettingsAction.Load
import com.vallelix.ui.activities.settings.notification.NotificationSettingsAction.Subscribe
import com.vallelix.usecase.ChangePrivacyLevelUseCase
import com.vallelix.usecase.ChangePushNotificationSettingUseCase
import com.vallelix.usecase.ChangeUserNotificationSettingUseCase
import com.vallelix.usecase.GetDeviceIdUseCase
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.usecase.LoadPushNotificationSettingsUseCase
import com.vallelix.usecase.LoadUserSettingsUseCase
import com.vallelix.usecase.model.notification.NotificationSettings
import com.vallelix.util.combineLatestWithTriple
import com.vallelix.util.concatWith
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Keeps no mutable state of its own; the settings shown on screen are read through
 * SettingsRepository, and the use cases perform the writes.
 */
class NotificationSettingsInteractor(
    private val changePushSettingsUseCase: ChangePushNotificationSettingUseCase,
    private val changePrivacyLevelUseCase: ChangePrivacyLevelUseCase,
    private val changeUserNotificationSettingUseCase: ChangeUserNotificationSettingUseCase,
    private val loadPushNotificationSettingsUseCase: LoadPushNotificationSettingsUseCase,
    private val loadUserSettingsUseCase: LoadUserSettingsUseCase,
    private val settingsRepository: SettingsRepository,
    private val getNetworkUseCase: GetNetworkUseCase,
    private val getDeviceIdUseCase: GetDeviceIdUseCase,
    private val getGroupTypesUseCase: GetGroupTypesUseCase,
    @IoScheduler private val ioScheduler: Scheduler,
    private val featureToggleRepository: FeatureToggleRepository
) : Interactor<NotificationSettingsAction, NotificationSettingsResult> {

    /**
     * Uses flatMap, so several Load actions can run at the same time. A completed load emits no
     * result, and a failed one emits one Error.
     */
    private val loadNotificationSettingsProcessor =
        ObservableTransformer<Load, NotificationSettingsResult> { actions ->
            actions.flatMap { loadSettings ->
                when (loadSettings.settingsType) {
                    // The device id is fetched first because the push settings load takes both the
                    // network eid and that id.
                    SettingsType.NOTIFICATION ->
                        getDeviceIdUseCase.execute()
                            .flatMapCompletable { deviceId ->
                                loadPushNotificationSettingsUseCase.execute(loadSettings.networkEid, deviceId)
                            }
                            .toObservable<NotificationSettingsResult>()
                            .onErrorReturn { NotificationSettingsResult.Error(it) }
                    // ignoreElement discards the loaded response, so only completion or failure
                    // reaches the stream.
                    SettingsType.EMAIL ->
                        loadUserSettingsUseCase.execute(loadSettings.networkEid)
                            .ignoreElement()
                            .toObservable<NotificationSettingsResult>()
                            .onErrorReturn { NotificationSettingsResult.Error(it) }
                    // With no settings type there is nothing to load, so the action produces no
                    // result.
                    null -> Observable.empty()
                }
            }
        }

    /**
     * Uses flatMap rather than switchMap, so an earlier subscription keeps emitting after a later
     * Subscribe arrives.
     */
    private val subscribeProcessor = ObservableTransformer<Subscribe, NotificationSettingsResult> { actions ->
        actions.flatMap {
            // A screen with no entry in screenToItems observes an empty item list through
            // orEmpty().
            val notificationsToObserve = when (it.settingsType) {
                SettingsType.NOTIFICATION -> settingsRepository.observePushNotifications(screenToItems[it.screen].orEmpty())
                    .distinctUntilChanged()
                SettingsType.EMAIL -> settingsRepository.observeEmailNotifications(screenToItems[it.screen].orEmpty())
                    .distinctUntilChanged()
                // A single empty list stands in here so that combineLatestWithTriple still gets a
                // value from this source and can emit.
                null -> Observable.just(emptyList())
            }

            // The sections are computed once per Subscribe as a Single. As an Observable it emits
            // one list, which every later combination reuses.
            val sectionsToObserve =
                observeSections(it.screen, it.networkEid, it.settingsType).toObservable()
            // Identical privacy levels in a row are dropped. On screens other than push
            // notifications, this means the repeated empty Optionals collapse into one.
            val privacyLevelToObserve = observePrivacyLevel(it.screen).distinctUntilChanged()

            // No result is emitted until all three sources have emitted at least once. Triples
            // identical to the previous one are suppressed, and the Optional privacy level is
            // unwrapped to a nullable value for the result.
            combineLatestWithTriple(
                notificationsToObserve,
                sectionsToObserve,
                privacyLevelToObserve
            ).distinctUntilChanged().map { (screenSettings, screenSections, privacyLevel) ->
                NotificationSettingsResult.NotificationsSubscribed(it.screen, screenSettings, screenSections, privacyLevel.toNullable())
            }
        }
    }
    /**
     * Each change emits SettingStarted before the use case runs, then SettingChanged once it
     * completes. If it fails, the sequence ends with Error instead of SettingChanged.
     */
    private val changeSettingProcessor =
        ObservableTransformer<ChangeSetting, NotificationSettingsResult> { actions ->
            actions.flatMap { changeAction ->
                concatWith(
                    when (changeAction.settingsType) {
                        SettingsType.NOTIFICATION -> {
                            // NEW_UPDATE_ON_TIMELINE is the one push item saved as a user setting
                            // with the MOBILE target. Every other push item goes through the
                            // push-setting use case.
                            if (changeAction.item == NotificationItem.NEW_UPDATE_ON_TIMELINE) {
                                changeUserNotificationSettingUseCase.execute(changeAction.networkEid, NotificationTarget.MOBILE, changeAction.item, changeAction.checked)
                            } else {
                                changePushSettingsUseCase.execute(changeAction.item, changeAction.checked)
                            }
                        }
                        // Every email item is saved as a user setting with the EMAIL target,
                        // whatever the item.
                        SettingsType.EMAIL -> changeUserNotificationSettingUseCase.execute(changeAction.networkEid, NotificationTarget.EMAIL, changeAction.item, changeAction.checked)
                    }.toObservable<NotificationSettingsResult>()
                        .startWithItem(NotificationSettingsResult.SettingStarted),
                    NotificationSettingsResult.SettingChanged
                ).onErrorReturn { NotificationSettingsResult.Error(it) }
            }
        }

    /**
     * Like the other processors, a failing privacy level change is turned into an Error result
     * and the merged stream keeps running.
     */
    private val changePrivacyLevelProcessor =
        ObservableTransformer<ChangePrivacyLevel, NotificationSettingsResult> { actions ->
            actions.flatMap { changeAction ->
                concatWith(
                    changePrivacyLevelUseCase.execute(changeAction.level.toModel())
                        .toObservable<NotificationSettingsResult>()
                        .startWithItem(NotificationSettingsResult.SettingStarted),
                    NotificationSettingsResult.SettingChanged
                ).onErrorReturn { NotificationSettingsResult.Error(it) }
            }
        }

    /**
     * observeOn(ioScheduler) runs every processor on the IO scheduler, including the blocking
     * toggle read in observeSections. publish makes the four ofType branches share one upstream
     * subscription, so each action reaches only the processor that matches its type.
     */
    override fun actionProcessor(): ObservableTransformer<in NotificationSettingsAction, out NotificationSettingsResult> =
        ObservableTransformer { actions ->
            actions.observeOn(ioScheduler).publish { shared ->
                Observable.merge(
                    // Handles Subscribe action by observing the latest notification settings
                    shared.ofType(Subscribe::class.java).compose(subscribeProcessor),

                    // Handles Load action by loading latest notification settings
                    shared.ofType(Load::class.java).compose(loadNotificationSettingsProcessor),

                    // Handles ChangeSetting by sending new notification setting for specific item
                    shared.ofType(ChangeSetting::class.java).compose(changeSettingProcessor),

                    // Handles ChangePrivacyLevel by sending the new privacy level
                    shared.ofType(ChangePrivacyLevel::class.java).compose(changePrivacyLevelProcessor)
                )
            }
        }

    /**
     * Builds the section list for a screen, keeping the order in which each branch lists its
     * sections. The feature toggles are read once per call with blockingFirst, which blocks the
     * calling thread until the first value arrives. A toggle change made later does not alter the
     * list for a subscription that already exists.
     */
    private fun observeSections(screen: SettingsScreen, networkEid: String, type: SettingsType?): Single<List<NotificationSectionModel>> {
        val featureToggles = featureToggleRepository.observeCombinedToggles().blockingFirst()
        return Observable.just(screen)
            .flatMap {
                when (it) {
                    SettingsScreen.PUSH_NOTIFICATIONS -> {
                        // When taskManagement is on, TASKS is added as the fourth and last push
                        // section.
                        val sections = if (featureToggles.taskManagement) {
                            Observable.fromArray(
                                UPDATES, CONVERSATIONS, NETWORK, TASKS
                            )
                        } else {
                            Observable.fromArray(
                                UPDATES, CONVERSATIONS, NETWORK
                            )
                        }
                        // These sections carry no localized group type, so it is null.
                        sections.map { section -> NotificationSectionModel(section, null) }
                    }

                    // The top-level notifications screen always lists the push, email and
                    // do-not-disturb sections.
                    SettingsScreen.NOTIFICATIONS ->
                        Observable.fromArray(
                            PUSH_NOTIFICATIONS,
                            EMAIL_NOTIFICATIONS,
                            DND
                        ).map { section -> NotificationSectionModel(section, null) }

                    // Update sections depend on the network and the settings type, so they are
                    // built separately.
                    SettingsScreen.UPDATES -> getUpdatesObservable(networkEid, type)

                    SettingsScreen.EMAIL ->
                        Observable.fromArray(
                            UPDATES, CONVERSATIONS, NETWORK
                        ).map { section -> NotificationSectionModel(section, null) }

                    // Tasks, conversation and network screens have no sub-sections, so they yield
                    // an empty list.
                    SettingsScreen.TASKS -> Observable.empty()
                    SettingsScreen.CONVERSATION -> Observable.empty()
                    SettingsScreen.NETWORK -> Observable.empty()
                }
            }
            .toList()
    }

    /**
     * Only the push settings type produces update sections. The email type and a null type both
     * yield nothing, so the list comes out empty.
     */
    private fun getUpdatesObservable(networkEid: String, type: SettingsType?): Observable<NotificationSectionModel> =
        when (type) {
            SettingsType.NOTIFICATION -> {
                Observable.fromArray(BUSINESS_UNITS, DEPARTMENTS, GROUPS)
                    .filter {
                        // The network is looked up once for each candidate section. GROUPS always
                        // passes the filter, while BUSINESS_UNITS and DEPARTMENTS pass only for an
                        // ENTERPRISE subscription. For example, a non-enterprise network, or an
                        // unknown one (null), leaves only [GROUPS].
                        val network = getNetworkUseCase.getNetwork(networkEid)
                        network?.subscriptionType == NetworkResponse.Subscription.Type.ENTERPRISE ||
                            (it != BUSINESS_UNITS && it != DEPARTMENTS)
                    }
                    .map { section ->
                        val groupType = when (section) {
                            BUSINESS_UNITS -> GroupType.BUSINESS_UNIT.type
                            DEPARTMENTS -> GroupType.DEPARTMENT.type
                            else -> null
                        }
                        // GROUPS maps to a null group type, so its name is requested with null.
                        val localizedGroupType = getGroupTypesUseCase.getGroupTypeName(networkEid, groupType)
                        NotificationSectionModel(
                            notificationSection = section,
                            localizedGroupType = LocalizedGroupType.parse(localizedGroupType)
                        )
                    }
            }
            SettingsType.EMAIL ->
                // Group types are not shown for email
                Observable.empty()

            null -> Observable.empty()
        }

    private fun observePrivacyLevel(screen: SettingsScreen): Observable<Optional<PrivacyLevel>> =
        settingsRepository.observePrivacyLevel().map {
            // we only show the privacy level option on the push notifications screen
            (if (screen == SettingsScreen.PUSH_NOTIFICATIONS) it else null).toOptional()
        }

    /**
     * Maps what the user chose to reveal onto a privacy level: the less content shown, the higher
     * the level. For example, SHOW_NOTHING becomes HIGH. Because the when is exhaustive, adding a
     * new constant breaks compilation until it is mapped here.
     */
    private fun NotificationSettings.PrivacyLevel.toModel(): PrivacyLevel =
        when (this) {
            NotificationSettings.PrivacyLevel.SHOW_ALL -> PrivacyLevel.LOW
            NotificationSettings.PrivacyLevel.SHOW_AUTHOR -> PrivacyLevel.MEDIUM
            NotificationSettings.PrivacyLevel.SHOW_NOTHING -> PrivacyLevel.HIGH
        }
}
