/*
 * Hosts a Navigation component graph inside a single activity. It is opened either with a legacy
 * menu Navigation item or with a deep-link Uri, and it finishes straight away if neither extra is
 * present. onCreate sets up the toolbar, the FAB and the bridge view model, reads networkEid,
 * binds the NavController, and only then navigates. A destination-change listener records
 * currentDestination. The bridge's configuration callback reads it to choose the toolbar title,
 * elevation, FAB state and search visibility for that screen, and back handling reads it too.
 * Callbacks from the settings and tasks fragments arrive through the implemented listener
 * interfaces and become navigation actions or analytics events.
 */
package com.vallelix.feature.moremenu.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.vallelix.extensions.navigateSafe
import com.vallelix.feature.featureannouncements.newfeatures.NewFeaturesActivity
import com.vallelix.feature.settings.SettingsAboutFragment
import com.vallelix.feature.settings.SettingsFragment
import com.vallelix.feature.tasks.data.TaskOperation
import com.vallelix.feature.tasks.home.TasksFragment
import com.vallelix.feature.tasks.home.TasksFragmentDirections
import com.vallelix.feature.tasks.list.TasksListFragment
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.view.FabAction
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.Logger
import com.vallelix.util.NavigationUtils
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.UiUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.TasksGraphDirections
import nl.vallelix.vallelix.databinding.ActivityMoreNavigationBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class MoreMenuNavigationActivity :
    Hilt_MoreMenuNavigationActivity(),
    SettingsFragment.Listener,
    SettingsAboutFragment.SettingsAboutListener,
    TasksFragment.TasksListener,
    BridgeViewModel {

    /**
     * Assigned in onCreate from sharedStorageUtils with !!, so onCreate throws if no network id is
     * stored. It is read only by openNewFeaturesScreen.
     */
    private lateinit var networkEid: String

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    /**
     * Updated by the destination listener. It stays null until the first destination change, and
     * while it is null, configuration updates are ignored and back presses go straight to
     * popBackStack.
     */
    private var currentDestination: NavDestination? = null

    private val fragmentBridgeViewModel: FragmentBridgeViewModel by viewModels()

    /**
     * Holds the last configuration applied by updateOnConfig. While it is null,
     * onPrepareOptionsMenu leaves the search item as it was inflated.
     */
    private var activityConfiguration: ActivityConfiguration? = null
    private lateinit var binding: ActivityMoreNavigationBinding
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoreNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarInclude.mainToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbarInclude.mainToolbar)

        // The bridge delivers a map of configurations keyed by destination id, and only the entry
        // for the current destination is applied.
        fragmentBridgeViewModel.observeNavigationConfiguration(this) {
            updateActivityConfigurations(it)
        }

        binding.fabMain.setState(FabState.NONE)
        // Only the public and private event actions are forwarded to the bridge; every other FAB
        // action is ignored.
        binding.fabMain.setSelectionListener { action ->
            when (action) {
                FabAction.PUBLIC_EVENT,
                FabAction.PRIVATE_EVENT -> fragmentBridgeViewModel.onFabClicked(action)
                else -> {}
            }
        }

        binding.toolbarInclude.mainToolbar.setNavigationOnClickListener { onBackPressed() }

        networkEid = sharedStorageUtils.networkEid!!

        // navController is lateinit, so this must run before navigateLegacyMenu or navigateTo
        // below.
        initNavigationComponent()

        // The item extra is checked first, so when both extras are present the Uri is ignored.
        if (intent.hasExtra(NAVIGATION_ITEM)) {
            val navigationItem = intent.getParcelableExtra<Navigation>(NAVIGATION_ITEM)!!
            navigateLegacyMenu(navigationItem)
        } else if (intent.hasExtra(NAVIGATION_URI)) {
            val navigationUri = intent.getParcelableExtra<Uri>(NAVIGATION_URI)!!
            navigateTo(navigationUri)

            // Hiding the action bar happens only on the Uri path, and only when the caller passed
            // isRouter = true.
            if (intent.getBooleanExtra(NAVIGATION_IS_ROUTER, false)) {
                supportActionBar?.hide()
            }
        } else {
            // Reached, for example, by an intent from getIntent(context), which carries no extras.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the bridge so the hosted fragments can receive them.
        fragmentBridgeViewModel.onActivityResult(requestCode, resultCode, data)
    }

    private fun initNavigationComponent() {
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        navController = navHostFragment.navController

        // currentDestination is assigned last, so while onDestinationChanged runs it still refers
        // to the previous destination.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // Show the label of the new destination as the toolbar title.
            supportActionBar?.title = destination.label
            onDestinationChanged(destination.id)
            currentDestination = destination
        }
    }

    private fun navigateTo(navigationUri: Uri) {
        try {
            // Popping up to defaultScreen inclusively removes it and everything above it from the
            // back stack, so it is not left beneath the deep-linked screen.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.defaultScreen, true)
                .build()
            // Logging runs before navigate, so events are logged even when the Uri then falls into
            // the catch branch.
            logNavigationEvents(navigationUri)
            navController.navigate(navigationUri, navOptions)
        } catch (ignore: IllegalArgumentException) {
            Logger.debug(TAG, "Destination $navigationUri not found in the nav_graph.")
            NavigationUtils.launchAndroidAppOrInform(
                this,
                navigationUri.toString(),
                null,
                null,
            )
            finish()
        }
    }

    private fun logNavigationEvents(navigationUri: Uri) {
        val uriPath = navigationUri.path
        if (uriPath != null && uriPath.startsWith(CUSTOM_PAGE_NAV_START_PATH)) {
            analyticsWrapper.logEvent(Event.SimpleEvent("page_view", mapOf("State" to "Published")))
        }

        if (navigationUri.toString() == NAVIGATION_URI_TASKS) {
            analyticsWrapper.logEvent(Event.SimpleEvent("[TM] Open Task Management"))
        }
    }

    private fun navigateLegacyMenu(navigation: Navigation) {
        // BasicGroups and ExternalUserGroups both lead to the groups screen.
        when (navigation) {
            is Navigation.Featured -> navigateSafe(navController, R.id.action_to_featuredScreen)
            is Navigation.People -> navigateSafe(navController, R.id.action_to_PeopleScreen)
            is Navigation.Files -> navigateSafe(navController, R.id.action_to_filesScreen)
            is Navigation.BasicGroups,
            is Navigation.ExternalUserGroups,
            -> navigateSafe(navController, R.id.action_to_groupsScreen)
            is Navigation.Events -> navigateSafe(navController, R.id.action_to_eventsScreen)
            is Navigation.Organization -> navigateSafe(navController, R.id.action_to_organizationScreen)
            is Navigation.Settings -> navigateSafe(navController, R.id.action_to_settingsScreen)
            is Navigation.About -> navigateSafe(navController, R.id.action_to_aboutScreen)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        NetworkColorUtils.setMenuIconsTint(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val searchMenuItem = menu.findItem(R.id.action_search)
        // featureItem is dereferenced without a null check, so main_menu has to contain
        // action_feature_announcement.
        val featureItem = menu.findItem(R.id.action_feature_announcement)
        // The feature announcement item is always hidden on these screens.
        featureItem.isVisible = false
        activityConfiguration?.let {
            searchMenuItem?.let { item -> item.isVisible = it.isSearchButtonEnabled }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * A destination that the bridge reports as overriding back gets the press delegated to it and
     * nothing is popped. Otherwise the back stack is popped, and when nothing is left to pop the
     * activity finishes.
     */
    override fun onBackPressed() {
        currentDestination?.let {
            if (fragmentBridgeViewModel.isDestinationOverridingBackPress(it.id)) {
                fragmentBridgeViewModel.onBackPressed(it.id)
                return
            }
        }

        if (!navController.popBackStack()) {
            finish()
        }
    }

    private fun onDestinationChanged(destinationId: Int) {
        // Notify the newly shown fragment.
        fragmentBridgeViewModel.onReshown(destinationId)
    }

    /**
     * Notify the [Activity] list of components that the active fragment has changed and then it needs to update its configuration.
     * @param configMap A [Map] with all the the active target fragments configurations as values and their associated ids as keys.
     */
    private fun updateActivityConfigurations(configMap: Map<Int, ActivityConfiguration>) {
        // Ids missing from the map are skipped, so a configuration emitted for a fragment that is
        // not shown leaves the toolbar unchanged.
        currentDestination?.let { currentDestination ->
            configMap[currentDestination.id]?.let { config -> updateOnConfig(config) }
        }
    }

    /**
     * Update the [Activity] components based on the updated configuration.
     * @param config The updated configuration.
     */
    private fun updateOnConfig(config: ActivityConfiguration) {
        activityConfiguration = config

        // Overrides the destination label that the destination listener set as the title.
        supportActionBar?.title = config.toolbarTitle

        // toolbarElevation is in dp and is converted to pixels before being applied to the app
        // bar.
        val newElevation = UiUtils.convertDpsToPixels(this, config.toolbarElevation)
        binding.fabMain.setState(config.fabState)
        ViewCompat.setElevation(binding.mainAppbar, newElevation.toFloat())

        // Triggers onPrepareOptionsMenu, so search visibility follows the new configuration.
        invalidateOptionsMenu()
    }

    override fun openLegalScreen() {
        navigateSafe(navController, R.id.action_settingsScreen_to_legalScreen)
    }

    override fun openNewFeaturesScreen() {
        startActivity(NewFeaturesActivity.newIntent(this, networkEid))
    }

    override fun openTaskDetailScreen(taskEid: String, type: TasksListFragment.TasksCollectionType?) {
        // The flag is true only for MY_TASKS; a null type or any other type gives false.
        val action = TasksFragmentDirections.actionToTaskDetailScreen(
            taskEid,
            type == TasksListFragment.TasksCollectionType.MY_TASKS,
        )
        navigateSafe(navController, action)
    }

    override fun performTaskOperation(taskOperation: TaskOperation) {
        // Every operation opens the compose screen, but only Duplicate logs the start event first.
        if (taskOperation is TaskOperation.Duplicate) {
            sendAnalyticsEventForTaskDuplicationStart(taskOperation)
        }
        val action = TasksGraphDirections.actionToComposeTaskScreen(taskOperation)
        navigateSafe(navController, action)
    }

    private fun sendAnalyticsEventForTaskDuplicationStart(operation: TaskOperation.Duplicate) {
        val analyticsEvent = Event.SimpleEvent(
            name = "Duplicate task start",
            properties = mapOf(
                "Task Type" to operation.taskType,
                "Origin" to operation.origin,
            ),
        )

        analyticsWrapper.logEvent(analyticsEvent)
    }

    companion object {
        const val NAVIGATION_ITEM = "navigation_item"
        const val NAVIGATION_URI = "navigation_uri"
        const val NAVIGATION_IS_ROUTER = "navigation_is_router"
        private val TAG = MoreMenuNavigationActivity::class.java.simpleName
        private const val CUSTOM_PAGE_NAV_START_PATH = "/page/"
        /**
         * Must equal the Uri built by getIntentForTasks exactly, or logNavigationEvents will not
         * log the event.
         */
        private const val NAVIGATION_URI_TASKS = "navigate://vallelix.com/tasks"

        fun getIntentForItem(context: Context, navigationItem: Navigation): Intent =
            Intent(context, MoreMenuNavigationActivity::class.java)
                .putExtra(NAVIGATION_ITEM, navigationItem)

        /**
         * isRouter defaults to false, which keeps the action bar visible.
         */
        fun getIntentForUri(context: Context, uri: Uri, isRouter: Boolean = false): Intent =
            Intent(context, MoreMenuNavigationActivity::class.java)
                .putExtra(NAVIGATION_URI, uri)
                .putExtra(NAVIGATION_IS_ROUTER, isRouter)

        /**
         * The resulting /tasks/<taskEid> Uri does not equal NAVIGATION_URI_TASKS, so it logs no
         * task management event, and it sets no router flag.
         */
        @JvmStatic
        fun getIntentForTask(context: Context, taskEid: String): Intent =
            Intent(context, MoreMenuNavigationActivity::class.java).putExtra(
                NAVIGATION_URI,
                Uri.parse("navigate://vallelix.com/tasks/$taskEid"),
            )

        /**
         * Creates and returns an intent that launches the Tasks list directly via the navigation component.
         * @param context A context user to instantiate the Intent.
         */
        fun getIntentForTasks(context: Context): Intent =
            Intent(context, MoreMenuNavigationActivity::class.java).putExtra(
                NAVIGATION_URI,
                Uri.parse(NAVIGATION_URI_TASKS),
            )

        /**
         * The Uri path starts with /page/, so opening it logs page_view before navigating.
         */
        fun getIntentForPage(context: Context, pageEid: String): Intent =
            Intent(context, MoreMenuNavigationActivity::class.java).putExtra(
                NAVIGATION_URI,
                Uri.parse("navigate://vallelix.com/page/$pageEid"),
            )

        /**
         * Carries no navigation extras, so onCreate finishes the activity immediately.
         */
        fun getIntent(context: Context): Intent =
            Intent(context, MoreMenuNavigationActivity::class.java)
    }
}
