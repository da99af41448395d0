/*
 * Shows the success screen once an e-mail address is confirmed, and also sends the confirmation
 * itself when the shared state asks for it. Once its view exists, the fragment registers itself as
 * observer of the activity-scoped view model's state, so every state change arrives in onChanged.
 * There, a pending confirm trigger calls back into the view model with the network, user, address
 * and token. The loaded model fills the description, button label and avatar. The button leaves
 * navigation to the view model.
 */
package com.vallelix.feature.emailconfirmation.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.vallelix.feature.emailconfirmation.EmailConfirmationState
import com.vallelix.feature.emailconfirmation.EmailConfirmationViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentEmailConfirmedBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class EmailConfirmedFragment : Hilt_EmailConfirmedFragment(), Observer<EmailConfirmationState> {
    private val binding: FragmentEmailConfirmedBinding by ViewBindingDelegate(FragmentEmailConfirmedBinding::inflate)
    /**
     * Scoped to the activity, so this screen shares one view model instance, and its state, with
     * the screen where the address is entered.
     */
    private val viewModel by activityViewModels<EmailConfirmationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewModel()
        initViews()
        initListeners()
    }

    private fun initListeners() {
        binding.goToTimelineButton.setOnClickListener { viewModel.goToTimeline() }
    }

    private fun initViewModel() {
        // Passes the view's lifecycle owner rather than the fragment itself, so observation
        // follows the view's lifecycle and not the fragment's.
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    private fun initViews() {
        binding.layoutSharedEmailConfirmation.textViewHeading.text = getString(R.string.SET_PRIMARY_CONFIRMED_TITLE)
    }

    override fun onChanged(value: EmailConfirmationState) {
        // Opened from the e-mail's link: the loaded model carries the address and token, which are
        // sent to be confirmed.
        value.triggerConfirmEmail.get(value)?.let { model ->
            viewModel.confirmEmail(
                model.networkInfo.eid,
                model.userResponse?.eid.orEmpty(),
                model.networkInfo.emailToConfirm.orEmpty(),
                model.networkInfo.token.orEmpty()
            )
        }

        // A missing address or login is shown as empty text instead of skipping the description
        // update.
        value.emailConfirmationModel?.let { model ->
            binding.layoutSharedEmailConfirmation.textViewDescription.text = getString(
                R.string.SET_PRIMARY_CONFIRMED_DESCRIPTION,
                model.networkInfo.emailToConfirm.orEmpty(),
                model.userResponse?.login.orEmpty()
            )
            binding.goToTimelineButton.text = getString(R.string.GO_TO_NETWORK, model.networkInfo.name)
        }

        value.emailConfirmationModel?.let {
            it.networkInfo?.thumbnail?.let { thumbnailUrl ->
                Glide.with(binding.layoutSharedEmailConfirmation.imageViewAvatar)
                    .load(thumbnailUrl)
                    .placeholder(R.drawable.network_emblem_placeholder)
                    .circleCrop()
                    .into(binding.layoutSharedEmailConfirmation.imageViewAvatar.target)
            }
        }
    }
}
