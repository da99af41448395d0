/*
 * A group's screen on top of ProfileWithTabsActivity. onCreate reads the group eid, hooks up the
 * timeline tab and the options sheet, then fetches the group; showGroup stores each answer and
 * fills the name, type and emblem. The pager asks this activity for its three tabs, their
 * fragments and titles. The menu opens GroupOptionsFragment, which reports a chosen option back
 * through applyGroupAction; that may first show a confirmation prompt, then runGroupAction calls
 * the repository. Join and leave answers repaint the header with the returned group, while a
 * notification change is followed by a fresh fetch.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.vallelix.extensions.makeSnackbar
import com.vallelix.feature.groups.GroupAboutFragment
import com.vallelix.feature.options.group.GroupOptionsFragment
import com.vallelix.feature.options.group.GroupOptionsStringProvider
import com.vallelix.feature.user.list.UserListFragment
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.domain.GroupOptionModel
import com.vallelix.module.data.model.domain.GroupOptionType
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.storage.repository.group.GroupRepository
import com.vallelix.ui.fragments.TimelineFragment
import com.vallelix.ui.fragments.ViewPagerAdapter
import com.vallelix.usecase.ConfigureGroupNotificationsUseCase
import com.vallelix.usecase.GetGroupTypesUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.vallelix.talpabackstage.R

/**
 * A group's screen: emblem, name and type over three tabs, the group's timeline, the about page
 * and the members. The options sheet joins or leaves the group, asks to join a closed one, and
 * turns the group's notifications on or off, after the prompt the option has, if any.
 */
