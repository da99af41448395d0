/*
 * Hilt-injected view model that turns screen calls into actions, posted through a base class that
 * is given the interactor, and folds the resulting outcomes into NotificationSettingsState. Only a
 * loaded result changes the title and rows. An error is stored as a one-shot, and the change-start
 * and change-complete markers leave state untouched.
 */
package com.vallelix.feature.settings.notification

import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.usecase.model.notification.NotificationSettings
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NotificationSettingsViewModel @Inject constructor(
    interactor: NotificationSettingsInteractor,
    private val mapper: NotificationSettingMapper
) : CoViewModel<NotificationSettingsAction, NotificationSettingsResult, NotificationSettingsState>(interactor) {

    /**
     * Blank title, no rows and no pending error until the first load result.
     */
    override fun getDefaultState(): NotificationSettingsState = NotificationSettingsState(
        title = "",
        items = emptyList(),
        error = OneShot.empty()
    )

    override fun stateReducer(): (NotificationSettingsState, NotificationSettingsResult) -> NotificationSettingsState = { prevState, result ->
        when (result) {
            is NotificationSettingsResult.Error -> prevState.copy(error = OneShot(result.error))
            is NotificationSettingsResult.SettingChangeCompleted -> prevState
            is NotificationSettingsResult.SettingChangeStarted -> prevState
            is NotificationSettingsResult.NotificationsLoaded -> {
                val title = mapper.mapScreenToTitle(result.screen)
                // A privacy row exists only when the result carries a level and the mapper returns
                // a row for it; otherwise this list is empty.
                val privacyLevelItem = result.privacyLevel?.let { mapper.mapPrivacyLevel(it) }?.let { listOf(it) } ?: emptyList()
                val notificationSettings = privacyLevelItem + result.notificationSettings.map {
                    mapper.mapNotificationModel(it)
                }
                val notificationSections = result.sections.map {
                    mapper.mapNotificationSection(it.notificationSection, it.localizedGroupType)
                }

                // Rows are ordered with the privacy row first, then settings in their given order,
                // then sections. For example, a level plus three settings and two sections gives
                // six rows. The whole list is replaced rather than merged, and any earlier error
                // stays.
                prevState.copy(title = title, items = notificationSettings + notificationSections)
            }
        }
    }

    fun subscribe(screen: SettingsScreen, networkEid: String, type: SettingsType?) {
        postAction(NotificationSettingsAction.Subscribe(screen, networkEid, type))
    }

    /**
     * Load takes type before networkEid, the reverse of the order subscribe uses.
     */
    fun load(type: SettingsType?, networkEid: String) {
        postAction(NotificationSettingsAction.Load(type, networkEid))
    }

    fun updateSetting(
        notificationItem: NotificationItem,
        enabled: Boolean,
        settingsType: SettingsType,
        networkEid: String
    ) {
        // ChangeSetting receives enabled last, after settingsType and networkEid, unlike this
        // method's parameter order.
        postAction(
            NotificationSettingsAction.ChangeSetting(
                notificationItem,
                settingsType,
                networkEid,
                enabled
            )
        )
    }

    fun updatePrivacyLevel(level: NotificationSettings.PrivacyLevel) {
        postAction(NotificationSettingsAction.ChangePrivacyLevel(level))
    }
}
