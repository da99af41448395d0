package com.vallelix.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.storage.IDBHandler
import com.vallelix.usecase.StringProvider
import com.vallelix.util.SharedStorageUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

/**
 * The groups screen of the more menu, as two tabs of group lists: for the list type "basic" the
 * user's own groups and all the network's groups, for "organization" the user's business units
 * and departments, under the network's names for those group types.
 */
@AndroidEntryPoint(Fragment::class)
class TabbedGroupListFragment : Hilt_TabbedGroupListFragment() {

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var dbHandler: IDBHandler

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    private val args by navArgs<TabbedGroupListFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frament_tabbed_user_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required: the more menu only opens this screen within a network.
        val networkEid = sharedStorageUtils.networkEid!!
        val tabs: List<Pair<String, () -> Fragment>> = if (args.StringNAVARGGROUPLISTTYPE == ORGANIZATION) {
            listOf(
                groupTypeName(networkEid, GroupType.BUSINESS_UNIT, R.string.RECIPIENTPICKER_HEADER_business_unit) to
                    { GroupsListFragment.ofMyEnterpriseGroups(networkEid) },
                groupTypeName(networkEid, GroupType.DEPARTMENT, R.string.RECIPIENTPICKER_HEADER_department) to
                    { GroupsListFragment.ofMyEnterpriseTeams(networkEid) },
            )
        } else {
            listOf(
                getString(R.string.GROUPS_TAB_MY_GROUPS) to { GroupsListFragment.ofMyBasicGroups(networkEid) },
                stringProvider.allLabel to { GroupsListFragment.ofNetwork(networkEid) },
            )
        }
        val pager = view.findViewById<ViewPager>(R.id.usersViewPager)
        pager.adapter = ViewPagerAdapter(childFragmentManager, object : ViewPagerAdapter.ViewPagerDelegate {
            override fun getCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment = tabs[position].second()

            override fun getName(position: Int): CharSequence = tabs[position].first
        })
        view.findViewById<TabLayout>(R.id.usersTabLayout).setupWithViewPager(pager)
    }

    /** The network's own name for the group type, if it has one. */
    private fun groupTypeName(networkEid: String, type: GroupType, fallback: Int): String =
        dbHandler.getGroupTypes(networkEid)?.firstOrNull { it.id == type.type }?.name ?: getString(fallback)

    private companion object {
        const val ORGANIZATION = "organization"
    }
}
