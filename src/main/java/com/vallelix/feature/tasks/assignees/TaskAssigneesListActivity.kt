/*
 * Reads the task eid, flags and tab counts from the extras that getIntent puts in, then builds a
 * toolbar, a two-page tab pager and a group filter view. As the pager's ViewPagerDelegate, it
 * creates each page's TaskAssigneesListFragment and each tab title from those values. The group
 * picker's result and every search query change go to all assignee fragments the fragment manager
 * holds at that moment, so both tabs narrow together. taskEid and isMultipleRecipients are set in
 * onCreate before the adapter is attached, because createFragment reads them and an unset lateinit
 * would throw.
 */
package com.vallelix.feature.tasks.assignees

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.vallelix.feature.groupselection.GroupSelectionActivity
import com.vallelix.feature.groupselection.GroupSelectionActivity.SelectedRecipientExtra
import com.vallelix.feature.groupselection.GroupSelectionCollectionType
import com.vallelix.feature.groupselection.groupSelectionLauncher
import com.vallelix.ui.fragments.ViewPagerAdapter
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityAssigneeListBinding
import nl.vallelix.talpabackstage.R

/**
 * The assignees of a task in two tabs, those who completed it and those who did not, searchable
 * and, for group tasks, filtered by one of the task's groups.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class TaskAssigneesListActivity : Hilt_TaskAssigneesListActivity(), ViewPagerAdapter.ViewPagerDelegate {

    /**
     * Injected by Hilt before onCreate runs; nothing shown here reads it.
     */
    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    private lateinit var binding: ActivityAssigneeListBinding
    /**
     * Built in onCreate with this activity as its delegate, so getCount, createFragment and
     * getName below supply its pages and tab titles.
     */
    private lateinit var adapter: ViewPagerAdapter
    /**
     * Set from the required intent extra; both page factories and the filter picker use it.
     */
    private lateinit var taskEid: String
    /**
     * False when the caller left the extra out; it is passed unchanged to both pages.
     */
    private var isMultipleRecipients = false

    /**
     * The group picker opened from the filter view hands its selection to onFilterSelected.
     */
    private val filterLauncher by groupSelectionLauncher { extra -> onFilterSelected(extra) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssigneeListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Required; callers go through getIntent.
        taskEid = intent.getStringExtra(EXTRA_TASK_EID)!!
        // getBooleanExtra falls back to false when the extra is absent.
        isMultipleRecipients = intent.getBooleanExtra(EXTRA_MULTIPLE_RECIPIENTS, false)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.TASKS_RECIPIENTS_ALL_ASSIGNEES_TITLE)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        // The adapter gets the support fragment manager, which is the same manager
        // assigneeFragments later searches.
        adapter = ViewPagerAdapter(supportFragmentManager, this)
        binding.viewPager.adapter = adapter
        // Tab labels come from getName, so they carry the counts from the intent.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        with(binding.filterView) {
            // The filter view stays hidden unless the caller passed showFilter as true.
            isVisible = intent.getBooleanExtra(EXTRA_SHOW_FILTER, false)
            setPrefix(getString(R.string.SHOWING))
            text = getString(R.string.TASKS_RECIPIENTS_ALL_ASSIGNEES_TITLE)
            setOnClickListener {
                // The picker is scoped to this task through TaskDetailAssigneesFilter(taskEid), so
                // it offers only that task's groups.
                filterLauncher.launch(
                    GroupSelectionActivity.getIntent(
                        this@TaskAssigneesListActivity,
                        GroupSelectionCollectionType.TaskDetailAssigneesFilter(taskEid),
                    ),
                )
            }
        }
    }

    /**
     * Fixed at two: one completed page and one not-completed page.
     */
    override fun getCount(): Int = PAGE_COUNT

    /**
     * Position 0 gives the completed list. Every other position, which with PAGE_COUNT 2 is only
     * position 1, gives the not-completed list.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == COMPLETED_PAGE) {
            TaskAssigneesListFragment.newTaskCompletedInstance(taskEid, isMultipleRecipients)
        } else {
            TaskAssigneesListFragment.newTaskNotCompletedInstance(taskEid, isMultipleRecipients)
        }

    override fun getName(position: Int): String =
        if (position == COMPLETED_PAGE) {
            // The counts are read from the launch extras and default to 0. For example,
            // completedByCount 4 fills the TITLE_WITH_COUNT format with the completed label and 4.
            // Nothing here updates them after launch.
            getString(R.string.TITLE_WITH_COUNT, getString(R.string.TASK_COMPLETED), intent.getIntExtra(EXTRA_COMPLETED_COUNT, 0))
        } else {
            getString(R.string.TITLE_WITH_COUNT, getString(R.string.TASK_NOT_COMPLETED), intent.getIntExtra(EXTRA_NOT_COMPLETED_COUNT, 0))
        }

    /**
     * A group narrows both tabs to its members; choosing all assignees lifts the filter.
     */
    private fun onFilterSelected(extra: SelectedRecipientExtra) {
        // Any extra that is not a Group, such as the all-assignees choice, gives null. The label
        // then returns to the all-assignees title and the fragments get a null filter.
        val group = extra as? SelectedRecipientExtra.Group
        binding.filterView.text = group?.groupName ?: getString(R.string.TASKS_RECIPIENTS_ALL_ASSIGNEES_TITLE)
        assigneeFragments().forEach { it.updateFilter(group?.groupEid) }
    }

    /**
     * Only fragments currently added to the support fragment manager are found, and they are
     * matched by type rather than by page.
     */
    private fun assigneeFragments() = supportFragmentManager.fragments.filterIsInstance<TaskAssigneesListFragment>()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_user_menu, menu)
        // The safe casts mean a missing item or a non-SearchView action view simply leaves search
        // without a listener.
        val searchView = menu.findItem(R.id.action_search)?.actionView as? SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; the filtering
            // happens on every text change instead.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            // Whitespace-only text counts as empty here too, because takeIf with isNotBlank turns
            // it into null.
            override fun onQueryTextChange(newText: String?): Boolean {
                // An empty query lists everyone again.
                assigneeFragments().forEach { it.search(newText?.takeIf { text -> text.isNotBlank() }) }
                return true
            }
        })
        // Tinted after inflation so the search icon takes the network colour.
        NetworkColorUtils.setMenuIconsTint(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow just finishes this activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The keys are private, so callers can only build the intent through getIntent.
         */
        private const val EXTRA_TASK_EID = "TASK_EID"
        private const val EXTRA_MULTIPLE_RECIPIENTS = "MULTIPLE_RECIPIENTS"
        private const val EXTRA_COMPLETED_COUNT = "COMPLETED_COUNT"
        private const val EXTRA_NOT_COMPLETED_COUNT = "NOT_COMPLETED_COUNT"
        private const val EXTRA_SHOW_FILTER = "SHOW_FILTER"
        private const val PAGE_COUNT = 2
        /**
         * The other page is at index 1.
         */
        private const val COMPLETED_PAGE = 0

        /**
         * Puts in every extra that onCreate and getName read. The two counts become the tab
         * titles, and showFilter controls whether the filter view is visible.
         */
        fun getIntent(
            activity: Activity,
            taskEid: String,
            isMultipleRecipients: Boolean,
            completedByCount: Int,
            notCompletedByCount: Int,
            showFilter: Boolean,
        ): Intent = Intent(activity, TaskAssigneesListActivity::class.java)
            .putExtra(EXTRA_TASK_EID, taskEid)
            .putExtra(EXTRA_MULTIPLE_RECIPIENTS, isMultipleRecipients)
            .putExtra(EXTRA_COMPLETED_COUNT, completedByCount)
            .putExtra(EXTRA_NOT_COMPLETED_COUNT, notCompletedByCount)
            .putExtra(EXTRA_SHOW_FILTER, showFilter)
    }
}
