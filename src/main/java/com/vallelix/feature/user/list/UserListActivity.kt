/*
 * Opens a screen listing the users tied to one item (likers, news readers, news acknowledgers or
 * task assignees), with paging tabs run by an injected presenter. Callers build the launch Intent
 * through the companion helpers, which store the item's eid and a Parcelable
 * UserCollectionParameters as extras. onCreate reads them back and passes them to the presenter.
 * The presenter is bound in onStart and unbound in onStop, and it drives this view through
 * configureLists, showTabs, hideTabs, setTitle and updateTabTitle. Each tab's fragment reports its
 * item count through onTabItemsCountUpdated, which finds the fragment's pager position before
 * forwarding the count.
 */
package com.vallelix.feature.user.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.vallelix.ui.activities.users.TabDescriptor
import com.vallelix.ui.fragments.ViewPagerAdapter
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.UiUtils

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import nl.vallelix.vallelix.databinding.ActivityUserListBinding

@AndroidEntryPoint(AppCompatActivity::class)
class UserListActivity : Hilt_UserListActivity(), UserListContainerView, UserListFragment.FragmentTitleUpdatable {
    @Inject
    lateinit var presenter: UserListContainerPresenter

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    private var adapter: ViewPagerAdapter? = null
    private lateinit var binding: ActivityUserListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val eid = intent.getStringExtra("MESSAGE_EID")
        // The non-null assertion means the activity must be launched with an Intent from the
        // companion helpers; without this extra, onCreate throws.
        val parameters = intent.getParcelableExtra<UserCollectionParameters>(USER_COLLECTION_PARAMETERS)!!
        // The eid is null when the extra is absent, and the presenter gets its parameters here,
        // before it is bound to the view in onStart.
        presenter.setParameters(parameters.collectionType, eid, parameters.tabTotals)
        logViewer(parameters.collectionType)
        // The tab strip mirrors the pager, so its tab labels come from the adapter's getName once
        // configureLists installs an adapter.
        binding.usersTabLayout.setupWithViewPager(binding.usersViewPager)

        val colors = NetworkColors.getInstance()
        initElementsWithThemeColors(colors)

