/*
 * Shows one or more tabbed lists of users for a single entity, each tab being a UserListFragment
 * inside a ViewPager. A caller gets the launch Intent from one of the companion factories, which
 * store the entity id and a Parcelable UserCollectionParameters. onCreate reads both back and
 * passes them to the injected presenter. The presenter is bound to this activity only between
 * onStart and onStop, and this class implements the container view methods it uses:
 * configureLists, showTabs, hideTabs, setTitle and updateTabTitle. Item counts reported by
 * fragments are mapped to a tab position and forwarded to the presenter.
 */
package com.vallelix.ui.activities.users

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
import com.vallelix.ui.fragments.ViewPagerAdapter
import com.vallelix.ui.fragments.users.UserListFragment
import com.vallelix.ui.fragments.users.UserListFragment.Companion.getAddresseesInstance
import com.vallelix.ui.fragments.users.UserListFragment.Companion.getBusinessUnitInstance
import com.vallelix.ui.fragments.users.UserListFragment.Companion.getLikersInstance
import com.vallelix.ui.fragments.users.UserListFragment.Companion.getNetworkUsersInstance
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.UiUtils
import dagger.android.AndroidInjection
import java.util.LinkedHashMap
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_user_list.*
import nl.vallelix.talpabackstage.R

class UserListActivity : AppCompatActivity(), UserListContainerView, UserListFragment.FragmentTitleUpdatable {

