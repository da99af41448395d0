/*
 * Configures a user-list screen whose title and tabs depend on the kind of user collection being
 * shown. The caller binds a view, then calls setParameters, then initialize. initialize picks a
 * layout by collection type, builds a list of TabDescriptor values and passes them with the
 * network id to the view's configureLists. Afterwards, onTitleCountUpdated renames individual tabs
 * as counts arrive, updating both the view and the stored descriptors. The view is nullable, so
 * any call made after unbind reaches no view.
 */
package com.vallelix.ui.activities.users

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.usecase.GetMyGroupsUseCase
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import com.vallelix.usecase.StringProvider
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import java.text.NumberFormat

class UserListContainerPresenter(
    private val networkUseCase: GetNetworkUseCase,
    private val groupsUseCase: GetMyGroupsUseCase,
    private val groupTypesUseCase: GetGroupTypesUseCase,
    private val sharedStorageUtils: SharedStorageUtils,
    private val stringProvider: StringProvider,
    private val numberFormat: NumberFormat,
    private val logger: Logger
) {
    private var view: UserListContainerView? = null
    /**
     * Set only by setParameters, so calling initialize or onTitleCountUpdated first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var networkEid: String
    private lateinit var collectionType: UsersCollectionType
    private var parentEid: String? = null
    /**
     * Stays null until initialize runs and is kept so that onTitleCountUpdated can rename the
     * matching descriptor.
     */
    private var tabDescriptors: List<TabDescriptor>? = null
    private var isInitialized = false
    /**
     * Starting counts for the tab titles; a type missing from the map reads as 0.
     */
    private var tabTotals: Map<UsersCollectionType, Int> = emptyMap()

    fun bindView(view: UserListContainerView) {
        this.view = view
    }

    fun unbind() {
        view = null
    }

    fun setParameters(
        collectionType: UsersCollectionType,
        parentEid: String?,
        tabTotals: Map<UsersCollectionType, Int> = emptyMap()
    ) {
        // The !! throws a NullPointerException when storage holds no network id.
        this.networkEid = sharedStorageUtils.getNetworkEid()!!
        this.parentEid = parentEid
        this.collectionType = collectionType
        this.tabTotals = tabTotals
    }

    fun initialize() {
        // Repeated calls do nothing, even if setParameters changed the collection type in between.
        if (!isInitialized) {
            val title = getTitleByCollectionType()
            view?.setTitle(title)

            // Collection types not listed here, including TASK_NOT_COMPLETED, fall through to the
            // default layout.
            when (collectionType) {
                UsersCollectionType.NEWS_READERS -> configureReadersTab()
                UsersCollectionType.NEWS_ACKNOWLEDGERS -> configureAcknowledgersTab()
                UsersCollectionType.TASK_COMPLETED -> configureTaskAssigneesTabs()
                UsersCollectionType.LIKERS -> configureLikersTab()
                else -> configureDefaultTab()
            }

            isInitialized = true
        }
    }

    /**
     * The meaning of a tab index depends on the type. For readers, 0 is read and 1 is unread; for
     * tasks, 0 is not completed and 1 is completed, matching the order built in
     * configureTaskAssigneesTabs. Any index other than 0 gets the second title.
     */
    fun onTitleCountUpdated(tabIndex: Int, count: Int) {
        // in the case that the counters where not able to be retrieved, don't update any title
        if (count < 0) {
            return
        }

        // Reader and acknowledger counts go through numberFormat, so with a grouping locale 1234
        // may appear as "1,234". Task titles receive the raw Int.
        val newTitle: String = when (collectionType) {
            UsersCollectionType.NEWS_READERS -> if (tabIndex == 0) {
                stringProvider.getReadersReadCountTitle(numberFormat.format(count.toLong()))
            } else {
                stringProvider.getReadersUnreadCountTitle(numberFormat.format(count.toLong()))
            }
            UsersCollectionType.NEWS_ACKNOWLEDGERS -> if (tabIndex == 0) {
                stringProvider.getAcknowledgersCountTitle(numberFormat.format(count.toLong()))
            } else {
                stringProvider.getNotAcknowledgersCountTitle(numberFormat.format(count.toLong()))
            }
            UsersCollectionType.TASK_COMPLETED -> if (tabIndex == 0) {
                stringProvider.getNotCompletedTaskCountTitle(count)
            } else {
                stringProvider.getCompletedTaskCountTitle(count)
            }
            else -> return
        }

        view?.updateTabTitle(tabIndex, newTitle)
        // getOrNull ignores an index outside the list, while the view is still asked to update
        // that index above.
        val tabToUpdate = tabDescriptors?.getOrNull(tabIndex)
        tabToUpdate?.setName(newTitle)
    }

    private fun configureDefaultTab() {
        val network = networkUseCase.getNetwork(networkEid)
        // A null network also lands here, giving one unnamed tab with the tab bar hidden.
        if (network?.subscriptionType != NetworkResponse.Subscription.Type.ENTERPRISE) {
            tabDescriptors = listOf(TabDescriptor(collectionType, "", parentEid))
            view?.hideTabs()
        } else {
            var withMyUnit: TabDescriptor? = null
            // The number of business-unit groups decides the layout. With more than one group, a
            // "my organization" label is built from the group type name. With exactly one, that
            // group's name is used. With none, only the "all" tab remains and the tab bar is
            // hidden.
            val groups = groupsUseCase.getGroups(GROUP_TYPE_BUSINESS_UNIT)
            val withAll = TabDescriptor.ofNetwork(stringProvider.getAllLabel())

            when {
                groups.size > 1 -> {
                    view?.showTabs()
                    var name = groupTypesUseCase.getGroupTypeName(networkEid, GROUP_TYPE_BUSINESS_UNIT)
                    if (name == null) {
                        logger.report("Using fallback Group type name for group type businessUnit.")
                        name = GROUP_TYPE_BUSINESS_UNIT
                    }
                    withMyUnit = TabDescriptor.ofOrganization(stringProvider.getMyOrganizationLabel(name))
                }
                groups.isNotEmpty() -> {
                    view?.showTabs()
                    withMyUnit = TabDescriptor.ofOrganization(groups[0].name)
                }
                else -> view?.hideTabs()
            }

            // The unit tab comes first when present. For example, two business units give [my
            // organization, all], while zero give [all].
            tabDescriptors = withMyUnit?.let { listOf(it, withAll) } ?: listOf(withAll)
        }

        tabDescriptors?.let {
            view?.configureLists(networkEid, it)
        }
    }

    private fun configureReadersTab() {
        // The read tab starts with the stored total, while the unread tab starts with a plain
        // title until onTitleCountUpdated supplies a count.
        val totalNewsReads = tabTotals.getOrDefault(UsersCollectionType.NEWS_READERS, 0)
        val tabDescriptorsList = arrayOf(
            TabDescriptor.ofReadersWhoRead(
                stringProvider.getReadersReadCountTitle(numberFormat.format(totalNewsReads.toLong())),
                parentEid
            ),
            TabDescriptor.ofReadersWhoHaveNotRead(stringProvider.getUnreadTitle(), parentEid)
        )
        tabDescriptors = tabDescriptorsList.toList()
        view?.showTabs()
        tabDescriptors?.let {
            view?.configureLists(networkEid, it)
        }
    }

    private fun configureAcknowledgersTab() {
        // Same two-tab pattern as the readers layout: the acknowledged total goes into the first
        // title, and the second tab shows a plain title.
        val totalNewsAcks = tabTotals.getOrDefault(UsersCollectionType.NEWS_ACKNOWLEDGERS, 0)
        val tabDescriptorsList = arrayOf(
            TabDescriptor.ofReadersWhoAcknowledged(
                stringProvider.getAcknowledgersCountTitle(numberFormat.format(totalNewsAcks.toLong())),
                parentEid
            ),
            TabDescriptor.ofReadersWhoHaveNotAcknowledged(stringProvider.getNotAcknowledgersTitle(), parentEid)
        )
        tabDescriptors = tabDescriptorsList.toList()
        view?.showTabs()
        tabDescriptors?.let {
            view?.configureLists(networkEid, it)
        }
    }

    private fun configureTaskAssigneesTabs() {
        // Reads both the completed and not-completed totals, and lists not-completed first so that
        // tab index 0 matches onTitleCountUpdated.
        val totalTaskCompleted = tabTotals.getOrDefault(UsersCollectionType.TASK_COMPLETED, 0)
        val totalTaskNotCompleted = tabTotals.getOrDefault(UsersCollectionType.TASK_NOT_COMPLETED, 0)

        val tabDescriptorsList = arrayOf(
            TabDescriptor.ofAssigneesNotCompleted(
                stringProvider.getNotCompletedTaskCountTitle(totalTaskNotCompleted),
                parentEid
            ),
            TabDescriptor.ofAssigneesCompleted(
                stringProvider.getCompletedTaskCountTitle(totalTaskCompleted),
                parentEid
            )
        )
        tabDescriptors = tabDescriptorsList.toList()
        view?.showTabs()
        tabDescriptors?.let {
            view?.configureLists(networkEid, it)
        }
    }

    private fun configureLikersTab() {
        // One tab with an empty name and the tab bar hidden, so counts never rename it.
        tabDescriptors = listOf(
            TabDescriptor(
                collectionType,
                "",
                parentEid
            )
        )
        view?.hideTabs()
        tabDescriptors?.let {
            view?.configureLists(networkEid, it)
        }
    }

    private fun getTitleByCollectionType(): String = when (collectionType) {
        UsersCollectionType.NEWS_READERS -> stringProvider.getReadersTitle()
        UsersCollectionType.NEWS_ACKNOWLEDGERS -> stringProvider.getAcknowledgersTitle()
        UsersCollectionType.TASK_COMPLETED -> stringProvider.getTaskAssigneesTitle()
        UsersCollectionType.LIKERS -> stringProvider.getLikersTitle()
        else -> stringProvider.getPeopleTitle()
    }

    companion object {
        /**
         * Used as the group filter, as the key for looking up the type's display name, and as the
         * fallback name when that lookup returns null.
         */
        private const val GROUP_TYPE_BUSINESS_UNIT = "business_unit"
    }
}
