/*
 * Turns group notification settings results into screen state and turns user taps into actions for
 * the interactor. The screen calls initGroups once, which posts the title, subscription and
 * first-page actions; loadMore asks for later pages, and the two configureNotification overloads
 * toggle one group or a whole collection. stateReducer folds each result into a copy of the
 * current state. Item lists are rebuilt from group models, with a header row on top when an
 * all-groups status is known. isInited is the only mutable field and guards the first load.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.feature.settings.notification.NotificationSettingMapper
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.util.GroupUtil
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot

import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Scheduler

import javax.inject.Inject
import okhttp3.internal.toImmutableList

@HiltViewModel
class GroupNotificationSettingsViewModel @Inject constructor(
    interactor: GroupNotificationSettingsInteractor,
    private val notificationSettingMapper: NotificationSettingMapper,
    @UiScheduler uiScheduler: Scheduler,
    @ComputationScheduler computationScheduler: Scheduler
) : CoViewModel<GroupNotificationSettingsAction, GroupNotificationSettingsResult, GroupNotificationSettingsState>(interactor) {

    /**
     * Set to true after the first initGroups call so repeated calls do not post the load actions
     * again; loadGroups itself has no such guard.
     */
    private var isInited = false

    /**
     * Starts in loading with an empty list and isLastPage true, so nothing asks for further pages
     * until a HasMoreChanged result reports more.
     */
    override fun getDefaultState(): GroupNotificationSettingsState = GroupNotificationSettingsState(
        items = emptyList(),
        isLoading = true,
        isLastPage = true,
        error = OneShot.empty(),
        title = ""
    )

    override fun stateReducer(): (GroupNotificationSettingsState, GroupNotificationSettingsResult) -> GroupNotificationSettingsState = { currentState, result ->
        when (result) {
            is GroupNotificationSettingsResult.ItemsLoaded -> {
                // A group is shown as IN_PROGRESS when its eid is in loadingInProgress; the pair's
                // second element is the collection type, which controls how the name is built.
                val groupNotificationItems = result.items.map { it.first.toNotificationUiModel(result.loadingInProgress.contains(it.first.eid), it.second) }
                // The header is added only when the all-groups status is non-null and there is at
                // least one item. For example, an empty result with status ENABLED gives an empty
                // list with no header. The header always goes at index 0.
                val allItems = if (result.groupsAllSelected.second != null && result.items.isNotEmpty()) {
                    val tempList = groupNotificationItems.toMutableList<GroupNotificationUiModel>()
                    tempList.add(0, result.groupsAllSelected.toNotificationHeaderUiModel(result.localizedGroupType))
                    tempList.toImmutableList()
                } else {
                    groupNotificationItems
                }

                // ItemsLoaded replaces the whole list rather than appending. isLoading is left
                // alone because LoadingStarted and LoadingFinished drive it separately.
                currentState.copy(items = allItems)
            }
            is GroupNotificationSettingsResult.LoadingStarted -> {
                currentState.copy(isLoading = true)
            }
            is GroupNotificationSettingsResult.LoadingFinished -> {
                currentState.copy(isLoading = false)
            }
            is GroupNotificationSettingsResult.HasMoreChanged -> {
                currentState.copy(isLastPage = !result.hasMore)
            }
            is GroupNotificationSettingsResult.Error -> {
                // Each error result replaces the previous wrapper in state.
                currentState.copy(error = OneShot(result.error))
            }
            // Enable and disable results leave state as is. Item statuses change in this reducer
            // only through ItemsLoaded.
            GroupNotificationSettingsResult.NotificationEnabled -> {
                currentState
            }
            GroupNotificationSettingsResult.NotificationDisabled -> {
                currentState
            }
            is GroupNotificationSettingsResult.TitleLoaded -> {
                currentState.copy(title = notificationSettingMapper.mapPageTitle(result.localizedGroupType))
            }
        }
    }

    /**
     * Only the first call loads; the flag is set even though it was already true.
     */
    fun initGroups(networkEid: String, groupsType: GroupsCollectionType) {
        if (!isInited) {
            loadGroups(networkEid, groupsType)
        }
        isInited = true
    }

    /**
     * Posts three actions in this order: title, subscription, then the first page at offset 0. An
     * empty searchQuery is the default.
     */
    fun loadGroups(networkEid: String, groupsType: GroupsCollectionType, searchQuery: String = "") {
        postAction(GroupNotificationSettingsAction.LoadTitle(networkEid, groupsType))
        postAction(GroupNotificationSettingsAction.Subscribe(networkEid, groupsType))
        postAction(GroupNotificationSettingsAction.LoadMore(networkEid, groupsType, 0, searchQuery))
    }

    /**
     * Loads more items
     *
     * @param groupsCollectionType item type for loading more
     * @param offset offset to load from
     */
    fun loadMore(networkEid: String, groupsCollectionType: GroupsCollectionType, offset: Int, searchQuery: String = "") {
        // The offset is passed through unchanged; the caller supplies the position of the next
        // page.
        postAction(GroupNotificationSettingsAction.LoadMore(networkEid, groupsCollectionType, offset, searchQuery))
    }

    /**
     * A tap inverts the current status, so ENABLED posts a disable and DISABLED posts an enable.
     * IN_PROGRESS and NEUTRAL post nothing for a single group.
     */
    fun configureNotification(networkEid: String, groupEid: String, currentStatus: GroupNotificationUiModel.NotificationStatus, type: GroupsCollectionType) {
        when (currentStatus) {
            GroupNotificationUiModel.NotificationStatus.ENABLED -> {
                postAction(GroupNotificationSettingsAction.DisableNotification(networkEid, groupEid, type))
            }
            GroupNotificationUiModel.NotificationStatus.DISABLED -> {
                postAction(GroupNotificationSettingsAction.EnableNotification(networkEid, groupEid, type))
            }
            GroupNotificationUiModel.NotificationStatus.IN_PROGRESS -> {
                // do nothing
            }
            GroupNotificationUiModel.NotificationStatus.NEUTRAL -> {

            }
        }
    }

    /**
     * For the header row, the current status is passed through unconverted in meaning and the
     * action handler decides the new value. Taps while IN_PROGRESS are ignored.
     */
    fun configureNotification(networkEid: String, type: GroupsCollectionType, currentStatus: GroupNotificationUiModel.NotificationStatus) {
        if (currentStatus != GroupNotificationUiModel.NotificationStatus.IN_PROGRESS) {
            postAction(GroupNotificationSettingsAction.ConfigureAllNotifications(networkEid, type, currentStatus.toModel()))
        }
    }

    /**
     * A one-to-one mapping between the UI and domain status enums. Both `when` expressions are
     * exhaustive, so a new constant must be added on both sides.
     */
    private fun GroupNotificationUiModel.NotificationStatus.toModel(): AllSelectedResult {
        return when (this) {
            GroupNotificationUiModel.NotificationStatus.ENABLED -> AllSelectedResult.ENABLED
            GroupNotificationUiModel.NotificationStatus.DISABLED -> AllSelectedResult.DISABLED
            GroupNotificationUiModel.NotificationStatus.IN_PROGRESS -> AllSelectedResult.IN_PROGRESS
            GroupNotificationUiModel.NotificationStatus.NEUTRAL -> AllSelectedResult.NEUTRAL
        }
    }

    private fun AllSelectedResult.toUiModel(): GroupNotificationUiModel.NotificationStatus {
        return when (this) {
            AllSelectedResult.NEUTRAL -> GroupNotificationUiModel.NotificationStatus.NEUTRAL
            AllSelectedResult.ENABLED -> GroupNotificationUiModel.NotificationStatus.ENABLED
            AllSelectedResult.DISABLED -> GroupNotificationUiModel.NotificationStatus.DISABLED
            AllSelectedResult.IN_PROGRESS -> GroupNotificationUiModel.NotificationStatus.IN_PROGRESS
        }
    }

    /**
     * second is dereferenced with !!, so callers must check it is non-null first, as stateReducer
     * does.
     */
    private fun Pair<GroupsCollectionType, AllSelectedResult?>.toNotificationHeaderUiModel(type: LocalizedGroupType?): GroupNotificationUiModel.GroupNotificationHeaderUiModel {
        return GroupNotificationUiModel.GroupNotificationHeaderUiModel(
            notificationStatus = second!!.toUiModel(),
            groupCollectionType = first,
            text = notificationSettingMapper.mapCollectionTypeToHeader(
                first,
                type
            )
        )
    }

    private fun GroupModel.toNotificationUiModel(isOperated: Boolean, groupsType: GroupsCollectionType): GroupNotificationUiModel.GroupNotificationItemUiModel {
        // In business-unit search results, the parent's name is prefixed. A parent named "Sales"
        // and a group named "North" give "Sales - North"; with no parent the name stays "North".
        val updatedName = if (groupsType == GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH) {
            val parent = this.parent?.let { "${it.name} - " } ?: ""
            parent + this.name
        } else {
            this.name
        }
        return GroupNotificationUiModel.GroupNotificationItemUiModel(
            groupEid = this.eid,
            name = updatedName,
            groupType = this.groupType,
            groupCollectionType = groupsType,
            avatar = GroupUtil.getEmblemUrlByGroupType(this),
            notificationStatus = when {
                // A pending operation takes precedence over the stored flag. Missing metadata or a
                // null flag counts as DISABLED.
                isOperated -> GroupNotificationUiModel.NotificationStatus.IN_PROGRESS
                this.endUserMetadata?.notificationsEnabled == true -> GroupNotificationUiModel.NotificationStatus.ENABLED
                else -> GroupNotificationUiModel.NotificationStatus.DISABLED
            }
        )
    }

}
