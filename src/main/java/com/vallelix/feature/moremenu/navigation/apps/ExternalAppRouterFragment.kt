/*
 * Shows a layout while asking the view model to open the app identified by appEid, then reacts to
 * each state the view model emits. When a state carries a target app, it navigates there through
 * NavigationService and finishes the host activity. When a state carries an error, it passes the
 * error to ErrorHandler. Observation is registered before openApp is requested.
 */
package com.vallelix.feature.moremenu.navigation.apps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.vallelix.error.ErrorHandler
import com.vallelix.service.NavigationService
import com.vallelix.util.argument
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class ExternalAppRouterFragment :
    Hilt_ExternalAppRouterFragment(),
    Observer<ExternalAppRouterState> {
    @Inject
    lateinit var navigationService: NavigationService

    private val viewModel: ExternalAppRouterViewModel by viewModels()

    private var appEid: String by argument()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_external_app_router, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Passing viewLifecycleOwner ties the observation to this view's lifecycle rather than to
        // the fragment's.
        viewModel.observeUiState(viewLifecycleOwner, this)
        viewModel.openApp(appEid)
    }

    override fun onChanged(state: ExternalAppRouterState) {
        // Each get call yields null when there is nothing to act on. The two checks are
        // independent, so a state carrying both a target and an error does both.
        state.navigateTo.get(state)?.let { app ->
            navigationService.navigateToApp(requireActivity(), app.networkEid, app.entry, app.name)
            // Finishing right after navigating removes the host activity once the app has been
            // launched.
            requireActivity().finish()
        }
        state.error.get(state)?.let {
            ErrorHandler.handleError(requireActivity(), it)
        }
    }
}
