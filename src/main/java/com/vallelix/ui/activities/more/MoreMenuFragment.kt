/*
 * Shows the "more" screen: a profile header with a do-not-disturb toggle above a navigation menu
 * that mixes fixed items with entries built at runtime from MoreMenuState. onViewCreated reads the
 * current network id from shared storage and the network from the database, wires click listeners,
 * obtains the view models and subscribes, so networkEid must be set before initViewModel runs.
 * Each state the fragment receives as its own Observer redraws the header and rebuilds the dynamic
 * menu group. Taps are dispatched by item id to MoreMenuNavigationActivity intents, network
 * switching, logout, app launches or the intent stored on the item. DND state arrives from the
 * activity-scoped DndViewModel, and user toggles go back to it through a debounced listener.
 */
package com.vallelix.ui.activities.more

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.vallelix.api.GlideApp
import com.vallelix.extensions.ViewUtils
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.MenuItemEntryType
import com.vallelix.service.NavigationService
import com.vallelix.service.Status
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.menu.MenuRepository
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.SelectNetworkActivity
import com.vallelix.ui.activities.more.navigation.MoreMenuNavigationActivity
import com.vallelix.ui.activities.more.navigation.Navigation
import com.vallelix.ui.activities.profile.user.UserActivity
import com.vallelix.ui.fragments.settings.dnd.DndViewModel
import com.vallelix.ui.models.MenuItemUiModel
import com.vallelix.ui.navigation.NavigateToFileDownload
import com.vallelix.ui.navigation.NavigateToUser
import com.vallelix.ui.navigation.toIntent
import com.vallelix.ui.state.banners.BannerUiState
import com.vallelix.ui.view.Debouncer
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.SubmitStatusUseCase
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.DebounceCheckedListener
import com.vallelix.util.FontAwesome
import com.vallelix.util.PermissionUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nl.vallelix.vallelix.databinding.FragmentMoreBinding
import nl.vallelix.vallelix.databinding.LayoutBadgeBinding
import nl.vallelix.talpabackstage.R

/**
 * The fragment passes itself to observeUiState as the Observer of MoreMenuState, and onAttach
 * rejects any host context that is not a BridgeViewModel.
 */
class MoreMenuFragment : Fragment(), Observer<MoreMenuState> {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dbHandler: IDBHandler

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var fontAwesome: FontAwesome

    @Inject
    lateinit var navigationService: NavigationService

    @Inject
    lateinit var submitStatusUseCase: SubmitStatusUseCase

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    private lateinit var viewModel: MoreMenuViewModel

    private lateinit var dndViewModel: DndViewModel

    private lateinit var fragmentBridgeViewModel: FragmentBridgeViewModel

    /**
     * Set once in onViewCreated, then used for subscribing, refreshing, downloads and building
     * intents; onResume runs after onViewCreated, so it is set by then.
     */
    private lateinit var networkEid: String

    /**
     * When null, the Groups item does nothing and the Files item is hidden and ignored.
     */
    private var network: NetworkResponse? = null

    private lateinit var binding: FragmentMoreBinding

    /**
     * Maps each dynamic menu item id to its model and is replaced on every state, so the selection
     * fallback can tell legacy app entries from items that carry an intent.
     */
    private var mainMenuEntries: Map<Int, MenuItemUiModel> = emptyMap()