@AndroidEntryPoint(ProfileWithTabsActivity::class)
class GroupActivity : Hilt_GroupActivity(), ActivityConfigurationReceiver, ViewPagerAdapter.ViewPagerDelegate,
    GroupOptionsFragment.GroupOptionActionListener {

    @Inject
    lateinit var groupRepository: GroupRepository

    @Inject
    lateinit var configureGroupNotificationsUseCase: ConfigureGroupNotificationsUseCase

    @Inject
    lateinit var groupOptionsStringProvider: GroupOptionsStringProvider

    @Inject
    lateinit var getGroupTypesUseCase: GetGroupTypesUseCase

    private lateinit var groupEid: String

    /** The group as last loaded or changed; null until the first answer. */
    private var group: GroupResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group)
        // Required; callers go through getStartIntent.
        groupEid = intent.getStringExtra(EXTRA_GROUP_EID)!!

        // Once the timeline tab has its view it sends this screen the FAB it wants.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Registered non-recursively, which still reaches the tabs because the pager adapter
            // adds them to supportFragmentManager. The timeline then calls update with its
            // configuration.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is TimelineFragment) f.onUpdateRequired(this@GroupActivity)
            }
        }, false)
        // Runs on every attach, including a sheet restored after recreation, so its listener
        // always points at the current activity.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is GroupOptionsFragment) fragment.listener = this
        }
        initOnCreate()
        loadProfile()
    }

    override fun loadProfile() {
        // The answer goes to showGroup; a failure goes to handleError.
        groupRepository.getGroup(networkEid, groupEid, ::showGroup, ::handleError)
    }

    private fun showGroup(group: GroupResponse) {
        this.group = group
        findViewById<TextView>(R.id.group_name).text = group.name
        collapsingToolbarLayout.title = group.name
        findViewById<TextView>(R.id.group_type).apply {
            // A group without a type, or whose type has no blank-free name, hides the type line.
            text = group.groupType?.let { getGroupTypesUseCase.getGroupTypeName(networkEid, it) }
            isVisible = !text.isNullOrBlank()
        }
        // A group without its own emblem shows the default emblem's thumbnail.
        Glide.with(this)
            .load(group.emblemThumbnailUrl ?: group.defaultEmblemThumbnailUrl)
            .circleCrop()
            .into(findViewById<ImageView>(R.id.group_emblem))
    }

    override fun setupViewPager(viewPager: ViewPager) {
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager, this)
    }

    /**
     * Must match the positions handled in createFragment and getName.
     */
    override fun getCount(): Int = PAGE_COUNT

    /**
     * Position 0 is the timeline, 1 the about page, and any other position, here 2, the member
     * list.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        TIMELINE_PAGE -> TimelineFragment.getGroupTimelineInstance(groupEid)
        ABOUT_PAGE -> GroupAboutFragment.getInstance(networkEid, groupEid)
        else -> UserListFragment.getGroupMembersInstance(networkEid, groupEid)
    }

    override fun getName(position: Int): String = getString(
        when (position) {
            TIMELINE_PAGE -> R.string.MENU_ITEM_TIMELINE
            ABOUT_PAGE -> R.string.PROFILE_ABOUT_TAB
            else -> R.string.PROFILE_MEMBERS_SECTION
        }
    )

    /**
     * The timeline tab decides what the FAB offers in this group.
     */
    override fun update(config: ActivityConfiguration) {
        // Only the FAB state is taken from the timeline's configuration; the title and menu fields
        // are not used here.
        setFabState(config.fabState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.group_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_group_options -> {
            GroupOptionsFragment.newInstance(groupEid, networkEid).show(supportFragmentManager, GroupOptionsFragment.TAG)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Options with a prompt run once the user confirms it.
     */
    override fun applyGroupAction(type: GroupOptionType) {
        // Before the first answer arrives there is no group, so a chosen option does nothing.
        val group = group ?: return
        val model = GroupOptionModel(
            type = type,
            groupType = GroupType.parse(group.groupType),
            localizedGroupType = LocalizedGroupType.parse(group.groupType?.let { getGroupTypesUseCase.getGroupTypeName(networkEid, it) }),
        )
        // The prompt depends on the option and on the group's type and its localized name; null
        // means the option needs no confirmation.
        val prompt = groupOptionsStringProvider.getPrompt(model)
        if (prompt == null) {
            runGroupAction(group, type)
        } else {
            AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(prompt)
                .setPositiveButton(groupOptionsStringProvider.getTitle(type)) { _, _ -> runGroupAction(group, type) }
                .setNegativeButton(R.string.ACTION_CANCEL, null)
                .show()
        }
    }

    private fun runGroupAction(group: GroupResponse, type: GroupOptionType) {
        when (type) {
            // JOIN and REQUEST_MEMBERSHIP share joinGroup and differ only in the snackbar: a join
            // reports that the user joined, a request that it was submitted.
            GroupOptionType.JOIN, GroupOptionType.REQUEST_MEMBERSHIP -> groupRepository.joinGroup(networkEid, group, { joined ->
                showGroup(joined)
                val done = if (type == GroupOptionType.JOIN) {
                    R.string.GROUP_SEARCH_MEMBERSHIP_REQUEST_JOINED_HUD
                } else {
                    R.string.GROUP_SEARCH_MEMBERSHIP_REQUEST_SUBMITTED_HUD
                }
                makeSnackbar(done, Snackbar.LENGTH_LONG).show()
            }, ::handleError)
            // The group the server returns after leaving replaces the stored one and the header.
            GroupOptionType.LEAVE -> groupRepository.leaveGroup(networkEid, group, { left ->
                showGroup(left)
                makeSnackbar(R.string.GROUP_SEARCH_MEMBERSHIP_REQUEST_LEFT_HUD, Snackbar.LENGTH_LONG).show()
            }, ::handleError)
            // Runs in the activity's lifecycle scope, so the work is cancelled if the screen is
            // destroyed. Afterwards the group is fetched again so the stored copy matches the
            // server.
            GroupOptionType.TURN_ON_NOTIFICATIONS, GroupOptionType.TURN_OFF_NOTIFICATIONS -> lifecycleScope.launch {
                configureGroupNotificationsUseCase.execute(networkEid, groupEid, type == GroupOptionType.TURN_ON_NOTIFICATIONS)
                loadProfile()
            }
        }
    }

    companion object {
        private const val EXTRA_GROUP_EID = "GROUP_EID"
        /**
         * Three tabs: timeline, about and members; members has no constant and is reached through
         * the else branches.
         */
        private const val PAGE_COUNT = 3
        private const val TIMELINE_PAGE = 0
        private const val ABOUT_PAGE = 1

        /**
         * The group eid is required by onCreate, which fails without it, so screens should be
         * started through this intent.
         */
        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String, groupEid: String): Intent =
            Intent(context, GroupActivity::class.java)
                .putExtra("NETWORK_EID", networkEid)
                .putExtra(EXTRA_GROUP_EID, groupEid)
    }
}
