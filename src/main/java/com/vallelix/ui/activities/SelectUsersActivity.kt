/*
 * An Android screen lets the user pick users of one network and returns their ids to the caller.
 * Chosen users appear in a horizontal strip above a searchable vertical list that loads more pages
 * as it scrolls. Callers build the launch Intent with one of two factory functions, and the
 * activity reads those extras lazily. onCreate wires both adapters, the view model, the paging
 * listener and the debounced search. Every selection or search change goes to the view model,
 * whose SelectUsersState comes back through onChanged, and collectResultAndFinish turns the
 * selected list into the result.
 */
package com.vallelix.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.UserListAdapter
import com.vallelix.controller.adapter.delegates.UserAdapterDelegate
import com.vallelix.controller.web_app.VallelixAppApiBridge
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.emptyToNull
import com.vallelix.extensions.isVisible
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.models.UserUiModel
import com.vallelix.ui.view.Debouncer
import com.vallelix.util.LoadMoreListener
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.extraInternal
import com.vallelix.util.hideSoftKeyboard
import com.vallelix.util.unsafeLazy
import com.vallelix.viewmodel.selectusers.SelectUsersState
import com.vallelix.viewmodel.selectusers.SelectUsersViewModel
import com.vallelix.viewmodel.selectusers.TaskAuthorsInfo
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.ActivitySelectUsersBinding
import nl.vallelix.vallelix.databinding.ViewHorizontalProgressBarBinding
import nl.vallelix.vallelix.databinding.ViewMergedHorizontalProgressBarBinding
import nl.vallelix.talpabackstage.R
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is its own state observer: onCreate passes `this` as the Observer to
 * observeUiState, so each new SelectUsersState arrives in onChanged.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SelectUsersActivity : Hilt_SelectUsersActivity(), Observer<SelectUsersState> {

    /**
     * These two keys are public constants, while the other extras use literal keys, so every key
     * below must match the literal in the lazy readers exactly.
     */
    companion object {
        const val EXTRA_SHOW_CLEAR_ALL_BUTTON = "extra_show_clear_all_button"
        const val EXTRA_SHOW_DONE_BUTTON = "extra_show_done_button"
        /**
         * The collections are copied into ArrayLists before they are stored, and the lazy readers
         * fetch them back with getStringArrayList. By default a single user is required, the
         * current user is excluded, and a Done button is shown.
         */
        fun newIntent(
            context: Context,
            networkEid: String,
            filteredIds: Collection<String> = emptyList(),
            selectedEids: Collection<String> = emptyList(),
            numRequiredUsers: Int = 1,
            title: String? = null,
            searchHint: String? = null,
            selectMultiple: Boolean = true,
            excludeCurrentUser: Boolean = true,
            insertCurrentUser: Boolean = false,
            showClearAllButton: Boolean = false,
            showDoneButton: Boolean = true,
            taskAuthorsInfo: TaskAuthorsInfo? = null
        ): Intent {
            return Intent(context, SelectUsersActivity::class.java)
                .putExtra("NETWORK_EID", networkEid)
                .putExtra("FILTERED_USERS_EIDS", ArrayList(filteredIds))
                .putExtra("SELECTED_USERS_EIDS", ArrayList(selectedEids))
                .putExtra("NUM_REQUIRED_USERS", numRequiredUsers)
                .putExtra("SELECT_MULTIPLE", selectMultiple)
                .putExtra("SEARCH_HINT", searchHint)
                .putExtra("TITLE", title)
                .putExtra("EXCLUDE_CURRENT_USER", excludeCurrentUser)
                .putExtra("insert_current_user", insertCurrentUser)
                .putExtra(EXTRA_SHOW_CLEAR_ALL_BUTTON, showClearAllButton)
                .putExtra(EXTRA_SHOW_DONE_BUTTON, showDoneButton)
                .putExtra("TASK_AUTHORS_INFO", taskAuthorsInfo)
        }

        /**
         * Only keys present in the JSON are written, and any other key in the object is ignored.
         * For {"numRequiredUsers":2,"selectMultiple":false} only those two extras come from JSON,
         * and a value of the wrong type makes getInt or getBoolean throw JSONException. No search
         * hint is set here, so the default hint is used.
         */
        @Throws(JSONException::class)
        fun newIntent(
            context: Context,
            networkEid: String,
            jsonObject: JSONObject
        ): Intent {
            return Intent(context, SelectUsersActivity::class.java).apply {
                putExtra("NETWORK_EID", networkEid)
                if (jsonObject.has("excludedUserIds")) {
                    putExtra(
                        "FILTERED_USERS_EIDS",
                        VallelixAppApiBridge.getStringListFromJsonArray(
                            jsonObject.getJSONArray("excludedUserIds")
                        )
                    )
                }
                if (jsonObject.has("numRequiredUsers")) {
                    putExtra("NUM_REQUIRED_USERS", jsonObject.getInt("numRequiredUsers"))
                }
                if (jsonObject.has("selectMultiple")) {
                    putExtra("SELECT_MULTIPLE", jsonObject.getBoolean("selectMultiple"))
                }
                if (jsonObject.has("selectedUserIds")) {
                    putExtra(
                        "SELECTED_USERS_EIDS",
                        VallelixAppApiBridge.getStringListFromJsonArray(
                            jsonObject.getJSONArray("selectedUserIds")
                        )
                    )
                }
                if (jsonObject.has("title")) {
                    putExtra("TITLE", jsonObject.getString("title"))
                }
                // These four flags are fixed whatever the JSON contains: exclude the current user,
                // don't insert them, hide Clear All and show Done.
                putExtra("EXCLUDE_CURRENT_USER", true)
                putExtra("insert_current_user", false)
                putExtra(EXTRA_SHOW_CLEAR_ALL_BUTTON, false)
                putExtra(EXTRA_SHOW_DONE_BUTTON, true)
            }
        }
    }

    private lateinit var binding: ActivitySelectUsersBinding
    private lateinit var progressBinding: ViewMergedHorizontalProgressBarBinding
    /**
     * The last hasParticipant value from the state. onChanged only invalidates the menu when it
     * differs, and onPrepareOptionsMenu uses it to enable the Done item.
     */
    private var hasSelectedParticipant = false
    private var searchView: SearchView? = null
    /**
     * The last debounced query, or null when the field was emptied. It is kept so that loadMore
     * pages through the same search that loadData started.
     */
    private var searchQuery: String? = null

    private val progressParentBinding: ViewHorizontalProgressBarBinding
        get() = binding.progressInclude

    private val viewModel: SelectUsersViewModel by viewModels()

    private val networkEid: String by unsafeLazy { extraInternal("NETWORK_EID", String::class.java) }
    private val numRequiredUsers: Int by unsafeLazy { extraInternal("NUM_REQUIRED_USERS", Int::class.javaObjectType) }
    private val titleExtra: String? by unsafeLazy { extraInternal("TITLE", String::class.java) }
    private val searchHint: String? by unsafeLazy { extraInternal("SEARCH_HINT", String::class.java) }
    private val selectMultiple: Boolean by unsafeLazy { extraInternal("SELECT_MULTIPLE", Boolean::class.javaObjectType) }
    private val excludeCurrentUser: Boolean by unsafeLazy { extraInternal("EXCLUDE_CURRENT_USER", Boolean::class.javaObjectType) }
    private val insertCurrentUser: Boolean by unsafeLazy { extraInternal("insert_current_user", Boolean::class.javaObjectType) }
    private val taskAuthorsInfo: TaskAuthorsInfo? by unsafeLazy { extraInternal("TASK_AUTHORS_INFO", TaskAuthorsInfo::class.java) }
    private val showClearAllButton: Boolean by unsafeLazy { extraInternal(EXTRA_SHOW_CLEAR_ALL_BUTTON, Boolean::class.javaObjectType) }
    private val showDoneButton: Boolean by unsafeLazy { extraInternal(EXTRA_SHOW_DONE_BUTTON, Boolean::class.javaObjectType) }

    /**
     * A missing extra gives an empty list rather than null, so the view model always gets a list.
     */
    private val filteredEids: List<String> by unsafeLazy {
        intent.extras
            ?.getStringArrayList("FILTERED_USERS_EIDS")
            .orEmpty()
    }

    private val preSelectedEids: List<String> by unsafeLazy {
        intent.extras
            ?.getStringArrayList("SELECTED_USERS_EIDS")
            .orEmpty()
    }

    /**
     * The items of the selected adapter are the only source that collectResultAndFinish reads, so
     * the result is whatever the strip currently shows.
     */
    private val selectedUsersAdapter = DelegatableAdapter()
    private val allUsersAdapter = DelegatableAdapter()
    /**
     * It calls viewModel.loadMore with the current searchQuery. onChanged keeps its isLoading and
     * hasMore flags in step with the state.
     */
    private val loadMoreListener = LoadMoreListener(allUsersAdapter) {
        viewModel.loadMore(networkEid, searchQuery, taskAuthorsInfo)
    }

    /**
     * Query text from both listener callbacks goes through debounce. onActivated stores the query
     * first and then reloads with the full filter set through loadData, not loadMore.
     */
    private val searchDebounce = object : Debouncer<String>(400) {
        override fun onActivated(value: String) {
            searchQuery = value.emptyToNull()
            viewModel.loadData(
                networkEid = networkEid,
                searchQuery = searchQuery,
                filteredUserEids = filteredEids,
                excludeCurrentUser = excludeCurrentUser,
                insertCurrentUser = insertCurrentUser,
                taskAuthorsInfo = taskAuthorsInfo
            )
        }
    }

    /**
     * It is enabled only when no Done button is shown (see onCreate), and then Back returns the
     * selection instead of cancelling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            collectResultAndFinish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectUsersBinding.inflate(layoutInflater)
        progressBinding = ViewMergedHorizontalProgressBarBinding.bind(
            binding.progressInclude.root
        )
        setContentView(binding.root)

        // The title extra wins, and the string resource is used only when no title was passed.
        binding.toolbar.title = titleExtra ?: getString(R.string.SELECT_USERS_TITLE)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Without a Done button, the up arrow also returns the selection. Setting the listener
        // after setSupportActionBar replaces the default home dispatch, so the android.R.id.home
        // branch in onOptionsItemSelected is then not reached.
        if (!showDoneButton) {
            binding.toolbar.setNavigationOnClickListener {
                collectResultAndFinish()
            }
        }

        NetworkColorUtils.updateToolbarAndStatusBarColors(
            activity = this,
            toolbar = binding.toolbar
        )
        NetworkColorUtils.setDefaultProgressBarColor(
            progressBarView = progressBinding.horizontalProgressBar
        )

        binding.selectedUsersRecycler.adapter = selectedUsersAdapter
        binding.selectedUsersRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.allUsersRecycler.adapter = allUsersAdapter
        binding.allUsersRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Tapping a row and removing a chip both call toggleSelection, so the view model alone
        // decides the selection and onChanged redraws both lists from it.
        allUsersAdapter.addDelegate(
            UserAdapterDelegate(
                type = UserListAdapter.ItemType.USERS,
                clickListener = {
                    viewModel.toggleSelection(it)
                }
            )
        )

        selectedUsersAdapter.addDelegate(
            UserAdapterDelegate(
                type = UserListAdapter.ItemType.SELECTED,
                removeListener = {
                    viewModel.toggleSelection(it)
                }
            )
        )

        viewModel.observeUiState(this, this)
        // Setup takes the preselected ids only here. Later reloads from search go through loadData
        // with the same filters but without a preselection.
        viewModel.init(
            networkEid = networkEid,
            filteredUserEids = filteredEids,
            preSelectedUserEids = preSelectedEids,
            excludeCurrentUser = excludeCurrentUser,
            insertCurrentUser = insertCurrentUser,
            taskAuthorsInfo = taskAuthorsInfo
        )

        binding.allUsersRecycler.addOnScrollListener(loadMoreListener)

        binding.btnClearFilters.btnClearFilters.setOnClickListener {
            viewModel.clearEntireSelection()
        }

        lifecycle.addObserver(searchDebounce)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // Back is enabled only when there is no Done button.
        onBackPressedCallback.isEnabled = !showDoneButton
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_participants, menu)
        NetworkColorUtils.setMenuIconsTint(menu)

        // The SearchView reference is kept so that onChanged can clear and collapse it after a
        // selection changes.
        with(menu.findItem(R.id.search).actionView as SearchView) {
            this@SelectUsersActivity.searchView = this
            // The maximum width lets the expanded search field fill the toolbar.
            this.maxWidth = Integer.MAX_VALUE
            this.setIconifiedByDefault(true)
            this.queryHint = searchHint ?: getString(
                R.string.SEARCH_IN_HINT,
                getString(R.string.MENU_ITEM_PERSONS)
            )

            // The left margin of the search edit frame is set to zero inside the SearchView's own
            // layout.
            val searchBoxFrame = this.findViewById<LinearLayout>(
                com.vallelix.module.data.R.id.search_edit_frame
            )
            val searchBoxBackIcon = searchBoxFrame
                .layoutParams as LinearLayout.LayoutParams
            searchBoxBackIcon.leftMargin = 0
            // Submit and change are treated the same, and both only feed the debouncer. Returning
            // true marks each event as handled.
            this.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    searchDebounce.debounce(query)
                    return true
                }

                override fun onQueryTextChange(query: String): Boolean {
                    searchDebounce.debounce(query)
                    return true
                }
            })
        }

        return true
    }

    /**
     * The Done item shows only if requested, and it is enabled with the white icon only once a
     * participant is selected. onChanged calls invalidateOptionsMenu to refresh it when that
     * changes.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.done)?.let {
            it.isVisible = showDoneButton
            it.isEnabled = hasSelectedParticipant
            it.setIcon(if (hasSelectedParticipant) R.drawable.ic_done_white_24dp else R.drawable.ic_done_gray_24dp)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.done -> {
                collectResultAndFinish()
                return true
            }
            // Up with the Done button shown cancels: it finishes without setting a result.
            android.R.id.home -> {
                hideSoftKeyboard()
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Each state updates, in order: the menu, the paging flags, both lists, the visibility of the
     * strip, the Clear All button and the progress bar, and then the event fields.
     */
    override fun onChanged(state: SelectUsersState) {
        if (hasSelectedParticipant != state.hasParticipant) {
            hasSelectedParticipant = state.hasParticipant
            invalidateOptionsMenu()
        }

        startAutoTransition()

        loadMoreListener.isLoading = state.isLoading
        loadMoreListener.hasMore = state.hasMore
        // Each list is diffed against the items the adapter currently holds, so only changed rows
        // are redrawn.
        selectedUsersAdapter.setItemsWithDiffs(
            state.selectedUsers,
            CommonDiffUtilCallback(selectedUsersAdapter.items, state.selectedUsers)
        )
        allUsersAdapter.setItemsWithDiffs(
            state.allUsers,
            CommonDiffUtilCallback(allUsersAdapter.items, state.allUsers)
        )

        binding.selectedUsersViews.isVisible = state.selectedUsers.isNotEmpty()
        // Clear All appears only if the caller asked for it and at least one user is selected.
        binding.btnClearFilters.btnClearFilters.isVisible =
            showClearAllButton && state.selectedUsers.isNotEmpty()
        progressParentBinding.horizontalProgressBarContainer.isVisible = state.isLoading

        // The error, checkLoadMore and selectionChanged fields are read through get(state), and
        // their action runs only when that returns non-null.
        state.error.get(state)?.let {
            ErrorHandler.handleError(this, it)
        }

        state.checkLoadMore.get(state)?.let {
            loadMoreListener.trigger(binding.allUsersRecycler)
        }

        // After a selection change, the query is cleared without submitting, the search collapses,
        // and the strip scrolls to its last chip.
        state.selectionChanged.get(state)?.let {
            searchView?.setQuery(null, false)
            searchView?.isIconified = true
            binding.selectedUsersRecycler
                .scrollToPosition(state.selectedUsers.size - 1)
        }

        // In single-select mode the screen closes on the first pick. With selectMultiple false and
        // numRequiredUsers 1, a tap brings the selection to size 1 and the result is returned at
        // once.
        if (!selectMultiple && state.selectedUsers.size == 1) {
            // Immediately collect the result if only one is allowed
            collectResultAndFinish()
        }
    }

    private fun startAutoTransition() {
        AutoTransition().apply {
            excludeChildren(R.id.allUsersRecycler, true)
            excludeChildren(R.id.selectedUsersRecycler, true)
            excludeTarget(R.id.allUsersRecycler, true)
            excludeTarget(R.id.selectedUsersRecycler, true)
        }
    }

    /**
     * The ids come from the selected adapter, not from the view model. If fewer are chosen than
     * required, for example one of two, a plural toast uses numRequiredUsers as both count and
     * argument, and the screen stays open.
     */
    private fun collectResultAndFinish() {
        // Collect the eids of the selected users
        val emailAddresses =
            ArrayList(selectedUsersAdapter.items.map { (it as UserUiModel).eid })

        if (emailAddresses.size < numRequiredUsers) {
            val message: String = resources.getQuantityString(
                R.plurals.ERROR_NOT_ENOUGH_USERS_SELECTED,
                numRequiredUsers,
                numRequiredUsers
            )
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            return
        }

        // The result uses the same SELECTED_USERS_EIDS key as the launch extra, so a caller can
        // pass it straight back as the preselection.
        val intent = Intent().apply {
            putStringArrayListExtra("SELECTED_USERS_EIDS", ArrayList(emailAddresses))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
