/*
 * Hosts one search screen: the intent extras choose a SearchType, which picks the list fragment
 * shown below the toolbar and the hint shown in the search field. Text typed into the toolbar
 * SearchView reaches SearchViewModel.search through the debouncer, and a submitted query reaches
 * it directly. onCreate runs before onCreateOptionsMenu, so searchView does not exist yet when
 * onCreate handles the launch intent. handleIntent is therefore called from both methods and from
 * onNewIntent, and it only acts once the field exists.
 */
package com.vallelix.feature.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.vallelix.feature.file.list.FilesListFragment
import com.vallelix.feature.people.peoplelist.PeopleListFragment
import com.vallelix.feature.settings.notification.group.GroupNotificationSettingsFragment
import com.vallelix.feature.user.list.UserListFragment
import com.vallelix.ui.fragments.GroupsListFragment
import com.vallelix.ui.view.Debouncer
import com.vallelix.util.hideSoftKeyboard
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.ActivitySearchBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class SearchActivity : Hilt_SearchActivity() {
    private lateinit var binding: ActivitySearchBinding

    /**
     * Set in onCreate and read by onCreateOptionsMenu to pick the fallback hint, so the menu must
     * not be built before onCreate assigns it.
     */
    private lateinit var searchType: SearchType
    /**
     * Assigned only in onCreateOptionsMenu; handleIntent checks isInitialized before touching it.
     */
    private lateinit var searchView: SearchView

    private val searchViewModel: SearchViewModel by viewModels()

    /**
     * Typed text reaches the view model only through onActivated; Debouncer decides when that call
     * happens for a run of keystrokes.
     */
    private val searchDebounce = object : Debouncer<String>() {
        override fun onActivated(value: String) {
            searchViewModel.search(value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        // NETWORK_EID is required: without it the activity finishes and returns, so no fragment is
        // added and no observer is registered.
        val networkEid: String
        if (intent?.getStringExtra(NETWORK_EID) == null) {
            finish()
            return
        } else {
            networkEid = intent!!.getStringExtra(NETWORK_EID)!!
        }
        val groupEid = intent?.getStringExtra(GROUP_EID)

        // A missing SEARCH_TYPE extra falls back to USERS, so a plain intent with only NETWORK_EID
        // opens user search.
        val type = (intent?.getSerializableExtra(SEARCH_TYPE) as SearchType?) ?: SearchType.USERS
        searchType = type

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            val fragment: Fragment
            when (type) {
                SearchType.USERS -> fragment =
                    UserListFragment.getNetworkUsersInstance(networkEid)
                SearchType.PEOPLE_SEARCH -> {
                    // groupEid may be null here, because getPeopleSearchIntent accepts a null
                    // group.
                    fragment = PeopleListFragment.newInstance(groupEid)
                }
                SearchType.GROUPS -> fragment = GroupsListFragment.ofSearch(networkEid)
                // FILES needs PARENT_FOLDER_EID, and the !! throws if it is absent;
                // getFilesSearchIntent always puts it.
                SearchType.FILES -> fragment = FilesListFragment.newInstance(getIntent().getStringExtra(PARENT_FOLDER_EID)!!, true)
                SearchType.MY_GROUPS -> fragment = GroupNotificationSettingsFragment.ofSearchMyBasicGroups(networkEid)
                SearchType.MY_BUSINESS_UNITS -> fragment = GroupNotificationSettingsFragment.ofSearchMyBusinessUnits(networkEid)
                SearchType.MY_DEPARTMENTS -> fragment = GroupNotificationSettingsFragment.ofSearchMyDepartments(networkEid)
            }

            supportFragmentManager.beginTransaction()
                .replace(R.id.searchListFrameLayout, fragment)
                .commit()
        }

        // This runs before onCreateOptionsMenu has set searchView, so an ACTION_SEARCH launch
        // intent is skipped here and applied once the menu has created the search field.
        handleIntent(intent)

        // Binds the debouncer to this activity's lifecycle; it is registered after the early
        // finish check, so it is skipped when the activity bails out.
        lifecycle.addObserver(searchDebounce)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_user_menu, menu)
        NetworkColorUtils.setMenuIconsTint(menu)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager

        // The search item's action view must be a SearchView, or this cast throws.
        val searchMenuView = menu.findItem(R.id.search).actionView as SearchView
        searchView = searchMenuView
        searchMenuView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchMenuView.maxWidth = Int.MAX_VALUE //fill up space in toolbar
        // The field is expanded and not iconified, so it opens ready for typing instead of as a
        // collapsed icon.
        searchMenuView.onActionViewExpanded()
        searchMenuView.setIconifiedByDefault(true)
        searchMenuView.isIconified = false

        // A SEARCH_HINT extra wins over the type-based name. Only getFilesSearchIntent sets it,
        // and a null hint falls back. Example: FILES with no hint uses MENU_ITEM_FILES, which is
        // then formatted into SEARCH_IN_HINT.
        val searchHintString = intent.extras?.getString(SEARCH_HINT) ?: getString(when (searchType) {
            SearchType.USERS, SearchType.PEOPLE_SEARCH -> R.string.MENU_ITEM_PERSONS
            SearchType.GROUPS -> R.string.MENU_ITEM_GROUPS
            SearchType.FILES -> R.string.MENU_ITEM_FILES
            SearchType.MY_GROUPS -> R.string.MENU_ITEM_GROUPS
            SearchType.MY_BUSINESS_UNITS -> R.string.NOTIFICATION_TITLE_business_unit
            SearchType.MY_DEPARTMENTS -> R.string.NOTIFICATION_TITLE_department
        })

        searchMenuView.queryHint = getString(R.string.SEARCH_IN_HINT, searchHintString)
        // The edit frame is looked up by the id from the data module's R, and its left margin is
        // zeroed.
        val editframe = searchMenuView.findViewById<LinearLayout>(com.vallelix.module.data.R.id.search_edit_frame)
        val params = editframe.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = 0
        searchMenuView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting skips the debouncer so the query runs at once.
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchViewModel.search(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchDebounce.debounce(newText.toString())
                return true
            }
        })

        // Now searchView exists, so an ACTION_SEARCH query from the launch intent is put into the
        // field. It is not submitted, so it goes through the text-change path.
        handleIntent(intent)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Up hides the keyboard and finishes instead of navigating to a parent activity.
            item.itemId == android.R.id.home -> {
                hideSoftKeyboard()
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * A later search intent fills the field if the menu already exists; otherwise handleIntent
     * ignores it.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        handleIntent(newIntent)
    }

    override fun onBackPressed() {
        hideSoftKeyboard()
        super.onBackPressed()
    }

    /**
     * Acts only on ACTION_SEARCH intents and only after onCreateOptionsMenu has assigned
     * searchView; every other intent is ignored.
     */
    private fun handleIntent(intent: Intent) {
        if (Intent.ACTION_SEARCH == intent.action && ::searchView.isInitialized) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            searchView.setQuery(query, false)
        }
    }

    /**
     * Passed as a Serializable extra under SEARCH_TYPE; onCreate and onCreateOptionsMenu both
     * branch on every value, so a new value needs a case in both.
     */
    enum class SearchType {
        USERS,
        GROUPS,
        FILES,
        MY_GROUPS,
        MY_BUSINESS_UNITS,
        MY_DEPARTMENTS,
        PEOPLE_SEARCH
    }

    companion object {
        const val NETWORK_EID = "NETWORK_EID"
        const val GROUP_EID = "GROUP_EID"
        const val SEARCH_TYPE = "SEARCH_TYPE"
        const val PARENT_FOLDER_EID = "PARENT_FOLDER_EID"
        /**
         * Private, so callers can set a custom hint only through getFilesSearchIntent.
         */
        private const val SEARCH_HINT = "SEARCH_HINT"

        @JvmStatic
        fun getUserSearchIntent(context: Context, networkEid: String): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(NETWORK_EID, networkEid)
                putExtra(SEARCH_TYPE, SearchType.USERS)
            }
        }

        @JvmStatic
        fun getPeopleSearchIntent(context: Context, networkEid: String, groupEid: String?): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(NETWORK_EID, networkEid)
                putExtra(SEARCH_TYPE, SearchType.PEOPLE_SEARCH)
                putExtra(GROUP_EID, groupEid)
            }
        }

        @JvmStatic
        fun getGroupsSearchIntent(context: Context, networkEid: String): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(NETWORK_EID, networkEid)
                putExtra(SEARCH_TYPE, SearchType.GROUPS)
            }
        }

        @JvmStatic
        fun getFilesSearchIntent(context: Context, networkEid: String, parentFolderEid: String, searchHint: String? = null): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(NETWORK_EID, networkEid)
                putExtra(SEARCH_TYPE, SearchType.FILES)
                putExtra(PARENT_FOLDER_EID, parentFolderEid)
                putExtra(SEARCH_HINT, searchHint)
            }
        }

        @JvmStatic
        fun getMyBasicGroupsSearchIntent(context: Context, networkEid: String): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(NETWORK_EID, networkEid)
                putExtra(SEARCH_TYPE, SearchType.MY_GROUPS)
            }
        }

        @JvmStatic
        fun getMyBusinessUnitsSearchIntent(context: Context, networkEid: String): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(NETWORK_EID, networkEid)
                putExtra(SEARCH_TYPE, SearchType.MY_BUSINESS_UNITS)
            }
        }

        @JvmStatic
        fun getMyDepartmentsSearchIntent(context: Context, networkEid: String): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(NETWORK_EID, networkEid)
                putExtra(SEARCH_TYPE, SearchType.MY_DEPARTMENTS)
            }
        }
    }
}