        setSupportActionBar(binding.toolbar)
        val supportActionBar: ActionBar? = getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        val toolbar = binding.toolbar
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)
    }

    private fun initElementsWithThemeColors(colors: NetworkColors) {
        val toolbarColor = colors.toolbarFgColor
        binding.usersTabLayout.setBackgroundColor(colors.toolbarBgColor)
        // TabLayout takes the normal color first and the selected color second, so unselected tabs
        // use the UiUtils-derived color and the selected tab uses the toolbar foreground color.
        binding.usersTabLayout.setTabTextColors(UiUtils.getTabTextSelectedColor(toolbarColor), toolbarColor)

    }

    override fun onStart() {
        super.onStart()
        // The view is bound before initialize is called, and initialize runs again on every return
        // to the started state, not only on first creation.
        presenter.bindView(this)
        presenter.initialize()
    }

    override fun onStop() {
        super.onStop()
        presenter.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow simply finishes this activity instead of navigating to a
                // parent screen.
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun hideTabs() {
        binding.usersTabLayout.visibility = View.GONE
        val params = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
        // With no scroll flags, the toolbar stays pinned while the tabs are hidden.
        params.scrollFlags = 0
    }

    override fun showTabs() {
        binding.usersTabLayout.visibility = View.VISIBLE
        val params = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
        // The flags are distinct bits, so adding them equals OR-ing them: the toolbar scrolls
        // away, comes back on any downward scroll and snaps fully open or closed.
        params.scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL + AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS +
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
    }

    override fun configureLists(networkEid: String, tabDescriptors: List<TabDescriptor>) {
        // Each call builds a new adapter that replaces the old one, and a tab's fragment is
        // created only when the pager asks for that position, using networkEid and that tab's
        // collection type.
        adapter = ViewPagerAdapter(supportFragmentManager, object : ViewPagerAdapter.ViewPagerDelegate {
            override fun getCount(): Int = tabDescriptors.size

            override fun createFragment(position: Int): Fragment =
                UserListFragment.newInstance(networkEid, tabDescriptors[position].collectionType)

            override fun getName(position: Int): CharSequence = tabDescriptors[position].name
        })
        binding.usersViewPager.adapter = adapter
    }

    override fun onTabItemsCountUpdated(fragment: Fragment, count: Int) {
        // If the adapter is not set yet or does not hold this fragment, the position is -1 and the
        // count is dropped.
        val fragmentPosition = adapter?.getFragmentPosition(fragment) ?: -1
        if (fragmentPosition >= 0) {
            presenter.onTitleCountUpdated(fragmentPosition, count)
        }
    }

    override fun updateTabTitle(index: Int, title: String) {
        // Out-of-range indexes are ignored; for example, index 2 does nothing when the tab layout
        // has two tabs.
        if (index >= 0 && index < binding.usersTabLayout.tabCount) {
            binding.usersTabLayout.getTabAt(index)?.text = title
        }
    }

    private fun logViewer(collectionType: UsersCollectionType) {
        // Only these two collection types log an analytics event; every other type logs nothing.
        when (collectionType) {
            UsersCollectionType.NEWS_READERS -> analyticsWrapper.logEvent(Event.SimpleEvent("View news readers list"))
            UsersCollectionType.NEWS_ACKNOWLEDGERS -> analyticsWrapper.logEvent(Event.SimpleEvent("View news acknowledgements"))
            else -> {}
        }
    }

    /**
     * Parcelled by hand: the collection type as its enum name, then the map size, then one
     * name/value pair per entry. createFromParcel reads in the same order, so both methods must
     * change together.
     */
    data class UserCollectionParameters(val collectionType: UsersCollectionType,
                                        val tabTotals: Map<UsersCollectionType, Int> = emptyMap())
        : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(collectionType.name)
            dest.writeInt(tabTotals.size)
            tabTotals.forEach {
                dest.writeString(it.key.name)
                dest.writeInt(it.value)
            }
        }

        companion object CREATOR : Parcelable.Creator<UserCollectionParameters> {
            override fun createFromParcel(parcel: Parcel): UserCollectionParameters {
                // valueOf throws if the stored name no longer matches a constant.
                val collectionType = UsersCollectionType.valueOf(parcel.readString()!!)
                val mapSize = parcel.readInt()
                // A LinkedHashMap keeps entries in the order they were written. For example,
                // {TASK_COMPLETED=3, TASK_NOT_COMPLETED=5} is written as "TASK_COMPLETED", 2,
                // "TASK_COMPLETED", 3, "TASK_NOT_COMPLETED", 5 and read back in that same order.
                val map = LinkedHashMap<UsersCollectionType, Int>(mapSize)
                for (i in 0.until(mapSize)) {
                    map[UsersCollectionType.valueOf(parcel.readString()!!)] = parcel.readInt()
                }
                return UserCollectionParameters(collectionType, map)
            }

            override fun newArray(size: Int): Array<UserCollectionParameters?> = arrayOfNulls(size)

        }
    }

    companion object {
        private const val USER_COLLECTION_PARAMETERS = "user_collection_parameters"

        @JvmStatic
        fun getLikersIntent(context: Context, parentEid: String): Intent {
            // Likers carry no totals, so tabTotals keeps its default empty map.
            return getAddresseesIntent(context, parentEid, UserCollectionParameters(
                UsersCollectionType.LIKERS))
        }

        @JvmStatic
        fun getReadersIntent(context: Context, parentEid: String, totalReaders: Int): Intent {
            return getAddresseesIntent(context,
                parentEid,
                UserCollectionParameters(
                    UsersCollectionType.NEWS_READERS,
                    mapOf(UsersCollectionType.NEWS_READERS to totalReaders)))
        }

        @JvmStatic
        fun getAcknowledgersIntent(context: Context, parentEid: String, totalAcknowledgers: Int): Intent {
            return getAddresseesIntent(context,
                parentEid,
                UserCollectionParameters(
                    UsersCollectionType.NEWS_ACKNOWLEDGERS,
                    mapOf(UsersCollectionType.NEWS_ACKNOWLEDGERS to totalAcknowledgers)))
        }

        @JvmStatic
        fun getTaskAssigneesIntent(
            context: Context,
            taskEid: String,
            completedCount: Int,
            incompletedCount: Int,
        ): Intent {
            // Opens on the completed collection and passes totals for both the completed and
            // not-completed groups.
            return getAddresseesIntent(context,
                taskEid,
                UserCollectionParameters(
                    UsersCollectionType.TASK_COMPLETED,
                    mapOf(
                        UsersCollectionType.TASK_COMPLETED to completedCount,
                        UsersCollectionType.TASK_NOT_COMPLETED to incompletedCount
                    )))
        }

        @JvmStatic
        private fun getAddresseesIntent(
            context: Context,
            eid: String?,
            parameters: UserCollectionParameters,
        ): Intent {
            val intent = Intent(context, UserListActivity::class.java)
            // This key and USER_COLLECTION_PARAMETERS must match the keys onCreate reads.
            intent.putExtra("MESSAGE_EID", eid)
            intent.putExtra(USER_COLLECTION_PARAMETERS, parameters)
            return intent
        }
    }
}
