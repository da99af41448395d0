/*
 * Hosts a drill-down search screen for one result type. It reads the type and first query from the
 * launch extras, attaches the drill-down fragment and wires the toolbar SearchView to the shared
 * view model. Queries from the intent, saved state or the SearchView all reach submitQuery. The
 * activity observes the view model's state and passes any navigation to the navigation handler
 * with the stored network id. restoredQuery is shared state: onCreate, onRestoreInstanceState and
 * handleIntent write it, and onCreateOptionsMenu reads it once the SearchView exists.
 */
package com.vallelix.feature.search.global

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType
import com.vallelix.feature.search.global.drilldown.GlobalSearchDrilldownFragment
import com.vallelix.feature.search.global.drilldown.GlobalSearchDrilldownState
import com.vallelix.feature.search.global.drilldown.GlobalSearchDrilldownViewModel
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.hideSoftKeyboard
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityGlobalSearchBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class GlobalSearchDetailActivity : Hilt_GlobalSearchDetailActivity(), Observer<GlobalSearchDrilldownState> {
    companion object {
        private val TAG = GlobalSearchDetailActivity::class.java.simpleName

        @JvmStatic
        fun getIntent(context: Context, type: SearchItemType, query: String): Intent {
            return Intent(context, GlobalSearchDetailActivity::class.java)
                .putExtra("searchType", type)
                .putExtra("searchQuery", query)
        }
    }

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var searchNavigationHandler: SearchNavigationHandler

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    private lateinit var binding: ActivityGlobalSearchBinding
    private lateinit var networkEid: String
    private lateinit var searchItemType: SearchItemType
    private lateinit var searchView: SearchView
    private var restoredQuery: String? = null

    private val globalSearchDrilldownViewModel by viewModels<GlobalSearchDrilldownViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGlobalSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Precondition: storage must already hold a network id, because the !! throws on null.
        this.networkEid = sharedStorageUtils.getNetworkEid()!!
        this.searchItemType = intent.getSerializableExtra("searchType") as SearchItemType
        this.restoredQuery = intent.getStringExtra("searchQuery")

        // This runs only on first creation, so the fragment and the first query are set up once
        // rather than on every recreation.
        if (savedInstanceState == null) {
            globalSearchDrilldownViewModel.submitQuery(restoredQuery)

            val fragment = GlobalSearchDrilldownFragment.newInstance(searchItemType)
            val supportFragmentManager = supportFragmentManager

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.globalSearchFrameLayout, fragment)
                .commit()
        }

        // On first launch the menu does not exist yet, so an ACTION_SEARCH query is kept in
        // restoredQuery instead of being set on the SearchView.
        handleIntent(intent)

        // The activity is both the lifecycle owner and the observer, so state changes arrive in
        // onChanged.
        globalSearchDrilldownViewModel.observeUiState(this, this)
    }

    // region Toolbar setup
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_global_search, menu)
        NetworkColorUtils.setMenuIconsTint(menu)

        // Get the SearchView and set the searchable configuration
        val searchMenuItem = menu.findItem(R.id.search)
        searchView = searchMenuItem.actionView as SearchView

        // Assumes current activity is the searchable activity
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.maxWidth = Int.MAX_VALUE
        // Expands the SearchView and clears iconified so the text field opens at once instead of
        // showing only the icon.
        searchView.onActionViewExpanded()
        searchView.setIconifiedByDefault(true)
        searchView.isIconified = false

        // Manual setup
        searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchView.queryHint = getString(R.string.SEARCH_PLACEHOLDER)
        val searchViewEditLayout =
            searchView.findViewById<LinearLayout>(com.vallelix.module.data.R.id.search_edit_frame)
        val searchViewEditLayoutParams = searchViewEditLayout.layoutParams as LinearLayout.LayoutParams
        // Removes the edit frame's left margin inside the SearchView.
        searchViewEditLayoutParams.leftMargin = 0

        // Passing false only fills the field, and the non-blank check then submits the query once
        // and hides the keyboard. For example, after recreation with "abc" saved, the field shows
        // "abc" and the view model receives "abc"; a blank query submits nothing here.
        searchView.setQuery(restoredQuery, false)
        if (!restoredQuery.isNullOrBlank()) {
            globalSearchDrilldownViewModel.submitQuery(restoredQuery)
            hideSoftKeyboard(searchView)
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is logged as an empty keyword string.
                analyticsWrapper.logEvent(Event.SimpleEvent("Execute search", mapOf("Query keywords" to (query ?: ""))))

                globalSearchDrilldownViewModel.submitQuery(query)
                this@GlobalSearchDetailActivity.hideSoftKeyboard()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Clearing the field submits null to the view model. For any other text it returns
                // false, which leaves the SearchView to its default handling.
                if (newText.isNullOrBlank()) {
                    globalSearchDrilldownViewModel.submitQuery(null)
                    return true
                }
                return false
            }

        })

        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The "search_key" key must match the one read in onRestoreInstanceState.
        outState.putString("search_key", searchView.query.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The saved text replaces the launch extra and reaches the SearchView when
        // onCreateOptionsMenu reads restoredQuery.
        restoredQuery = savedInstanceState.getString("search_key")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updating the stored intent makes later getIntent calls return the newest search rather
        // than the launch intent.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onBackPressed() {
        this.hideSoftKeyboard()
        super.onBackPressed()
    }
    // end region

    override fun onChanged(state: GlobalSearchDrilldownState) {
        // Navigation is handled only when navigateTo yields a non-null value for this state.
        state.navigateTo.get(state)?.let { searchNavigation ->
            searchNavigationHandler.handleNavigation(searchNavigation, networkEid, this)
        }
    }

    private fun handleIntent(intent: Intent) {
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            // Once the menu exists, setQuery with submit true fires onQueryTextSubmit, which logs
            // and submits the query. Before that, the query waits in restoredQuery for
            // onCreateOptionsMenu.
            if (::searchView.isInitialized) searchView.setQuery(query, true) else restoredQuery = query
            hideSoftKeyboard()
        }
    }
}
