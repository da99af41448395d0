/*
 * Presents a screen that lists users in one or more tabs, with the tab set chosen by the
 * collection type. Callers must call setParameters before initialize, because initialize reads the
 * lateinit networkEid and collectionType. initialize sets the screen title, builds a list of
 * TabDescriptor, toggles tab visibility and passes the list to the view. Later,
 * onTitleCountUpdated rewrites a tab's title with a count and keeps the stored descriptors in
 * step. Every view call goes through a nullable reference, so calls made while unbound change
 * state but show nothing.
 */
package com.vallelix.feature.user.list

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.ui.activities.users.TabDescriptor
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.usecase.GetMyGroupsUseCase
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import com.vallelix.usecase.StringProvider
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import java.text.NumberFormat
import javax.inject.Inject

class UserListContainerPresenter @Inject constructor(
    private val networkUseCase: GetNetworkUseCase,
    private val groupsUseCase: GetMyGroupsUseCase,
    private val groupTypesUseCase: GetGroupTypesUseCase,
    private val sharedStorageUtils: SharedStorageUtils,
    private val stringProvider: StringProvider,
    private val numberFormat: NumberFormat,
    private val logger: Logger,
) {

    private var view: UserListContainerView? = null

    /**
     * Makes initialize run once per instance; later calls do nothing, even if setParameters has
     * since changed the inputs.
     */
    private var isInitialized = false
    /**
     * Reading this before setParameters throws UninitializedPropertyAccessException.
     */
    private lateinit var networkEid: String
    private var parentEid: String? = null
    private lateinit var collectionType: UsersCollectionType
    /**
     * Initial counts per collection type; a missing key is read as 0 by the configure methods.
     */
    private var tabTotals: Map<UsersCollectionType, Int> = emptyMap()
    /**
     * Null until initialize builds the tabs; it is kept so onTitleCountUpdated can rename the same
     * descriptor objects.
     */
    private var tabDescriptors: List<TabDescriptor>? = null

    fun bindView(view: UserListContainerView) {
        this.view = view
    }

    fun unbind() {
        view = null
    }

    /**
     * Also produces a Java overload without tabTotals, which then defaults to an empty map.
     */
    @JvmOverloads
    fun setParameters(
        collectionType: UsersCollectionType,
        parentEid: String?,
        tabTotals: Map<UsersCollectionType, Int> = emptyMap()
    ) {
        // Throws NullPointerException if shared storage holds no network eid.
        networkEid = sharedStorageUtils.networkEid!!
        this.parentEid = parentEid
        this.collectionType = collectionType
        this.tabTotals = tabTotals
    }

    fun initialize() {
        if (isInitialized) return

        val title = when (collectionType) {
            UsersCollectionType.LIKERS -> stringProvider.likersTitle
            UsersCollectionType.NEWS_READERS -> stringProvider.readersTitle
            UsersCollectionType.NEWS_ACKNOWLEDGERS -> stringProvider.acknowledgersTitle
            UsersCollectionType.TASK_COMPLETED -> stringProvider.taskAssigneesTitle
            else -> stringProvider.peopleTitle
        }
        view?.setTitle(title)

        when (collectionType) {
            UsersCollectionType.LIKERS -> configureLikersTab()
            UsersCollectionType.NEWS_READERS -> configureReadersTab()
            UsersCollectionType.NEWS_ACKNOWLEDGERS -> configureAcknowledgersTab()
            UsersCollectionType.TASK_COMPLETED -> configureTaskAssigneesTabs()
            else -> configureDefaultTab()
        }

        isInitialized = true
    }

    /**
     * Negative counts are ignored. Types without counted tabs return before touching the view. For
     * example, with NEWS_READERS, index 1 and count 1200, the count is formatted by numberFormat
     * and passed to the unread title.
     */
    fun onTitleCountUpdated(index: Int, count: Int) {
        if (count < 0) return

        val formattedCount = numberFormat.format(count)
        val title = when (collectionType) {
            UsersCollectionType.NEWS_READERS ->
                if (index == 0) stringProvider.getReadersReadCountTitle(formattedCount)
                else stringProvider.getReadersUnreadCountTitle(formattedCount)
            UsersCollectionType.NEWS_ACKNOWLEDGERS ->
                if (index == 0) stringProvider.getAcknowledgersCountTitle(formattedCount)
                else stringProvider.getNotAcknowledgersCountTitle(formattedCount)
            // Task titles take the raw Int, not the formatted string. Index 0 is the not-completed
            // tab, matching the order built in configureTaskAssigneesTabs.
            UsersCollectionType.TASK_COMPLETED ->
                if (index == 0) stringProvider.getNotCompletedTaskCountTitle(count)
                else stringProvider.getCompletedTaskCountTitle(count)
            else -> return
        }

        view?.updateTabTitle(index, title)
        // Only indexes below the list size rename a descriptor; the name is changed in place, so
        // the stored list matches what the view shows.
        tabDescriptors?.takeIf { index < it.size }?.get(index)?.run { name = title }
    }

    private fun configureDefaultTab() {
        val network = networkUseCase.getNetwork(networkEid)
        // A null network counts as non-enterprise, giving a single untitled tab with the tab strip
        // hidden.
        tabDescriptors = if (network?.subscriptionType != NetworkResponse.Subscription.Type.ENTERPRISE) {
            listOf(TabDescriptor(collectionType = collectionType, name = "", parentEid = parentEid))
                .also { view?.hideTabs() }
        } else {
            val listGroupType = "business_unit"
            // Only groups of the business_unit type decide the organization tab.
            val myGroups = groupsUseCase.getGroups(listGroupType)
            val allOrganizationsTabDescriptor = TabDescriptor.ofNetwork(stringProvider.allLabel)

            // More than one group gives a generic label built from the group type's name. Exactly
            // one group gives a tab named after that group. No groups means only the all tab, with
            // tabs hidden.
            val myOrganizationTabDescriptor = when {
                myGroups.size > 1 -> {
                    view?.showTabs()
                    // Falls back to the raw group type key when no display name is known
                    val myGroupsLabel = stringProvider.getMyOrganizationLabel(
                        groupTypesUseCase.getGroupTypeName(networkEid, listGroupType).also {
                            // A missing name is reported to the logger, and the raw type key is
                            // used as the label instead.
                            if (it == null) logger.report(
                                "Using fallback Group type name for group type businessUnit."
                            )
                        } ?: listGroupType
                    )
                    TabDescriptor.ofOrganization(myGroupsLabel)
                }
                myGroups.isNotEmpty() -> {
                    view?.showTabs()
                    TabDescriptor.ofOrganization(myGroups[0].name)
                }
                else -> null.also { view?.hideTabs() }
            }
            // When present, the organization tab comes before the all tab, so it sits at index 0.
            if (myOrganizationTabDescriptor == null) {
                listOf(allOrganizationsTabDescriptor)
            } else {
                listOf(
                    myOrganizationTabDescriptor,
                    allOrganizationsTabDescriptor
                )
            }
        }.also { view?.configureLists(networkEid, it) }
    }

    private fun configureReadersTab() {
        // The read tab shows a count from the start, defaulting to 0. The unread tab has a plain
        // title until onTitleCountUpdated gives it a count.
        val readCount = tabTotals[UsersCollectionType.NEWS_READERS] ?: 0
        tabDescriptors = listOf(
            TabDescriptor.ofReadersWhoRead(
                stringProvider.getReadersReadCountTitle(numberFormat.format(readCount)),
                parentEid
            ),
            TabDescriptor.ofReadersWhoHaveNotRead(stringProvider.unreadTitle, parentEid)
        )
        view?.showTabs()
        tabDescriptors?.run {
            view?.configureLists(networkEid, this)
        }
    }

    private fun configureAcknowledgersTab() {
        // Same two-tab pattern as readers: the acknowledged tab is counted, and the other stays
        // plain until updated.
        val ackCount = tabTotals[UsersCollectionType.NEWS_ACKNOWLEDGERS] ?: 0
        tabDescriptors = listOf(
            TabDescriptor.ofReadersWhoAcknowledged(
                stringProvider.getAcknowledgersCountTitle(numberFormat.format(ackCount)),
                parentEid
            ),
            TabDescriptor.ofReadersWhoHaveNotAcknowledged(stringProvider.notAcknowledgersTitle, parentEid)
        )
        view?.showTabs()
        tabDescriptors?.run {
            view?.configureLists(networkEid, this)
        }
    }

    private fun configureTaskAssigneesTabs() {
        // The not-completed count is read under TASK_NOT_COMPLETED, although the screen itself is
        // keyed by TASK_COMPLETED.
        val completeCount = tabTotals[UsersCollectionType.TASK_COMPLETED] ?: 0
        val notCompleteCount = tabTotals[UsersCollectionType.TASK_NOT_COMPLETED] ?: 0

        tabDescriptors = listOf(
            TabDescriptor.ofAssigneesNotCompleted(stringProvider.getNotCompletedTaskCountTitle(notCompleteCount), parentEid),
            TabDescriptor.ofAssigneesCompleted(stringProvider.getCompletedTaskCountTitle(completeCount), parentEid)
        )
        view?.showTabs()
        tabDescriptors?.run {
            view?.configureLists(networkEid, this)
        }
    }

    private fun configureLikersTab() {
        // Likers always get one untitled tab, with the tab strip hidden.
        tabDescriptors = listOf(TabDescriptor(collectionType = UsersCollectionType.LIKERS, name = "", parentEid = parentEid))
        view?.hideTabs()
        tabDescriptors?.run {
            view?.configureLists(networkEid, this)
        }
    }
}
