/*
 * Draws the more tab from MoreMenuViewModel states. Each state redraws the profile header,
 * rebuilds the dynamic menu group with badges, icons and intents, sets the built-in entries'
 * visibility, and runs any pending navigation, storage permission request or error. The
 * do-not-disturb checkbox follows the activity-scoped DndViewModel and writes back to it. Taps are
 * dispatched by menu id in onItemSelected, and unknown ids are looked up among the dynamic entries
 * of the last state. The view model is subscribed once per view and asked for a menu refresh on
 * every resume.
 */
package com.vallelix.feature.moremenu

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
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.vallelix.dagger.components.SingletonComponentEntryPoint
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity
import com.vallelix.feature.moremenu.navigation.Navigation
import com.vallelix.feature.settings.dnd.DndViewModel
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.module.data.model.domain.MenuItemEntryType
import com.vallelix.service.Status
import com.vallelix.storage.repository.menu.MenuRepository
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.SelectNetworkActivity
import com.vallelix.ui.models.MenuItemUiModel
import com.vallelix.ui.navigation.NavigateToFileDownload
import com.vallelix.ui.navigation.NavigateToFilePreview
import com.vallelix.ui.navigation.NavigateToUser
import com.vallelix.ui.navigation.toIntent
import com.vallelix.ui.state.banners.BannerUiState
import com.vallelix.ui.view.FabState
import com.vallelix.feature.filepreview.FilePreviewActivity
import com.vallelix.util.FontAwesome
import com.vallelix.util.PermissionUtil
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentMoreBinding
import nl.vallelix.vallelix.databinding.LayoutBadgeBinding
import nl.vallelix.talpabackstage.R

/**
 * The more tab: the user's profile card with the do-not-disturb switch, the network's menu with
 * badge counts, and the built-in entries (people, groups, files, events, organization), plus
 * switching network, about and logging out.
 */
@AndroidEntryPoint(Fragment::class)
class MoreMenuFragment : Hilt_MoreMenuFragment() {

    /**
     * Scoped to this fragment, while the DND and bridge view models are shared with the activity.
     */
    private val viewModel: MoreMenuViewModel by viewModels()
    private val dndViewModel: DndViewModel by activityViewModels()
    private val fragmentBridgeViewModel: FragmentBridgeViewModel by activityViewModels()

    private val binding by ViewBindingDelegate(FragmentMoreBinding::inflate)

    /**
     * Lazy because the context is only available once the fragment is attached.
     */
    private val singletonEntryPoint by lazy {
        EntryPoints.get(requireContext().applicationContext, SingletonComponentEntryPoint::class.java)
    }
    /**
     * Lazy for the same reason; it draws every icon given by name or unicode, and the placeholder.
     */
    private val fontAwesome by lazy { FontAwesome(requireContext()) }

    /**
     * Set in onViewCreated before any state is observed, so render and the click handlers can use
     * it.
     */
    private lateinit var networkEid: String
    /**
     * Read once per view; it also guards opening files in onItemSelected.
     */
    private var rootFolderEid: String? = null
    private var canSeeOrganization = false
    private var canSeeFiles = false
    private var canSeeEvents = false

    /** The dynamic entries of the last state, by menu item id. */
    private var menuEntries: Map<Int, MenuItemUiModel> = emptyMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The main screen only shows this tab with a network stored.
        networkEid = singletonEntryPoint.sharedStorageUtils().getNetworkEid()!!
        // A network missing from the database leaves this null, which hides files.
        rootFolderEid = singletonEntryPoint.dbHandler().getNetwork(networkEid)?.rootFolderEid

        with(binding) {
            // Tapping the profile card asks the view model to open the profile; the navigation
            // comes back in a later state.
            moreMenuHeader.coverCardView.setOnClickListener { viewModel.openProfile() }
            moreMenuHeader.settingsButton.setOnClickListener { open(Navigation.Settings) }
            navigationView.setNavigationItemSelectedListener {
                // Returning true marks the tapped item as selected.
                onItemSelected(it)
                true
            }
        }

