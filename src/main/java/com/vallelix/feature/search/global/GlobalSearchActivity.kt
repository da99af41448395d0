/*
 * Hosts the global search results fragment and owns the SearchView in the toolbar. Typed text goes
 * to the shared GlobalSearchResultsViewModel through changeQuery, and submitted text through
 * submitQuery. The activity observes the same view model but acts only on its one-shot navigation,
 * which it hands to SearchNavigationHandler with the network eid. The query text survives
 * recreation through the saved instance state and is put back when the menu is built.
 */
package com.vallelix.feature.search.global

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import com.vallelix.feature.search.global.results.GlobalSearchResultsFragment
import com.vallelix.feature.search.global.results.GlobalSearchResultsState
import com.vallelix.feature.search.global.results.GlobalSearchResultsViewModel
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.hideSoftKeyboard
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityGlobalSearchBinding
import nl.vallelix.talpabackstage.R

/**
 * Searches the whole network: the query typed in the toolbar goes to the results screen, which
 * shows suggestions while typing and sections of results after submitting.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class GlobalSearchActivity : Hilt_GlobalSearchActivity(), Observer<GlobalSearchResultsState> {

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var searchNavigationHandler: SearchNavigationHandler

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    private lateinit var binding: ActivityGlobalSearchBinding
    private lateinit var networkEid: String
    private var searchView: SearchView? = null
    private var restoredQuery: String? = null

    /** Shared with the results fragment, which observes the same instance. */
    private val viewModel by viewModels<GlobalSearchResultsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGlobalSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Searching happens inside a network.
        networkEid = sharedStorageUtils.getNetworkEid()!!
        // Kept in a field because the SearchView only exists once onCreateOptionsMenu runs, which
        // is after onCreate.
        restoredQuery = savedInstanceState?.getString(KEY_QUERY)

        // On recreation the fragment manager restores the results fragment itself; replacing it
        // here would discard that restored fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.globalSearchFrameLayout, GlobalSearchResultsFragment.newInstance())
                .commit()
        }
        // Runs on every onCreate, so a rotation logs another open.
        analyticsWrapper.logEvent(Event.SimpleEvent("Open search"))

        // The activity is passed as both arguments; because it implements Observer, each state
        // arrives in onChanged.
        viewModel.observeUiState(this, this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_global_search, menu)
        NetworkColorUtils.setMenuIconsTint(menu)

        val searchView = menu.findItem(R.id.search).actionView as SearchView
        // Kept for onSaveInstanceState and onNewIntent, which use it through ?. because the menu
        // may not be built yet.
        this.searchView = searchView
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.maxWidth = Int.MAX_VALUE
        searchView.onActionViewExpanded()
        searchView.isIconified = false
        searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchView.queryHint = getString(R.string.SEARCH_PLACEHOLDER)
        // Called before the listener is attached and with submit false, so putting back the saved
        // text neither searches nor reaches changeQuery.
        searchView.setQuery(restoredQuery, false)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is logged as an empty string but passed to submitQuery as null.
                analyticsWrapper.logEvent(Event.SimpleEvent("Execute search", mapOf("Query keywords" to (query ?: ""))))
                viewModel.submitQuery(query)
                this@GlobalSearchActivity.hideSoftKeyboard()
                return true
            }

            // Typing updates the suggestions; an empty field brings back the first screen.
            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.changeQuery(newText.orEmpty())
                return true
            }
        })
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null when the menu was never built; restoredQuery then stays null after recreation.
        outState.putString(KEY_QUERY, searchView?.query?.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent pointing at the newest intent, since a new intent arrives here instead
        // of recreating the activity.
        setIntent(intent)
        // A search launched from the system's search UI arrives here.
        if (Intent.ACTION_SEARCH == intent.action) {
            // submit true runs onQueryTextSubmit, so the query is logged and sent to submitQuery
            // like a typed search; if the SearchView is not built yet, the query is dropped.
            searchView?.setQuery(intent.getStringExtra(SearchManager.QUERY), true)
        }
    }

    override fun onChanged(state: GlobalSearchResultsState) {
        // get(state) yields the navigation only once for this state, and the network eid read in
        // onCreate is passed along with it.
        state.navigateTo.get(state)?.let { navigation ->
            searchNavigationHandler.handleNavigation(navigation, networkEid, this)
        }
    }

    companion object {
        private const val KEY_QUERY = "search_key"

        fun getStartIntent(context: Context): Intent = Intent(context, GlobalSearchActivity::class.java)
    }
}