    /**
     * Injection runs before the type check; a host that is not a BridgeViewModel makes attach fail
     * with an exception, and super.onAttach is never reached.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        when (context) {
            is BridgeViewModel -> {
                super.onAttach(context)
            }
            else -> {
                throw RuntimeException("$TAG requires BridgeViewModel implementation")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoreBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion expects a selected network to be stored; if none is stored, this
        // throws.
        networkEid = sharedStorageUtils.getNetworkEid()!!
        network = dbHandler.getNetwork(networkEid)

        // Order matters: initViewModel subscribes with networkEid, and onUpdateRequired uses
        // fragmentBridgeViewModel, which initViewModel creates.
        initView()
        initViewModel()
        onUpdateRequired()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, for example after returning from a destination activity, so
        // items and badge counts are reloaded.
        viewModel.refreshMenu(networkEid)
    }

    /**
     * Each state rebuilds the whole view. Files shows only when both the state flag is set and the
     * network has a non-blank root folder, so a flag of true with rootFolderEid "" still hides it.
     */
    override fun onChanged(state: MoreMenuState?) {
        state ?: return

        updateHeader(state.userProfile)

        val menu = binding.navigationView.menu
        initDynamicMenuItems(menu, state)
        updateSkeletonVisibility(state)
        ViewUtils.setVisible(binding.navigationView, state.menuItems.isNotEmpty())
        updateMenuItemVisibility(MenuRepository.MenuItems.ORGANIZATION.uiId, state.isOrganizationItemVisible)
        updateMenuItemVisibility(MenuRepository.MenuItems.EVENTS.uiId, state.isEventsItemVisible)
        val uiId = MenuRepository.MenuItems.FILES.uiId
        val isFilesItemVisible = state.isFilesItemVisible && !network?.rootFolderEid.isNullOrBlank()
        updateMenuItemVisibility(uiId, isFilesItemVisible)

        (state.navigateTo.get(state) as? NavigateToUser)?.let {
            navigateToProfile(it.userEid)
        }
        state.askForStoragePermission.get(state)?.also {
            PermissionUtil.ensureStoragePermission(activity)
        }
        // The snackbar is skipped when the fragment has no view.
        state.showSnackbar.get(state)?.also {
            view?.also { view ->
                Snackbar.make(view, it, BaseTransientBottomBar.LENGTH_SHORT).show()
            }
        }
    }

