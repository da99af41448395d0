/*
 * Hosts a navigation graph in one activity and opens either a legacy menu item or a deep-link URI
 * taken from the launching intent, finishing at once when neither is present. Each destination
 * change sets the toolbar title from the destination label and tells the shared
 * FragmentBridgeViewModel that the destination was reshown. The view model publishes
 * configurations keyed by destination id, and only the one for the current destination is applied
 * to the title, app bar elevation and search button. Back presses go to the view model first, then
 * to the navigation back stack.
 */
package com.vallelix.ui.activities.more.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.appbar.AppBarLayout
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesActivity
import com.vallelix.ui.fragments.SettingsAboutFragment
import com.vallelix.ui.fragments.SettingsFragment
import com.vallelix.ui.fragments.tasks.TasksFragmentDirections
import com.vallelix.ui.fragments.tasks.TasksListFragment
import com.vallelix.util.Logger
import com.vallelix.util.NavigationUtils
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.UiUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

class MoreMenuNavigationActivity :
    AppCompatActivity(R.layout.activity_more_navigation),
    SettingsFragment.Listener,
    SettingsAboutFragment.SettingsAboutListener,
    TasksListFragment.TasksListener,
    BridgeViewModel {

    private lateinit var fragmentBridgeViewModel: FragmentBridgeViewModel
    /**
     * Read from shared storage during onCreate with a non-null assertion, so creation throws if
     * nothing is stored; it is used only when opening the new features screen.
     */
    private lateinit var networkEid: String

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    private lateinit var navController: NavController
    /**
     * Assigned by the destination listener and null until the first navigation; while it is null,
     * published configurations and back-press overrides are skipped.
     */
    private var currentDestination: NavDestination? = null
    private lateinit var navHostFragment: NavHostFragment

    /**
     * Last configuration applied for the current destination; onPrepareOptionsMenu reads it to
     * decide search visibility.
     */
    private var activityConfiguration: ActivityConfiguration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because initViewModel and the storage read below use the injected
        // factory and storage.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.main_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, findViewById(R.id.main_toolbar))

        initViewModel()

        // The observer is registered before any navigation happens, so configurations published
        // before currentDestination is set are ignored.
        fragmentBridgeViewModel.observeNavigationConfiguration(this) {
            updateActivityConfigurations(it)
        }

        findViewById<Toolbar>(R.id.main_toolbar).setNavigationOnClickListener { onBackPressed() }

        networkEid = sharedStorageUtils.getNetworkEid()!!

        initNavigationComponent()

        // The item extra wins over the URI extra; an intent carrying neither closes the activity
        // with nothing shown.
        if (intent.hasExtra(NAVIGATION_ITEM)) {
            navigateLegacyMenu(intent.getParcelableExtra(NAVIGATION_ITEM)!!)
        } else if (intent.hasExtra(NAVIGATION_URI)) {
            navigateTo(intent.getParcelableExtra(NAVIGATION_URI)!!)

            // Router launches hide the action bar entirely.
            if (intent.getBooleanExtra(NAVIGATION_IS_ROUTER, false)) {
                supportActionBar?.hide()
            }
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragmentBridgeViewModel.onActivityResult(requestCode, resultCode, data)
    }

    private fun initViewModel() {
        fragmentBridgeViewModel = ViewModelProvider(this, viewModelsFactory).get(FragmentBridgeViewModel::class.java)
    }

    private fun initNavigationComponent() {
        navHostFragment = (supportFragmentManager
            .findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment)
        navController = navHostFragment.navController
        // The label title is set first, and a later configuration from the view model may replace
        // it with its own toolbarTitle.
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            supportActionBar?.title = destination.label
            onDestinationChanged(destination.id)
            currentDestination = destination
        }
    }

    private fun navigateTo(uri: Uri) {
        try {
            // Popping up to and including defaultScreen means that when back leaves nothing to
            // pop, onBackPressed finishes the activity instead of showing the default screen.
            val navOptions = NavOptions.Builder().setPopUpTo(R.id.defaultScreen, true).build()
            // The navigation library throws IllegalArgumentException when no deep link in the
            // graph matches the URI.
            navController.navigate(uri, navOptions)
        } catch (_: IllegalArgumentException) {
            // Not part of the nav graph, hand the link over to the app launcher
            Logger.debug(TAG, "Destination $uri not found in the nav_graph.")
            // The unmatched URI is passed on as a string, and this activity closes so it does not
            // stay on screen empty.
            NavigationUtils.launchAndroidApp(this, uri.toString(), null, null)
            finish()
        }
    }

    /**
     * Maps each menu item to a graph action; BasicGroups and ExternalUserGroups both lead to the
     * groups screen.
     */
    private fun navigateLegacyMenu(navigation: Navigation) {
        when (navigation) {
            is Navigation.Featured -> navController.navigate(R.id.action_to_featuredScreen)
            is Navigation.People -> navController.navigate(R.id.action_to_PeopleScreen)
            is Navigation.Files -> navController.navigate(R.id.action_to_filesScreen)
            is Navigation.BasicGroups, is Navigation.ExternalUserGroups ->
                navController.navigate(R.id.action_to_groupsScreen)
            is Navigation.Events -> navController.navigate(R.id.action_to_eventsScreen)
            is Navigation.Organization -> navController.navigate(R.id.action_to_organizationScreen)
            is Navigation.Settings -> navController.navigate(R.id.action_to_settingsScreen)
            is Navigation.About -> navController.navigate(R.id.action_to_aboutScreen)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        NetworkColorUtils.setMenuIconsTint(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val search = menu.findItem(R.id.action_search)
        val letterA = menu.findItem(R.id.action_feature_announcement)

        // The feature announcement item is always hidden in this activity.
        letterA.isVisible = false

        // Without a configuration, or if the menu has no search item, search keeps its inflated
        // visibility.
        if (activityConfiguration != null && search != null) {
            search.isVisible = activityConfiguration?.isSearchButtonEnabled ?: false
            return super.onPrepareOptionsMenu(menu)
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onBackPressed() {
        val current = currentDestination
        // A destination the view model reports as overriding back gets the press instead of the
        // stack; otherwise the stack is popped.
        if (current != null && fragmentBridgeViewModel.isDestinationOverridingBackPress(current.id)) {
            fragmentBridgeViewModel.onBackPressed(current.id)
        } else if (!navController.popBackStack()) {
            finish()
        }
    }

    private fun onDestinationChanged(destinationId: Int) {
        fragmentBridgeViewModel.onReshown(destinationId)
    }

    private fun updateActivityConfigurations(fragConfList: Map<Int, ActivityConfiguration>) {
        // Example: with configurations for destinations 1 and 2 while destination 2 is current,
        // only the second is applied; if the current id is missing from the map, the previous
        // configuration stays in effect.
        currentDestination?.let { currentNavDest ->
            val currentConfig = fragConfList[currentNavDest.id]
            currentConfig?.let { newConfig ->
                updateOnConfig(newConfig)
            }
        }
    }

    private fun updateOnConfig(newConfig: ActivityConfiguration) {
        activityConfiguration = newConfig
        supportActionBar?.title = newConfig.toolbarTitle

        // toolbarElevation is given in dp and converted to pixels before it is set on the app bar.
        val elevationInPixels = UiUtils.convertDpsToPixels(this, newConfig.toolbarElevation)
        ViewCompat.setElevation(findViewById<AppBarLayout>(R.id.main_appbar), elevationInPixels.toFloat())
        // Invalidating the menu makes onPrepareOptionsMenu run again, so search visibility follows
        // the new configuration.
        invalidateOptionsMenu()
    }

    override fun openLegalScreen() {
        navController.navigate(R.id.action_settingsScreen_to_legalScreen)
    }

    /**
     * The network id read in onCreate scopes the new features screen.
     */
    override fun openNewFeaturesScreen() {
        startActivity(NewFeaturesActivity.newIntent(this, networkEid))
    }

    override fun openTaskDetailScreen(taskEid: String) {
        navController.navigate(TasksFragmentDirections.actionToTaskDetailScreen(taskEid))
    }

    companion object {
        private val TAG = MoreMenuNavigationActivity::class.java.simpleName
        const val NAVIGATION_ITEM = "navigation_item"
        const val NAVIGATION_URI = "navigation_uri"
        const val NAVIGATION_IS_ROUTER = "navigation_is_router"

        /**
         * The Navigation value is stored as a parcelable extra and read back in onCreate, where it
         * takes precedence over a URI.
         */
        fun getIntentForItem(context: Context, navigation: Navigation) =
            Intent(context, MoreMenuNavigationActivity::class.java)
                .putExtra(NAVIGATION_ITEM, navigation)

        /**
         * isRouter defaults to false, so the action bar stays visible unless a caller asks
         * otherwise.
         */
        fun getIntentForUri(
            context: Context,
            uri: Uri,
            isRouter: Boolean = false
        ) =
            Intent(context, MoreMenuNavigationActivity::class.java)
                .putExtra(NAVIGATION_URI, uri)
                .putExtra(NAVIGATION_IS_ROUTER, isRouter)

        /**
         * JvmStatic lets Java callers use this without the Companion reference; the task id
         * becomes the last path segment of a deep link resolved by navigateTo, or handed to the
         * app launcher if the graph does not match it.
         */
        @JvmStatic
        fun getIntentForTask(context: Context, taskEid: String) =
            Intent(context, MoreMenuNavigationActivity::class.java)
                .putExtra(NAVIGATION_URI, "navigate://vallelix.com/tasks/$taskEid".toUri())

        /**
         * Same deep-link route as getIntentForTask, without a task id.
         */
        fun getIntentForTasks(context: Context) =
            Intent(context, MoreMenuNavigationActivity::class.java)
                .putExtra(NAVIGATION_URI, "navigate://vallelix.com/tasks".toUri())

        /**
         * Carries no navigation extras, so onCreate finishes the activity straight after setup.
         */
        fun getIntent(context: Context) =
            Intent(context, MoreMenuNavigationActivity::class.java)
    }
}
