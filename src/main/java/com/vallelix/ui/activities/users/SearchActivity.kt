/*
 * Hosts a single search screen whose list fragment and query hint depend on a SearchType read from
 * the launching intent, and feeds typed text into a shared SearchViewModel. onCreate picks and
 * attaches the fragment, while onCreateOptionsMenu builds the toolbar SearchView and wires its
 * listener. Submitted queries go straight to the view model, while typed text passes through
 * searchDebounce first. handleIntent copies the query of an ACTION_SEARCH intent into the field,
 * but only once onCreateOptionsMenu has assigned searchView. Callers build launch intents with the
 * companion factories, because the extra keys are private.
 */
package com.vallelix.ui.activities.users

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.vallelix.ui.fragments.FilesListFragment
import com.vallelix.ui.fragments.GroupsListFragment
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsFragment
import com.vallelix.ui.fragments.users.UserListFragment
import com.vallelix.ui.view.Debouncer
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.UiUtils
import com.vallelix.viewmodel.search.SearchViewModel

import dagger.android.AndroidInjection

import javax.inject.Inject

import nl.vallelix.talpabackstage.R

class SearchActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var searchViewModel: SearchViewModel

    private lateinit var searchView: SearchView

    enum class SearchType { USERS, GROUPS, FILES, MY_GROUPS, MY_BUSINESS_UNITS, MY_DEPARTMENTS }

    private lateinit var searchType: SearchType

    /**
     * Text changes are routed through this object, and its onActivated override forwards the query
     * to the view model; it is registered as a lifecycle observer at the end of onCreate.
     */
    private val searchDebounce = object : Debouncer<String>() {
        public override fun onActivated(query: String) {
            searchViewModel.search(query)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_search_user)

        val toolbar = findViewById<Toolbar>(nl.vallelix.vallelix.R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, findViewById(nl.vallelix.vallelix.R.id.toolbar))

        searchViewModel = ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)

        // A network eid is required: without it the activity finishes, and the return skips
        // fragment setup, handleIntent and observer registration.
        val networkEid = intent?.getStringExtra(EXTRA_NETWORK_EID) ?: run { finish(); return }
        // A missing or null type extra falls back to USERS.
        searchType = intent?.getSerializableExtra(EXTRA_SEARCH_TYPE) as SearchType? ?: SearchType.USERS

        // On recreation the fragment manager restores the attached fragment, so it is only created
        // and replaced on a first launch.
        if (savedInstanceState == null) {
            val fragment = when (searchType) {
                SearchType.USERS -> UserListFragment.getNetworkUsersInstance(networkEid)
                SearchType.GROUPS -> GroupsListFragment.ofSearch(networkEid)
                SearchType.FILES -> {
                    // Only FILES reads the parent folder instead of the network eid; this is null
                    // when the intent was not built by getFilesSearchIntent.
                    val parentFolderEid = intent.getStringExtra(EXTRA_PARENT_FOLDER_EID)
                    FilesListFragment.newInstance(parentFolderEid, true)
                }
                SearchType.MY_GROUPS -> GroupNotificationSettingsFragment.ofSearchMyBasicGroups(networkEid)
                SearchType.MY_BUSINESS_UNITS -> GroupNotificationSettingsFragment.ofSearchMyBusinessUnits(networkEid)
                SearchType.MY_DEPARTMENTS -> GroupNotificationSettingsFragment.ofSearchMyDepartments(networkEid)
            }

            supportFragmentManager.beginTransaction()
                .replace(R.id.searchListFrameLayout, fragment)
                .commit()
        }

        // searchView is assigned only in onCreateOptionsMenu, so an ACTION_SEARCH intent is
        // skipped here and applied once the menu has created the search field.
        handleIntent(intent)
        lifecycle.addObserver(searchDebounce)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_user_menu, menu)

        NetworkColorUtils.setMenuIconsTint(menu)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager

        searchView = menu.findItem(R.id.search).actionView as SearchView

        // Expanding and de-iconifying the view opens the search field immediately, and the
        // unlimited max width lets it span the toolbar.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.maxWidth = Int.MAX_VALUE
        searchView.onActionViewExpanded()
        searchView.isIconifiedByDefault = true
        searchView.isIconified = false

        // A hint extra takes priority; getFilesSearchIntent with searchHint = null stores a null
        // extra, getString returns null, and the FILES branch supplies MENU_ITEM_FILES.
        val searchHint = intent.extras?.getString(EXTRA_SEARCH_HINT) ?: run {
            when (searchType) {
                SearchType.USERS -> getString(R.string.MENU_ITEM_PERSONS)
                SearchType.GROUPS -> getString(R.string.MENU_ITEM_GROUPS)
                SearchType.FILES -> getString(R.string.MENU_ITEM_FILES)
                SearchType.MY_GROUPS -> getString(R.string.MENU_ITEM_GROUPS)
                SearchType.MY_BUSINESS_UNITS -> getString(R.string.NOTIFICATION_TITLE_business_unit)
                SearchType.MY_DEPARTMENTS -> getString(R.string.NOTIFICATION_TITLE_department)
            }
        }
        // The chosen label is the argument of the SEARCH_IN_HINT format string.
        searchView.queryHint = getString(R.string.SEARCH_IN_HINT, searchHint)

        // remove the left margin of the search edit frame
        val searchFrameEditText =
            searchView.findViewById<LinearLayout>(com.vallelix.module.data.R.id.search_edit_frame).layoutParams as LinearLayout.LayoutParams
        searchFrameEditText.leftMargin = 0

        // A submit searches at once, while each keystroke goes through the debouncer.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchViewModel.search(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchDebounce.debounce(newText.toString())
                return true
            }
        })

        // searchView now exists, so a query from an ACTION_SEARCH launch intent can be put into
        // the field; passing false to setQuery does not submit it.
        handleIntent(intent)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                UiUtils.hideSoftKeyboard(this)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A search intent delivered to a running instance updates the field through the same path.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * The keyboard is hidden before leaving, as the toolbar Up button does in
     * onOptionsItemSelected.
     */
    override fun onBackPressed() {
        UiUtils.hideSoftKeyboard(this)
        super.onBackPressed()
    }

    /**
     * Puts the query of a search intent into the search view.
     * @param intent
     */
    private fun handleIntent(intent: Intent) {
        // The isInitialized check stops an access to searchView before onCreateOptionsMenu has
        // assigned it.
        if (Intent.ACTION_SEARCH == intent.action && ::searchView.isInitialized) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            searchView.setQuery(query, false)
        }
    }

    /**
     * Each factory sets the network eid and a fixed SearchType, so onCreate never finishes early
     * for intents built here.
     */
    companion object {
        private const val EXTRA_NETWORK_EID = "NETWORK_EID"
        private const val EXTRA_SEARCH_HINT = "SEARCH_HINT"
        private const val EXTRA_SEARCH_TYPE = "SEARCH_TYPE"
        private const val EXTRA_PARENT_FOLDER_EID = "PARENT_FOLDER_EID"

        @JvmStatic
        fun getUserSearchIntent(context: Context, networkEid: String): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(EXTRA_NETWORK_EID, networkEid)
                putExtra(EXTRA_SEARCH_TYPE, SearchType.USERS)
            }
        }

        @JvmStatic
        fun getGroupsSearchIntent(context: Context, networkEid: String): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(EXTRA_NETWORK_EID, networkEid)
                putExtra(EXTRA_SEARCH_TYPE, SearchType.GROUPS)
            }
        }

        /**
         * This is the only factory that also sets the parent folder and a custom hint; the hint
         * defaults to null, which falls back to the FILES label.
         */
        @JvmStatic
        fun getFilesSearchIntent(
            context: Context,
            networkEid: String,
            parentFolderEid: String,
            searchHint: String? = null
        ): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(EXTRA_NETWORK_EID, networkEid)
                putExtra(EXTRA_SEARCH_TYPE, SearchType.FILES)
                putExtra(EXTRA_PARENT_FOLDER_EID, parentFolderEid)
                putExtra(EXTRA_SEARCH_HINT, searchHint)
            }
        }

        @JvmStatic
        fun getMyBasicGroupsSearchIntent(context: Context, networkEid: String): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(EXTRA_NETWORK_EID, networkEid)
                putExtra(EXTRA_SEARCH_TYPE, SearchType.MY_GROUPS)
            }
        }

        @JvmStatic
        fun getMyBusinessUnitsSearchIntent(context: Context, networkEid: String): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(EXTRA_NETWORK_EID, networkEid)
                putExtra(EXTRA_SEARCH_TYPE, SearchType.MY_BUSINESS_UNITS)
            }
        }

        @JvmStatic
        fun getMyDepartmentsSearchIntent(context: Context, networkEid: String): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(EXTRA_NETWORK_EID, networkEid)
                putExtra(EXTRA_SEARCH_TYPE, SearchType.MY_DEPARTMENTS)
            }
        }
    }
}
