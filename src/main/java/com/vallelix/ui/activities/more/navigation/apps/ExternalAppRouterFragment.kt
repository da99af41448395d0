/*
 * Routes to an external app. Once the view exists, it gets its view model, subscribes itself to
 * the UI state and asks the view model to open the app named by the appEid argument. A state
 * update may carry a target, which is passed to NavigationService before the host activity is
 * finished, or an error, which goes to ErrorHandler. Dependencies are injected in onAttach, so
 * they are set before onViewCreated uses them.
 */
package com.vallelix.ui.activities.more.navigation.apps

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.vallelix.error.ErrorHandler
import com.vallelix.service.NavigationService
import com.vallelix.util.argument

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nl.vallelix.talpabackstage.R

class ExternalAppRouterFragment : Fragment(R.layout.fragment_external_app_router),
    Observer<ExternalAppRouterState> {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationService: NavigationService

    private lateinit var viewModel: ExternalAppRouterViewModel

    private var appEid: String by argument()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        viewModel.observeUiState(this, this)
        viewModel.openApp(appEid)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            ExternalAppRouterViewModel::class.java
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory and NavigationService are set
        // before any later lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onChanged(state: ExternalAppRouterState?) {
        state ?: return
        state.navigateTo.get(state)?.let { router ->
            navigationService.navigateToApp(
                activity = requireActivity(),
                networkEid = router.networkEid,
                appEntry = router.entry,
                appName = router.name,
            )
            // Finishing the activity closes the router once navigation to the app has been
            // started.
            requireActivity().finish()
        }
        state.error.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
    }
}
