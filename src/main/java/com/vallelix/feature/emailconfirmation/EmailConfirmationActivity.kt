/*
 * Runs an email-confirmation screen. The launching intent carries a NavigationFrom value and a
 * network-info model: the first picks the starting screen in the navigation graph, and both go to
 * the view model's profile load. onCreate must set up the layout binding before it observes state,
 * because onChanged writes to the binding. It must also fetch the NavController before it
 * navigates. State updates show or hide the progress bar, and skip or timeline signals swap this
 * screen for the main activity. The companion builds launch intents from explicit values or from a
 * parsed app link.
 */
package com.vallelix.feature.emailconfirmation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.vallelix.controller.externalnavigation.AppLink
import com.vallelix.extensions.empty
import com.vallelix.ui.activities.MainActivity
import com.vallelix.usecase.ParseUrlForNavigationUseCase
import com.vallelix.util.Logger
import com.vallelix.util.extraInternal
import com.vallelix.util.setStatusBarColor
import com.vallelix.util.unsafeLazy
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.ActivityEmailConfirmationBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class EmailConfirmationActivity :
    Hilt_EmailConfirmationActivity(),
    Observer<EmailConfirmationState> {

    lateinit var binding: ActivityEmailConfirmationBinding

    private lateinit var navController: NavController

    private val viewModel: EmailConfirmationViewModel by viewModels()

    /**
     * The extras are read from the intent on first use, which happens in onCreate.
     */
    private val networkInfo by unsafeLazy { extraInternal(EXTRA_NETWORK_INFO, NetworkInfoModel::class.java) }

    private val navigationFrom by unsafeLazy { extraInternal(EXTRA_NAVIGATION_FROM, NavigationFrom::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding comes first because the observer registered next calls onChanged, and
        // onChanged writes to binding.progressBar.
        initViewBinding()
        setStatusBarColor()
        initViewModel()
        initNavigationComponent()
        navigateTo(navigationFrom.destinationUrl.toUri())
        initData()
    }

    private fun initViewBinding() {
        binding = ActivityEmailConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun initViewModel() {
        viewModel.observeUiState(this, this)
    }

    private fun initNavigationComponent() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
    }

    private fun navigateTo(destinationUri: Uri) {
        try {
            // Popping up to defaultScreen inclusively removes the graph's default screen from the
            // back stack, so pressing back does not return to it.
            navController.navigate(
                destinationUri,
                NavOptions.Builder().setPopUpTo(R.id.defaultScreen, true).build(),
            )
        } catch (e: IllegalArgumentException) {
            Logger.debug(TAG, "Destination $destinationUri not found in the nav_graph.")
            finish()
        }
    }

    private fun initData() {
        viewModel.loadNetworkProfile(navigationFrom, networkInfo)
    }

    override fun onChanged(state: EmailConfirmationState) {
        // Both signals lead to the same handling, which runs only when get returns a non-null
        // value.
        state.skipIt.get(state)?.let { handleSkipAndContinue(it) }
        state.goToTimeline.get(state)?.let { handleSkipAndContinue(it) }
        binding.progressBar.isVisible = state.isLoading
    }

    private fun handleSkipAndContinue(navigationFrom: NavigationFrom) {
        when (navigationFrom) {
            // This branch covers both enum constants, so every non-null signal opens MainActivity
            // and closes this activity.
            NavigationFrom.SELECT_NETWORK, NavigationFrom.EMAIL -> {
                startActivity(MainActivity.getStartIntent(this))
                finish()
            }
        }
    }

    companion object {

        /**
         * The factories and the lazy readers use these keys, so a change must apply to both sides.
         */
        private const val EXTRA_NETWORK_INFO = "NETWORK_INFO"
        private const val EXTRA_NAVIGATION_FROM = "NAVIGATION_FROM"
        val TAG: String = EmailConfirmationActivity::class.java.simpleName

        fun getStartIntent(
            context: Context,
            navigationFrom: NavigationFrom,
            networkInfo: NetworkInfoModel,
        ): Intent {
            val intent = baseIntent(context)
            intent.putExtra(EXTRA_NAVIGATION_FROM, navigationFrom)
            intent.putExtra(EXTRA_NETWORK_INFO, networkInfo)
            return intent
        }

        fun getStartIntentForAppLink(context: Context, appLink: AppLink): Intent? {
            val intent = baseIntent(context)
            // Intents built from app links always start from EMAIL, which targets the
            // emailConfirmation destination.
            intent.putExtra(EXTRA_NAVIGATION_FROM, NavigationFrom.EMAIL)
            val extractedCredentials =
                ParseUrlForNavigationUseCase.extractConfirmEmailCredentials(appLink.url)
            if (extractedCredentials != null) {
                // The network eid, email and token come from the link, while the second argument
                // is empty and the last is null.
                val networkInfo = NetworkInfoModel(
                    extractedCredentials.networkEid,
                    String.empty(),
                    extractedCredentials.email,
                    extractedCredentials.token,
                    null,
                )
                intent.putExtra(EXTRA_NETWORK_INFO, networkInfo)
            } else {
                Logger.reportWarningWithParams(TAG, "Failed to extract $appLink")
                // Returning null tells the caller that the link produced no credentials, so no
                // intent is built.
                return null
            }
            return intent
        }

        private fun baseIntent(context: Context) = Intent(context, EmailConfirmationActivity::class.java)

        enum class NavigationFrom(
            val destinationUrl: String,
        ) {
            SELECT_NETWORK("navigate://vallelix.com/enterEmailForConfirmation"),
            EMAIL("navigate://vallelix.com/emailConfirmation"),
        }
    }
}
