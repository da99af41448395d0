/*
 * Hosts the group about tab as a Compose view backed by GroupDetailsViewModel. getInstance stores
 * both ids as arguments. On first creation, onViewCreated asks the view model to load the details.
 * The composition redraws from the observed state, and a second observer passes any error to
 * ErrorHandler.
 */
package com.vallelix.feature.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.vallelix.error.ErrorHandler
import com.vallelix.ui.models.GroupAboutUiModel
import com.vallelix.util.argument
import dagger.hilt.android.AndroidEntryPoint

/**
 * The about tab of a group's screen.
 */
@AndroidEntryPoint(Fragment::class)
class GroupAboutFragment : Hilt_GroupAboutFragment() {

    private var networkEid by argument<String>()
    private var groupEid by argument<String>()

    private val viewModel: GroupDetailsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle is destroyed, not the fragment's,
            // so a recreated view starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.observeUiState()
                // Nothing is drawn until the state is a GroupDetailsState that holds a model.
                GroupAboutContent((state as? GroupDetailsState)?.groupAboutUiModel)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observeUiState(viewLifecycleOwner) { state ->
            state.error[state]?.let { ErrorHandler.handleError(requireActivity(), it) }
        }
        // The load runs only when there is no saved state, so it is not repeated after a
        // recreation.
        if (savedInstanceState == null) viewModel.loadGroupDetails(networkEid, groupEid)
    }

    companion object {
        fun getInstance(networkEid: String, groupEid: String) = GroupAboutFragment().apply {
            this.networkEid = networkEid
            this.groupEid = groupEid
        }
    }
}

@Composable
fun GroupAboutContent(model: GroupAboutUiModel?) {
    model?.let {
        GroupAbout(it)
    }
}
