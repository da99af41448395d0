/*
 * Hosts a tab strip and a view pager of user lists, with a presenter deciding which tabs exist and
 * what they are called. The presenter gets its parameters when the fragment attaches, is bound and
 * initialized on each onStart and unbound on onStop, and it drives the screen through the
 * UserListContainerView methods implemented here. configureLists installs a pager adapter that
 * builds one UserListFragment per tab descriptor. hideTabs and showTabs toggle the tab strip and
 * send a toolbar configuration, carrying the last title given to setTitle, to the activity-scoped
 * bridge view model.
 */
package com.vallelix.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.users.TabDescriptor
import com.vallelix.ui.activities.users.UserListContainerPresenter
import com.vallelix.ui.activities.users.UserListContainerView
import com.vallelix.ui.fragments.users.UserListFragment
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.GetUsersUseCase
import com.vallelix.util.NetworkColors
import com.vallelix.util.UiUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel

import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

import nl.vallelix.talpabackstage.R

class TabbedUserListFragment : Fragment(), UserListContainerView {
    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory
    @Inject
    lateinit var presenter: UserListContainerPresenter
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    /**
     * Only stored by setTitle; it reaches the toolbar when hideTabs or showTabs next builds a
     * configuration, and an unset title becomes "".
     */
    private var title: String? = null
    private var configuration: ActivityConfiguration? = null

    private var adapter: ViewPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frament_tabbed_user_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Links the tab strip to the pager, whose adapter is only set later in configureLists.
        view.findViewById<TabLayout>(nl.vallelix.vallelix.R.id.usersTabLayout)
            .setupWithViewPager(view.findViewById<ViewPager>(nl.vallelix.vallelix.R.id.usersViewPager))

        val colors = NetworkColors.getInstance()

        initElementsWithThemeColors(colors)
        initViewModel()
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Injection must come before this call, because presenter is a lateinit injected field;
        // the second argument is passed as null.
        presenter.setParameters(GetUsersUseCase.UsersCollectionType.NETWORK, null)
    }

    override fun onStart() {
        super.onStart()

        // Bound again on every start, so initialize reruns each time the fragment becomes visible.
        presenter.bindView(this)
        presenter.initialize()
    }

    override fun onStop() {
        super.onStop()

        // Unbinding on stop pairs with the bind in onStart, so the presenter holds this view only
        // between those two calls.
        presenter.unbind()
    }

    override fun setTitle(title: String) {
        this.title = title
    }

    override fun hideTabs() {
        requireView().findViewById<TabLayout>(nl.vallelix.vallelix.R.id.usersTabLayout).visibility = View.GONE

        // Hiding the tabs gives the toolbar elevation 4f, while showTabs uses 0f.
        createContainerConfiguration(4f)
        configuration?.let {
            fragmentBridgeViewModel?.updateActivityConfiguration(R.id.peopleScreen, it)
        }
    }

    override fun showTabs() {
        requireView().findViewById<TabLayout>(nl.vallelix.vallelix.R.id.usersTabLayout).visibility = View.VISIBLE

        createContainerConfiguration(0f)
        configuration?.let {
            fragmentBridgeViewModel?.updateActivityConfiguration(R.id.peopleScreen, it)
        }
    }

    override fun configureLists(networkEid: String, tabDescriptors: List<TabDescriptor>) {
        // Every call replaces the adapter, and the delegate keeps the given tabDescriptors list,
        // so its size is the page count.
        adapter = ViewPagerAdapter(childFragmentManager, object : ViewPagerAdapter.ViewPagerDelegate {
            override fun getCount(): Int {
                return tabDescriptors.size
            }

            override fun createFragment(id: Int): Fragment {
                // The pager position is used directly as the index into tabDescriptors, so
                // position 1 builds the fragment for the second descriptor.
                val group = tabDescriptors[id]

                when (group.collectionType) {
                    GetUsersUseCase.UsersCollectionType.NETWORK -> {
                        return UserListFragment.getNetworkUsersInstance(networkEid)
                    }
                    GetUsersUseCase.UsersCollectionType.BUSINESS_UNIT -> {
                        return UserListFragment.getBusinessUnitInstance(networkEid)
                    }
                    else -> {
                        // Only NETWORK and BUSINESS_UNIT descriptors can be built; any other type
                        // makes page creation throw.
                        throw IllegalArgumentException("Unsupported collection type ${group.collectionType}")
                    }
                }
            }

            override fun getName(id: Int): String {
                return tabDescriptors[id].name
            }
        })

        requireView().findViewById<ViewPager>(nl.vallelix.vallelix.R.id.usersViewPager).adapter = adapter
    }

    override fun updateTabTitle(index: Int, title: String) {
        // Out-of-range indexes are ignored: with two tabs, index 2 or -1 changes nothing, and a
        // null tab from getTabAt is skipped too.
        if (index >= 0) {
            requireView().findViewById<TabLayout>(nl.vallelix.vallelix.R.id.usersTabLayout).let {
                if (index < it.tabCount) {
                    it.getTabAt(index)?.text = title
                }
            }
        }
    }

    private fun initViewModel() {
        val activityOwner: FragmentActivity = requireActivity()
        val viewModelProvider = ViewModelProvider(activityOwner, viewModelsFactory)
        if (activityOwner is BridgeViewModel) {
            fragmentBridgeViewModel = viewModelProvider.get(FragmentBridgeViewModel::class.java)
        }
    }

    private fun initElementsWithThemeColors(colors: NetworkColors) {
        val textColor = colors.toolbarFgColor

        // The tab strip takes the toolbar background, and both text colors passed below derive
        // from the toolbar foreground color.
        requireView().findViewById<TabLayout>(nl.vallelix.vallelix.R.id.usersTabLayout).setBackgroundColor(colors.toolbarBgColor)
        requireView().findViewById<TabLayout>(nl.vallelix.vallelix.R.id.usersTabLayout)
            .setTabTextColors(
                UiUtils.getTabTextSelectedColor(textColor),
                textColor
            )
    }

    private fun createContainerConfiguration(toolbarElevation: Float) {
        // Only the elevation varies between calls; the other arguments are fixed, with the title
        // falling back to "" when none was set.
        configuration = ActivityConfiguration(
            toolbarTitle = title ?: "",
            toolbarElevation = toolbarElevation,
            fabState = FabState.NONE,
            false,
            true
        )
    }

    companion object {
        @JvmField
        val FULL_TAG: String = TabbedUserListFragment::class.java.name
    }
}
