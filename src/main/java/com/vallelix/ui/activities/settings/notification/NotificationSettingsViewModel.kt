/*
 * Screen view model that turns UI calls into actions posted to the RxViewModel pipeline and folds
 * the results back into NotificationSettingsState through stateReducer. Only a subscription result
 * rebuilds the title and rows. An error is wrapped for one-time display, and every other result
 * leaves the state unchanged.
 */
package com.vallelix.ui.activities.settings.notification

import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.usecase.model.notification.NotificationSettings
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.RxViewModel

import io.reactivex.rxjava3.core.Scheduler

class NotificationSettingsViewModel(
    interactor: NotificationSettingsInteractor,
    private val mapper: NotificationSettingMapper,
    @UiScheduler uiScheduler: Scheduler,
    @ComputationScheduler computationScheduler: Scheduler
) : RxViewModel<NotificationSettingsAction, NotificationSettingsResult, NotificationSettingsState>(
    interactor,
    uiScheduler,
    computationScheduler
) {

    /**
     * Starts with an empty title, no rows and no pending error until a subscription result
     * arrives.
     */
    override fun getDefaultState(): NotificationSettingsState = NotificationSettingsState("", emptyList(), OneShot.empty())

    /**
     * The when is the lambda's value, so it must list every result type; adding a new result type
     * needs a branch here.
     */
    override fun stateReducer(): (NotificationSettingsState, NotificationSettingsResult) -> NotificationSettingsState =
        { state, result ->
            when (result) {
                is NotificationSettingsResult.NotificationsLoaded -> state
                is NotificationSettingsResult.Error -> state.copy(error = OneShot(result.error))
                is NotificationSettingsResult.NotificationsSubscribed -> {
                    val title = mapper.mapScreenToTitle(result.screen)
                    // Rows are built in a fixed order. A privacy-level row comes first, present
                    // only when privacyLevel is non-null and the mapper returns a value. Then
                    // comes one row per setting, then one row per section. For example, a privacy
                    // level with 3 settings and 2 sections gives 6 rows.
                    val items = (result.privacyLevel?.let {
                        mapper.mapPrivacyLevel(it)
                    }?.let { listOf(it) } ?: emptyList()) +
                        result.notificationSettings.map(mapper::mapNotificationModel) +
                        result.sections.map {
                            mapper.mapNotificationSection(
                                it.notificationSection,
                                it.localizedGroupType
                            )
                        }
                    // Replaces the title and items entirely instead of merging them, and leaves
                    // any pending error untouched.
                    state.copy(title = title, items = items)
                }
                is NotificationSettingsResult.SettingStarted,
                is NotificationSettingsResult.SettingChanged -> state
            }
        }

    /**
     * Only posts an action; the state changes later, through stateReducer.
     */
    fun subscribe(screen: SettingsScreen, networkEid: String, type: SettingsType?) {
        postAction(NotificationSettingsAction.Subscribe(screen, networkEid, type))
    }

    fun load(type: SettingsType?, networkEid: String) {
        postAction(NotificationSettingsAction.Load(type, networkEid))
    }

    /**
     * The action takes settingsType and networkEid before value, which differs from this method's
     * parameter order.
     */
    fun updateSetting(notificationItem: NotificationItem, value: Boolean, settingsType: SettingsType, networkEid: String) {
        postAction(NotificationSettingsAction.ChangeSetting(notificationItem, settingsType, networkEid, value))
    }

    fun updatePrivacyLevel(level: NotificationSettings.PrivacyLevel) {
        postAction(NotificationSettingsAction.ChangePrivacyLevel(level))
    }
}