    private fun initView() {
        with(binding) {
            moreMenuHeader.coverCardView.setOnClickListener {
                viewModel.openProfile()
            }
            moreMenuHeader.settingsButton.setOnClickListener {
                showSettingsFragment()
            }
            // Returns true for every item, which NavigationView treats as handled and shows as
            // selected.
            navigationView.setNavigationItemSelectedListener {
                handleNavigationItemSelected(it)
                true
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelProviderFactory)[MoreMenuViewModel::class.java]
        // DND and bridge view models are scoped to the activity, so other fragments of the same
        // activity share them.
        dndViewModel = ViewModelProvider(requireActivity(), viewModelProviderFactory)[DndViewModel::class.java]
        fragmentBridgeViewModel = ViewModelProvider(requireActivity(), viewModelProviderFactory)[FragmentBridgeViewModel::class.java]

        // The menu state is observed with the fragment as lifecycle owner, while DND uses
        // viewLifecycleOwner.
        viewModel.observeUiState(this, this)
        viewModel.subscribe(networkEid)
        dndViewModel.observeUiState(viewLifecycleOwner, dndObserver)
        // Registers the debouncer with the fragment lifecycle so it gets the fragment's lifecycle
        // events.
        lifecycle.addObserver(dndCheckedListener.getDebouncer())
    }

    private fun handleNavigationItemSelected(item: MenuItem) {
        when (item.itemId) {
            MenuRepository.MenuItems.FEATURED.uiId -> showFeaturedFragment()
            MenuRepository.MenuItems.FILES.uiId -> showNetworkFilesFragment(network)
            MenuRepository.MenuItems.PEOPLE.uiId -> showUserListFragment()
            MenuRepository.MenuItems.GROUPS.uiId -> showGroupListFragment(network)
            MenuRepository.MenuItems.EVENTS.uiId -> showEventsListFragment()
            MenuRepository.MenuItems.ORGANIZATION.uiId -> showOrganizationFragment()
            // Marks the user Offline before opening network selection with request code 3.
            R.id.drawer_networks -> {
                submitStatusUseCase.execute(SubmitStatusUseCase.UserStatus.Offline())
                startActivityForResult(SelectNetworkActivity.getStartIntent(requireActivity(), false, false), 3)
            }
            R.id.drawer_about -> showAboutFragment()
            R.id.drawer_logout -> navigationService.logOut()
            else -> {
                // Legacy external app entries open through navigationService; any other dynamic
                // entry uses the intent that addMenuItem stored on the item.
                val menuItemEntry = mainMenuEntries[item.itemId]
                if (menuItemEntry is MenuItemUiModel.LegacyExternalAppEntry) {
                    loadApp(menuItemEntry)
                } else {
                    navigateDeepLink(item.intent)
                }
            }
        }
    }

    private fun navigateDeepLink(intent: Intent) {
        requireContext().startActivityOrInform(intent)
    }

    /**
     * Opens the app entry, then logs an analytics click event carrying its appId.
     */
    private fun loadApp(menuItemEntry: MenuItemUiModel.LegacyExternalAppEntry) {
        navigationService.navigateToApp(requireActivity(), networkEid, menuItemEntry.appEntry, menuItemEntry.title)
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                name = "Click menu item: App",
                extraData = mapOf("appId" to menuItemEntry.appEntry.appId)
            )
        )
    }

    private fun showAboutFragment() {
        startActivity(MoreMenuNavigationActivity.getIntentForItem(requireContext(), Navigation.About))
    }

    private fun showSettingsFragment() {
        startActivity(MoreMenuNavigationActivity.getIntentForItem(requireContext(), Navigation.Settings))
    }

    private fun showOrganizationFragment() {
        startActivity(MoreMenuNavigationActivity.getIntentForItem(requireContext(), Navigation.Organization))
    }

    private fun showEventsListFragment() {
        startActivity(MoreMenuNavigationActivity.getIntentForItem(requireContext(), Navigation.Events))
    }

    /**
     * The access_network_groups permission picks the basic groups screen over the external-user
     * one; with no network, nothing opens.
     */
    private fun showGroupListFragment(network: NetworkResponse?) {
        network ?: return

        if (network.hasPermission("access_network_groups")) {
            showBasicGroupsFragment()
        } else {
            showExternalUserGroupsFragment()
        }
    }

    private fun showExternalUserGroupsFragment() {
        startActivity(MoreMenuNavigationActivity.getIntentForItem(requireContext(), Navigation.ExternalUserGroups))
    }

    private fun showBasicGroupsFragment() {
        startActivity(MoreMenuNavigationActivity.getIntentForItem(requireContext(), Navigation.BasicGroups))
    }

    private fun showUserListFragment() {
        startActivity(MoreMenuNavigationActivity.getIntentForItem(requireContext(), Navigation.People))
    }

    private fun showNetworkFilesFragment(network: NetworkResponse?) {
        // Repeats the visibility check from onChanged: a null network or a blank root folder such
        // as " " returns without opening anything.
        val rootFolderEid = network?.rootFolderEid.takeUnless { it.isNullOrBlank() } ?: return
        startActivity(MoreMenuNavigationActivity.getIntentForItem(requireContext(), Navigation.Files(rootFolderEid)))
    }

    private fun showFeaturedFragment() {
        startActivity(MoreMenuNavigationActivity.getIntentForItem(requireContext(), Navigation.Featured))
    }

    /**
     * The shimmer skeleton runs only while the menu list is empty, the inverse of the navigation
     * view's visibility set in onChanged.
     */
    private fun updateSkeletonVisibility(state: MoreMenuState) {
        if (state.menuItems.isEmpty()) {
            binding.shimmerSkeletonLayout.startShimmer()
        } else {
            binding.shimmerSkeletonLayout.stopShimmer()
        }
        ViewUtils.setVisible(binding.shimmerSkeletonLayout, state.menuItems.isEmpty())
    }

    /**
     * If the header background fails, Glide falls back to a request for the default background URL
     * when one exists. The network name shows only when more than one network is stored. Ending
     * with requestLocalDnd means every state emission also refreshes the DND view through
     * dndObserver.
     */
    private fun updateHeader(state: UserProfileUiModel) {
        val placeholderHeaderBackgroundRequest = state.defaultHeaderBackgroundUrl
            ?.let { url -> GlideApp.with(this).load(url) }
        GlideApp
            .with(this)
            .load(state.headerBackgroundUrl)
            .error(placeholderHeaderBackgroundRequest)
            .into(binding.moreMenuHeader.headerBackground)

        GlideApp
            .with(this)
            .load(state.avatarUrl)
            .circleCrop()
            .into(binding.moreMenuHeader.avatarView.avatarImage)

        binding.moreMenuHeader.userNameLabel.text = state.fullName
        binding.moreMenuHeader.jobDescriptionLabel.text = state.jobTitle
        if (sharedStorageUtils.getNetworkCount() > 1) {
            binding.moreMenuHeader.networkNameLabel.visibility = View.VISIBLE
            binding.moreMenuHeader.networkNameLabel.text = state.networkName
        } else {
            binding.moreMenuHeader.networkNameLabel.visibility = View.GONE
        }
        dndViewModel.requestLocalDnd()
    }

    /**
     * findItem returns null for ids missing from the menu, in which case nothing changes.
     */
    private fun updateMenuItemVisibility(menuItemId: Int, isVisible: Boolean) {
        binding.navigationView.menu.findItem(menuItemId)?.isVisible = isVisible
    }

    /**
     * Removes the whole dynamic group before adding items again, so repeated states do not
     * duplicate entries; every item is added with order 0, so items appear in map iteration order.
     */
    private fun initDynamicMenuItems(menu: Menu, state: MoreMenuState) {
        mainMenuEntries = state.menuItems

        menu.removeGroup(MENU_GROUP_ID)

        state.menuItems.forEach {
            addMenuItem(menu, it.key, it.value, state.badgeCountMap)
        }
    }

    /**
     * Badge text caps at MAX_BADGE_COUNT: 5 gives "5", 99 gives "99", 150 gives "99+". A missing
     * or zero count clears the action view, so a recycled item loses an old badge.
     */
    private fun addMenuItem(menu: Menu, itemId: Int, menuItemUiModel: MenuItemUiModel, badgeCountMap: Map<MenuItemEntryType, Int>) {
        with(menuItemUiModel) {
            val badgeCount = badgeCountMap[menuItemEntryType] ?: 0
            val menuItem = menu.add(MENU_GROUP_ID, itemId, 0, title)

            if (badgeCount > 0) {
                val badgeCountText: String =
                    if (badgeCount > MAX_BADGE_COUNT) MAX_BADGE_COUNT_TEXT
                    else badgeCount.toString()
                val badgeBinding = LayoutBadgeBinding.inflate(layoutInflater)
                badgeBinding.badgeCount.setLetters(badgeCountText)
                menuItem.actionView = badgeBinding.root
            } else {
                menuItem.actionView = null
            }

            if (this is MenuItemUiModel.MenuItemWithUri) {
                val isAppCall = this is MenuItemUiModel.MenuItemAppEntry
                // Turns the model's uri into an android.net.Uri through its string form; isAppCall
                // is true only for MenuItemAppEntry.
                val uri = Uri.parse(uri.toString())
                menuItem.intent = MoreMenuNavigationActivity.getIntentForUri(requireContext(), uri, isAppCall)
            }

            if (this is MenuItemUiModel.InternalDestinationEntry) {
                // File downloads get a click listener that starts the download through the view
                // model instead of an intent; other internal destinations get an intent for this
                // network.
                if (navigateTo is NavigateToFileDownload) {
                    menuItem.setOnMenuItemClickListener {
                        viewModel.downloadFile(networkEid, navigateTo.eid)
                        true
                    }
                } else {
                    menuItem.intent = navigateTo.toIntent(requireContext(), networkEid)
                }
            }

            when (val uiMenuIcon = icon) {
                is MenuItemUiModel.MenuIcon.UrlIcon -> {
                    // Loads a URL icon as a bitmap into the menu item, showing the placeholder
                    // until it is ready; onLoadCleared switches back to the placeholder because
                    // Glide may reuse the bitmap once the load is cleared.
                    Glide.with(this@MoreMenuFragment)
                        .asBitmap()
                        .load(uiMenuIcon.url)
                        .placeholder(getMenuItemIconPlaceholder())
                        .error(getMenuItemIconPlaceholder())
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                menuItem.icon = BitmapDrawable(resources, resource)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                menuItem.icon = getMenuItemIconPlaceholder()
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                menuItem.icon = getMenuItemIconPlaceholder()
                            }
                        })
                }
                is MenuItemUiModel.MenuIcon.ResourceIcon -> {
                    menuItem.setIcon(uiMenuIcon.resourceId)
                }
                is MenuItemUiModel.MenuIcon.UnicodeIcon -> {
                    menuItem.icon = getMenuItemIconByUnicode(uiMenuIcon.unicode)
                }
                is MenuItemUiModel.MenuIcon.FontAwesomeIcon -> {
                    menuItem.icon = getMenuItemIconByName(uiMenuIcon.name)
                }
                is MenuItemUiModel.MenuIcon.NoIcon -> {
                    menuItem.icon = getMenuItemIconPlaceholder()
                }
            }
        }
    }

    private fun getMenuItemIconByUnicode(icon: String): Drawable {
        return fontAwesome.createDrawableFromUnicode(icon, ICON_DP_SIZE, ICON_TEXT_SIZE)
    }

    private fun getMenuItemIconByName(icon: String): Drawable {
        return fontAwesome.createDrawableFromName(icon, ICON_DP_SIZE, ICON_TEXT_SIZE)
    }

    /**
     * The placeholder is the circle glyph from a string resource, used for NoIcon and for failed
     * or cleared URL loads.
     */
    private fun getMenuItemIconPlaceholder(): Drawable {
        val fontAwesomeCircleIcon = getString(R.string.fa_circle_solid)
        return getMenuItemIconByUnicode(fontAwesomeCircleIcon)
    }

    private fun navigateToProfile(userEid: String) {
        startActivity(UserActivity.getStartIntent(requireActivity(), networkEid, userEid))
    }

    /**
     * Ignores banner states other than DND.
     */
    private val dndObserver = Observer<BannerUiState> { state ->
        if (state is BannerUiState.DndUiState) {
            onDndChanged(state)
        }
    }

    private fun onDndChanged(state: BannerUiState.DndUiState) {
        // A null dnd leaves the header unchanged.
        val isDndActive = state.dnd?.dndEnabled ?: return
        updateDndView(isDndActive)
    }

    /**
     * Created with the fragment instance; requireContext is only called when the debouncer
     * activates. The debounced part sends the new status with the device's 24-hour setting, and
     * the lambda updates the header with the checked value; null input is ignored.
     */
    private val dndCheckedListener: DebounceCheckedListener = DebounceCheckedListener(
        object : Debouncer<Boolean>() {
            override fun onActivated(input: Boolean?) {
                val dndStatus = input ?: return
                val is24HourView = DateFormat.is24HourFormat(requireContext())
                dndViewModel.setDndStatus(dndStatus, is24HourView)
            }
        },
        { isChecked ->
            updateDndView(isChecked)
        }
    )

    private fun updateDndView(isChecked: Boolean) {
        val dndHeaderText = if (isChecked) {
            getString(R.string.DO_NOT_DISTURB_SHORT_ON)
        } else {
            getString(R.string.DO_NOT_DISTURB_SHORT_OFF)
        }
        binding.moreMenuHeader.dndStatusCheckBox.text = dndHeaderText

        // Detach the listener so setting the state here is not reported as a user change
        binding.moreMenuHeader.dndStatusCheckBox.setOnCheckedChangeListener(null)
        binding.moreMenuHeader.dndStatusCheckBox.isChecked = isChecked
        binding.moreMenuHeader.dndStatusCheckBox.setOnCheckedChangeListener(dndCheckedListener)

        // The avatar presence is always drawn as Online, with the DND flag passed alongside.
        binding.moreMenuHeader.avatarView.updatePresenceState(Status.Online, isChecked)
    }

    /**
     * Sends the toolbar setup for moreMenuScreen: empty title, no FAB and no logout button. It
     * needs fragmentBridgeViewModel, so a call before initViewModel throws
     * UninitializedPropertyAccessException.
     */
    fun onUpdateRequired() {
        val activityConfiguration = ActivityConfiguration(
            title = "",
            toolbarNetworkLogoSize = 4f,
            fabState = FabState.NONE,
            isForUnread = false,
            hasLogoutButton = false
        )
        fragmentBridgeViewModel.updateActivityConfiguration(R.id.moreMenuScreen, activityConfiguration)
    }

    companion object {
        const val ICON_DP_SIZE = 24f
        const val ICON_TEXT_SIZE = 48f

        private const val MAX_BADGE_COUNT = 99
        private const val MAX_BADGE_COUNT_TEXT = "99+"

        /**
         * Group id shared by all dynamic entries, so initDynamicMenuItems can remove them in one
         * call without touching fixed items.
         */
        const val MENU_GROUP_ID = R.id.entries_menu_group

        /**
         * Used in the onAttach exception message.
         */
        @JvmField
        val TAG: String = MoreMenuFragment::class.java.simpleName
    }
}