        viewModel.observeUiState(viewLifecycleOwner) { render(it) }
        viewModel.subscribe(networkEid)
        // Only a DndUiState with a known dndEnabled reaches the checkbox; other banner states are
        // ignored.
        dndViewModel.observeUiState(viewLifecycleOwner) { state ->
            (state as? BannerUiState.DndUiState)?.dnd?.dndEnabled?.let { updateDndView(it) }
        }
        dndViewModel.requestLocalDnd()

        // Reports this screen's configuration to the host activity through the shared bridge view
        // model.
        fragmentBridgeViewModel.updateActivityConfiguration(
            R.id.moreMenuScreen,
            ActivityConfiguration("", 4f, FabState.NONE),
        )
    }

    override fun onResume() {
        super.onResume()
        // Badges and entries may have changed on other screens.
        viewModel.refreshMenu(networkEid)
    }

    /**
     * Runs for every state, so each step redraws from scratch: the header is loaded again and the
     * dynamic group is rebuilt.
     */
    private fun render(state: MoreMenuState) {
        updateHeader(state.userProfile)
        canSeeOrganization = state.canSeeOrganization
        canSeeFiles = state.canSeeFiles
        canSeeEvents = state.canSeeEvents

        val menu = binding.navigationView.menu
        // Kept so onEntrySelected can find the entry behind a tapped id.
        menuEntries = state.menuItems
        // The dynamic group is rebuilt on each state, so removed entries disappear.
        menu.removeGroup(R.id.entries_menu_group)
        state.menuItems.forEach { (itemId, item) -> addMenuItem(menu, itemId, item, state.badgeCountMap) }
        // Applied after the rebuild; an id the menu lacks is skipped, because findItem returns
        // null for it.
        updateVisibility(menu, MenuRepository.MenuItems.ORGANIZATION.uiId, state.canSeeOrganization)
        updateVisibility(menu, MenuRepository.MenuItems.EVENTS.uiId, state.canSeeEvents)
        // Files also need a root folder in the network.
        updateVisibility(menu, MenuRepository.MenuItems.FILES.uiId, state.canSeeFiles && !rootFolderEid.isNullOrBlank())

        // Exactly one of the skeleton and the menu shows.
        val isLoading = state.menuItems.isEmpty()
        binding.shimmerSkeletonLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.navigationView.visibility = if (isLoading) View.GONE else View.VISIBLE
        // The shimmer animates only while the skeleton is visible.
        if (isLoading) binding.shimmerSkeletonLayout.startShimmer() else binding.shimmerSkeletonLayout.stopShimmer()

        // User and file preview targets have their own start intents; any other target goes
        // through toIntent, and a null intent opens nothing.
        state.navigateTo.get(state)?.let { navigateTo ->
            when (navigateTo) {
                is NavigateToUser -> startActivity(UserActivity.getStartIntent(requireContext(), networkEid, navigateTo.userEid))
                is NavigateToFilePreview -> startActivity(
                    FilePreviewActivity.getStartIntent(requireContext(), navigateTo.fileUrl, navigateTo.fileName, navigateTo.mimeType, navigateTo.networkEid),
                )
                else -> navigateTo.toIntent(requireContext(), networkEid)?.let { requireContext().startActivityOrInform(it) }
            }
        }
        // A pending permission request asks the activity for storage access; a pending error goes
        // to ErrorHandler.
        state.permissionNeeded.get(state)?.let { PermissionUtil.ensureStoragePermission(requireActivity()) }
        state.error.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
    }

    /**
     * Glide requests are tied to this fragment, so they are dropped when it is destroyed.
     */
    private fun updateHeader(profile: UserProfileUiModel) {
        with(binding.moreMenuHeader) {
            // If the header image fails, the default header loads instead; with no default URL, no
            // fallback is set.
            val fallback = profile.defaultHeaderBackgroundUrl?.let { Glide.with(this@MoreMenuFragment).load(it) }
            Glide.with(this@MoreMenuFragment).load(profile.headerBackgroundUrl).error(fallback).into(headerBackground)
            Glide.with(this@MoreMenuFragment).load(profile.avatarUrl).circleCrop().into(avatarView.avatarImage)
            userNameLabel.text = profile.fullName
            jobDescriptionLabel.text = profile.jobTitle
            // The network is named only for users of several networks.
            val showNetwork = singletonEntryPoint.sharedStorageUtils().getNetworkCount() > 1
            networkNameLabel.visibility = if (showNetwork) View.VISIBLE else View.GONE
            networkNameLabel.text = profile.networkName
        }
    }

    private fun updateVisibility(menu: Menu, itemId: Int, isVisible: Boolean) {
        menu.findItem(itemId)?.isVisible = isVisible
    }

    /**
     * Every entry is added with order 0, so entries keep the order in which they are added. The
     * badge comes from the entry's type: 150 new tasks shows "99+", 7 shows "7", and 0 or no count
     * shows no badge.
     */
    private fun addMenuItem(menu: Menu, itemId: Int, item: MenuItemUiModel, badgeCounts: Map<MenuItemEntryType, Int>) {
        val menuItem = menu.add(R.id.entries_menu_group, itemId, 0, item.title)
        val badgeCount = badgeCounts[item.menuEntryType] ?: 0
        menuItem.actionView = if (badgeCount > 0) {
            LayoutBadgeBinding.inflate(layoutInflater).also {
                it.badgeCount.setLetters(if (badgeCount > MAX_BADGE_COUNT) "$MAX_BADGE_COUNT+" else badgeCount.toString())
            }.root
        } else {
            null
        }

        // Uri entries open through MoreMenuNavigationActivity, which is told whether the item is
        // an app entry; internal destinations carry the intent from toIntent. Other kinds get no
        // intent and are handled in onEntrySelected.
        when (item) {
            is MenuItemUiModel.MenuItemWithUri -> menuItem.intent = MoreMenuNavigationActivity.getIntentForUri(
                requireContext(),
                Uri.parse(item.uri.toString()),
                item is MenuItemUiModel.MenuItemAppEntry,
            )
            is MenuItemUiModel.InternalDestinationEntry -> menuItem.intent = item.navigateTo.toIntent(requireContext(), networkEid)
            else -> Unit
        }

        // Every kind of icon ends up as a drawable; an entry without an icon gets the placeholder.
        when (val icon = item.icon) {
            is MenuItemUiModel.MenuIcon.UrlIcon -> loadUrlIcon(menuItem, icon.url)
            is MenuItemUiModel.MenuIcon.ResourceIcon -> menuItem.setIcon(icon.resourceId)
            is MenuItemUiModel.MenuIcon.UnicodeIcon ->
                menuItem.icon = fontAwesome.createDrawableFromUnicode(icon.unicode, ICON_DP_SIZE, ICON_TEXT_SIZE)
            is MenuItemUiModel.MenuIcon.FontAwesomeIcon ->
                menuItem.icon = fontAwesome.createDrawableFromName(icon.name, ICON_DP_SIZE, ICON_TEXT_SIZE)
            MenuItemUiModel.MenuIcon.NoIcon -> menuItem.icon = iconPlaceholder()
        }
    }

    /**
     * The item has no icon until the bitmap arrives; a failed load shows the placeholder.
     */
    private fun loadUrlIcon(menuItem: MenuItem, url: String) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    menuItem.icon = BitmapDrawable(resources, resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    menuItem.icon = iconPlaceholder()
                }

                // The bitmap may be recycled once cleared, so the item no longer refers to it.
                override fun onLoadCleared(placeholder: Drawable?) {
                    menuItem.icon = iconPlaceholder()
                }
            })
    }

    private fun iconPlaceholder(): Drawable =
        fontAwesome.createDrawableFromUnicode(getString(R.string.fa_circle_solid), ICON_DP_SIZE, ICON_TEXT_SIZE)

    /**
     * Built-in ids are checked first, and every other id is taken as a dynamic entry. Files does
     * nothing when the root folder is null or blank.
     */
    private fun onItemSelected(item: MenuItem) {
        when (item.itemId) {
            MenuRepository.MenuItems.FEATURED.uiId -> open(Navigation.Featured)
            MenuRepository.MenuItems.PEOPLE.uiId -> open(Navigation.People)
            MenuRepository.MenuItems.EVENTS.uiId -> open(Navigation.Events)
            MenuRepository.MenuItems.ORGANIZATION.uiId -> open(Navigation.Organization)
            MenuRepository.MenuItems.GROUPS.uiId -> openGroups()
            MenuRepository.MenuItems.FILES.uiId -> rootFolderEid?.takeUnless { it.isBlank() }?.let { open(Navigation.Files(it)) }
            R.id.drawer_networks -> singletonEntryPoint.navigationService().openSelectNetworkActivity(requireContext(), false)
            R.id.drawer_about -> open(Navigation.About)
            R.id.drawer_logout -> singletonEntryPoint.navigationService().logOut()
            else -> onEntrySelected(item)
        }
    }

    /**
     * Looks up the entry kept by the last render; an id not found there falls to the last branch
     * and starts the item's intent if it has one.
     */
    private fun onEntrySelected(item: MenuItem) {
        when (val entry = menuEntries[item.itemId]) {
            is MenuItemUiModel.LegacyExternalAppEntry ->
                singletonEntryPoint.navigationService().navigateToApp(requireActivity(), networkEid, entry.appEntry, entry.title)
            is MenuItemUiModel.InternalDestinationEntry -> {
                // A file link is opened once the file is known.
                val navigateTo = entry.navigateTo
                // The view model is asked for the file instead of starting the item's intent; the
                // navigation or error comes back in a later state.
                if (navigateTo is NavigateToFileDownload) {
                    viewModel.previewFile(networkEid, navigateTo.fileEid)
                } else {
                    item.intent?.let { requireContext().startActivityOrInform(it) }
                }
            }
            else -> item.intent?.let { requireContext().startActivityOrInform(it) }
        }
    }

    /**
     * Users who may see the network's groups get the network's group list; others their own groups.
     */
    private fun openGroups() {
        // A network missing from the database makes the tap do nothing.
        val network = singletonEntryPoint.dbHandler().getNetwork(networkEid) ?: return
        open(if (network.hasPermission("access_network_groups")) Navigation.BasicGroups else Navigation.ExternalUserGroups)
    }

    private fun open(navigation: Navigation) {
        startActivity(MoreMenuNavigationActivity.getIntentForItem(requireContext(), navigation))
    }

    /**
     * Runs for every DND state and only changes the checkbox text, its checked state and the
     * avatar presence.
     */
    private fun updateDndView(isChecked: Boolean) {
        with(binding.moreMenuHeader) {
            dndStatusCheckBox.text = getString(if (isChecked) R.string.DO_NOT_DISTURB_SHORT_ON else R.string.DO_NOT_DISTURB_SHORT_OFF)
            // Set without the listener, so showing the state is not taken for a change by the user.
            dndStatusCheckBox.setOnCheckedChangeListener(null)
            dndStatusCheckBox.isChecked = isChecked
            // The reported time format follows the device's 24-hour setting.
            dndStatusCheckBox.setOnCheckedChangeListener { _, checked ->
                dndViewModel.setDndStatus(checked, DateFormat.is24HourFormat(requireContext()))
            }
            avatarView.updatePresenceState(Status.Online, isChecked)
        }
    }

    companion object {
        /**
         * Size in dp and text size passed to FontAwesome for each drawn icon.
         */
        private const val ICON_DP_SIZE = 24f
        private const val ICON_TEXT_SIZE = 48f
        /**
         * Counts above this show as "99+".
         */
        private const val MAX_BADGE_COUNT = 99
    }
}
