/*
 * Shows every version of one message in a list fed by EditHistoryViewModel. onCreate reads the
 * network and message eids from the intent that getIntent builds, sets up the list with a
 * markdown-rendering delegate and starts observing the view model's state. It asks for data only
 * on a fresh start; after recreation the state the view model already holds is observed again.
 * Each state then passes through onChanged, which picks the loading, progress, error or list views
 * and diffs the rows in place. The retry button repeats the load with the same two eids.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.EditHistoryItemDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.edithistory.EditHistoryState
import com.vallelix.viewmodel.edithistory.EditHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityEditHistoryBinding
import nl.vallelix.talpabackstage.R

/**
 * Lists the versions of an edited message, the current one first.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class EditHistoryActivity : Hilt_EditHistoryActivity(), Observer<EditHistoryState> {

    @Inject
    lateinit var markwon: Markwon

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    private val viewModel: EditHistoryViewModel by viewModels()

    private lateinit var binding: ActivityEditHistoryBinding
    private val adapter = DelegatableAdapter()

    private lateinit var networkEid: String
    private lateinit var messageEid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.EDIT_HISTORY_TITLE)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)
        NetworkColorUtils.setDefaultProgressBarColor(binding.horizontalProgressBar)

        // Required; callers go through getIntent.
        networkEid = intent.getStringExtra(EXTRA_NETWORK_EID)!!
        messageEid = intent.getStringExtra(EXTRA_MESSAGE_EID)!!

        // Low data mode is read once, here, so a change to it shows only after the screen is
        // created again.
        adapter.addDelegate(EditHistoryItemDelegate(markwon, sharedStorageUtils.isLowDataModeEnabled()))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Retries with the eids read above, so they must be assigned before any click can happen.
        binding.errorLayout.retryButton.setOnClickListener { viewModel.loadData(networkEid, messageEid) }

        viewModel.observeUiState(this, this)
        // With saved state the view model is expected to still hold the loaded items, so loading
        // again would only repeat the request.
        if (savedInstanceState == null) {
            viewModel.loadData(networkEid, messageEid)
        }
    }

    /**
     * A load with nothing shown yet takes the full-screen loading layout; a reload over existing
     * rows keeps the list and shows only the thin bar. For example, loading with 0 items shows
     * loadingLayout and hides the bar, while loading with 3 items hides loadingLayout and shows
     * the bar over the list.
     */
    override fun onChanged(value: EditHistoryState) {
        val isFirstLoad = value.isLoading && value.items.isEmpty()
        binding.loadingLayout.isVisible = isFirstLoad
        binding.horizontalProgressBar.isVisible = value.isLoading && !isFirstLoad
        // The error layout replaces only an empty list; an error while rows are shown leaves the
        // rows in place.
        binding.errorLayout.root.isVisible = value.isError && value.items.isEmpty()
        binding.recyclerView.isVisible = value.items.isNotEmpty()
        // Compares the rows the adapter holds now with the new ones, so only changed rows are
        // rebound rather than the whole list.
        adapter.setItemsWithDiffs(value.items, CommonDiffUtilCallback(adapter.items, value.items))

        // An error the state carries goes to ErrorHandler in addition to the error layout above.
        value.error.get(value)?.let { ErrorHandler.handleError(this, it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_NETWORK_EID = "NETWORK_EID"
        private const val EXTRA_MESSAGE_EID = "MESSAGE_EID"

        @JvmStatic
        fun getIntent(context: Context, networkEid: String, messageEid: String): Intent =
            Intent(context, EditHistoryActivity::class.java)
                .putExtra(EXTRA_NETWORK_EID, networkEid)
                .putExtra(EXTRA_MESSAGE_EID, messageEid)
    }
}