    override fun onCreate(savedInstanceState: Bundle?) {
        // presenter is a lateinit field filled by this call; using it before this line would throw
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        val entityEid = intent.getStringExtra("MESSAGE_EID")
        // The !! makes a launch without this extra fail with a NullPointerException; every
        // companion factory sets it. entityEid is passed on as null if its extra is absent.
        val parameters = intent.getParcelableExtra<UserCollectionParameters>(USER_COLLECTION_PARAMETERS)!!
        presenter.setParameters(
            collectionType = parameters.collectionType,
            entityEid = entityEid,
            tabTotals = parameters.tabTotals
        )
        // The layout must be inflated before the synthetic view references below (usersTabLayout,
        // usersViewPager, toolbar) are touched.
        setContentView(R.layout.activity_user_list)

        // No adapter exists yet; TabLayout refreshes its tabs when configureLists later sets one
        // on the pager.
        usersTabLayout.setupWithViewPager(usersViewPager)

        val networkColors = NetworkColors.getInstance()
        initElementsWithThemeColors(networkColors)

        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)
    }

    /**
     * Gives the tab strip the toolbar's background color and derives its tab text colors from the
     * toolbar foreground color.
     */
    private fun initElementsWithThemeColors(networkColors: NetworkColors) {
        val toolbarFgColor = networkColors.toolbarFgColor
        usersTabLayout.setBackgroundColor(networkColors.toolbarBgColor)
        usersTabLayout.setTabTextColors(
            UiUtils.getTabTextSelectedColor(toolbarFgColor),
            toolbarFgColor
        )
    }

    @Inject
    lateinit var presenter: UserListContainerPresenter

    override fun onStart() {
        super.onStart()
        // initialize runs on every start, so coming back from another activity runs it again after
        // the rebind.
        presenter.bindView(this)
        presenter.initialize()
    }

    override fun onStop() {
        super.onStop()
        // Unbinding here stops the presenter from updating views while the activity is not
        // visible.
        presenter.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up arrow simply closes this activity.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    private var adapter: ViewPagerAdapter? = null

    override fun hideTabs() {
        usersTabLayout.visibility = View.GONE
        (toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
    }

    override fun showTabs() {
        usersTabLayout.visibility = View.VISIBLE
        (toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
            (SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS or SCROLL_FLAG_SNAP)
    }

    /**
     * Each call replaces the adapter, so tab count and order follow tabDescriptors exactly. For
     * example, two descriptors of type TASK_COMPLETED and TASK_NOT_COMPLETED give two addressee
     * tabs for the same parentEid.
     */
    override fun configureLists(networkEid: String, tabDescriptors: List<TabDescriptor>) {
        adapter = ViewPagerAdapter(
            supportFragmentManager,
            object : ViewPagerAdapter.ViewPagerDelegate {
                override fun getCount(): Int {
                    return tabDescriptors.size
                }

                override fun createFragment(position: Int): Fragment {
                    val tabDescriptor = tabDescriptors[position]
                    // NETWORK and BUSINESS_UNIT lists need only the network id; likers and all
                    // addressee types also need the descriptor's parentEid. Any other type throws.
                    return when (tabDescriptor.collectionType) {
                        UsersCollectionType.NETWORK -> getNetworkUsersInstance(networkEid)
                        UsersCollectionType.BUSINESS_UNIT -> getBusinessUnitInstance(networkEid)
                        UsersCollectionType.LIKERS -> getLikersInstance(networkEid, tabDescriptor.parentEid)
                        UsersCollectionType.NEWS_READERS,
                        UsersCollectionType.NEWS_NON_READERS,
                        UsersCollectionType.NEWS_ACKNOWLEDGERS,
                        UsersCollectionType.NEWS_NON_ACKNOWLEDGERS,
                        UsersCollectionType.TASK_COMPLETED,
                        UsersCollectionType.TASK_NOT_COMPLETED ->
                            getAddresseesInstance(networkEid, tabDescriptor.parentEid, tabDescriptor.collectionType)
                        else -> {
                            throw IllegalArgumentException("Unsupported collection type")
                        }
                    }
                }

                override fun getName(position: Int) = tabDescriptors[position].name
            }
        )

        usersViewPager.adapter = adapter
    }

    override fun onTabItemsCountUpdated(fragment: Fragment, totalItems: Int) {
        // Position is -1 when no adapter has been set yet or the adapter does not know the
        // fragment; such counts are dropped.
        val position = adapter?.getFragmentPosition(fragment) ?: -1
        if (position >= 0) {
            presenter.onTitleCountUpdated(position, totalItems)
        }
    }

    override fun updateTabTitle(position: Int, title: String) {
        // Ignores positions outside the current tabs, such as an update arriving before
        // configureLists.
        if (position >= 0 && position < usersTabLayout.tabCount) {
            usersTabLayout.getTabAt(position)?.text = title
        }
    }

    /**
     * collectionType selects the list the screen is opened for; tabTotals holds counts already
     * known per type, empty by default.
     */
    data class UserCollectionParameters(
        val collectionType: UsersCollectionType,
        val tabTotals: Map<UsersCollectionType, Int> = mapOf()
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Parcel layout: type name, entry count, then each key name followed by its value.
         * createFromParcel must read in exactly this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(collectionType.name)

            out.writeInt(tabTotals.size)
            tabTotals.forEach {
                out.writeString(it.key.name)
                out.writeInt(it.value)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UserCollectionParameters> {
                override fun createFromParcel(parcel: Parcel): UserCollectionParameters {
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // constant.
                    val type = UsersCollectionType.valueOf(parcel.readString())
                    val tabTotalsSize = parcel.readInt()
                    // LinkedHashMap keeps entries in the order they were written.
                    val tabTotals = LinkedHashMap<UsersCollectionType, Int>(tabTotalsSize)
                    repeat(tabTotalsSize) {
                        tabTotals[UsersCollectionType.valueOf(parcel.readString())] = parcel.readInt()
                    }
                    return UserCollectionParameters(type, tabTotals)
                }

                override fun newArray(size: Int): Array<UserCollectionParameters?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmStatic
        private var USER_COLLECTION_PARAMETERS = "user_collection_parameters"

        @JvmStatic
        fun getLikersIntent(context: Context, parentEid: String): Intent {
            // Likers carry no known total, so tabTotals stays empty.
            return getAddresseesIntent(context, parentEid, UserCollectionParameters(UsersCollectionType.LIKERS))
        }

        @JvmStatic
        fun getReadersIntent(context: Context, parentEid: String, total: Int): Intent {
            val type = UsersCollectionType.NEWS_READERS
            return getAddresseesIntent(context, parentEid,
                UserCollectionParameters(
                    type,
                    mapOf(Pair(type, total))
                )
            )
        }

        @JvmStatic
        fun getAcknowledgersIntent(context: Context, parentEid: String, total: Int): Intent {
            val type = UsersCollectionType.NEWS_ACKNOWLEDGERS
            return getAddresseesIntent(context, parentEid,
                UserCollectionParameters(
                    type,
                    mapOf(Pair(type, total))
                )
            )
        }

        /**
         * Opens on the completed list and passes both totals, e.g. completedTotal 3 and
         * notCompletedTotal 5 give a map {TASK_COMPLETED=3, TASK_NOT_COMPLETED=5}.
         */
        @JvmStatic
        fun getTaskAssigneesIntent(
            context: Context,
            taskEid: String,
            completedTotal: Int,
            notCompletedTotal: Int
        ): Intent {
            val type = UsersCollectionType.TASK_COMPLETED
            return getAddresseesIntent(
                context,
                taskEid,
                UserCollectionParameters(
                    UsersCollectionType.TASK_COMPLETED, mapOf(
                        Pair(type, completedTotal),
                        Pair(UsersCollectionType.TASK_NOT_COMPLETED, notCompletedTotal)
                    )
                )
            )
        }

        /**
         * Every factory ends here; the entity id goes under "MESSAGE_EID" whatever the entity is,
         * matching the key onCreate reads.
         */
        private fun getAddresseesIntent(
            context: Context,
            entityEid: String,
            parameters: UserCollectionParameters
        ): Intent {
            val intent = Intent(context, UserListActivity::class.java)
            intent.putExtra("MESSAGE_EID", entityEid)
            intent.putExtra(USER_COLLECTION_PARAMETERS, parameters)
            return intent
        }
    }
}
