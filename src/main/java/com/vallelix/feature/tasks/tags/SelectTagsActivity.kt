/*
 * Shows the network's tags in a checkable list and lets the user search and pick them. The
 * activity only forwards checkbox changes, query text and clear requests to SelectTagsViewModel.
 * It redraws the list, progress, empty views and clear button from each SelectTagsState it
 * observes. It keeps a copy of the latest selected eids so Done can return them directly. The
 * starting selection comes in through newIntent's extra and is handed to the view model once, on
 * first creation; the result uses the same extra key.
 */
package com.vallelix.feature.tasks.tags

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.TagsDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.talpabackstage.R
import nl.vallelix.vallelix.databinding.ActivitySelectTagsBinding

/**
 * Picks task tags from the network's list, searchable by name; Done returns the picked eids as
 * "SELECTED_TAG_EID_LIST".
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SelectTagsActivity : Hilt_SelectTagsActivity(), Observer<SelectTagsState> {

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    private val viewModel: SelectTagsViewModel by viewModels()
    private lateinit var binding: ActivitySelectTagsBinding
    /**
     * Its items are replaced by diffing against the current list on every state.
     */
    private val adapter = DelegatableAdapter()
    /**
     * Copy of the last state's selected eids, read by Done; it stays empty until the first state
     * arrives.
     */
    private var selectedTagEids: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectTagsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.TITLE_TAGS)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        // Each checkbox change goes straight to the view model; the row only reflects it once the
        // resulting state comes back.
        adapter.addDelegate(TagsDelegate { eid, isChecked -> viewModel.changeTagSelection(eid, isChecked) })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The clear button belongs to the filter screens, where a selection narrows the list.
        binding.btnClearFilters.btnClearFilters.isVisible = intent.getBooleanExtra(EXTRA_SHOW_SELECTION_HEADER, false)
        binding.btnClearFilters.btnClearFilters.setOnClickListener { viewModel.clearSelection() }

        viewModel.observeUiState(this, this)
        // Runs only on first creation. After a configuration change, the view model obtained
        // through viewModels() is retained and already holds the subscription and selection.
        if (savedInstanceState == null) {
            // Throws if no network eid is stored; a missing tag extra starts with nothing
            // selected.
            viewModel.init(
                sharedStorageUtils.getNetworkEid()!!,
                intent.getStringArrayListExtra(EXTRA_SELECTED_TAG_EID_LIST).orEmpty()
            )
        }
    }

    override fun onChanged(value: SelectTagsState) {
        selectedTagEids = value.selectedTagEids
        binding.progressInclude.root.isVisible = value.isLoading
        // Diffs the new tags against the adapter's current items, so only changed rows rebind.
        adapter.setItemsWithDiffs(value.tags, CommonDiffUtilCallback(adapter.items, value.tags))

        // Empty means no tags once loading has ended, and the search flag picks the view. For
        // example, a query matching nothing shows the search-empty view, while a network with no
        // tags shows the plain one.
        val isEmpty = value.tags.isEmpty() && !value.isLoading
        binding.groupEmptyView.isVisible = isEmpty && !value.isSearching
        binding.groupSearchEmptyView.isVisible = isEmpty && value.isSearching
        // Clear is enabled only while at least one tag is selected.
        binding.btnClearFilters.btnClearFilters.isEnabled = value.selectedTagEids.isNotEmpty()

        value.error[value]?.let { ErrorHandler.handleError(this, it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_user_menu, menu)
        menuInflater.inflate(R.menu.check_menu, menu)
        NetworkColorUtils.setMenuIconsTint(menu)
        (menu.findItem(R.id.search).actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.search(newText)
                return true
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actionDone -> {
            // Logs the count as a string, for example "3" when three tags are returned.
            analyticsWrapper.logEvent(Event.SimpleEvent("Select tags", mapOf("Number of tags" to selectedTagEids.size.toString())))
            // Copied into an ArrayList because the extra needs one; the result uses the same key
            // as the input.
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_SELECTED_TAG_EID_LIST, ArrayList(selectedTagEids)))
            finish()
            true
        }
        // Up finishes without setting a result, so the caller gets the default cancelled result.
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_SELECTED_TAG_EID_LIST = "SELECTED_TAG_EID_LIST"
        private const val EXTRA_SHOW_SELECTION_HEADER = "SHOW_SELECTION_HEADER"

        /**
         * showSelectionHeader defaults to false, which keeps the clear button hidden.
         */
        fun newIntent(context: Context, selectedItems: ArrayList<String>, showSelectionHeader: Boolean = false): Intent =
            Intent(context, SelectTagsActivity::class.java)
                .putStringArrayListExtra(EXTRA_SELECTED_TAG_EID_LIST, selectedItems)
                .putExtra(EXTRA_SHOW_SELECTION_HEADER, showSelectionHeader)
    }
}
