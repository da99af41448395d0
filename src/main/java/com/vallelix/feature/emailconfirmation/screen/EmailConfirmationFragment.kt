/*
 * Screen telling the user that the confirmation e-mail was sent. It shares
 * EmailConfirmationViewModel with the activity, so the skip button and the observed state belong
 * to the whole confirmation flow. Each new state fills the description with the address to confirm
 * and loads the network's thumbnail when there is one. Any pending error is passed to
 * ErrorHandler.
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
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.emailconfirmation.EmailConfirmationState
import com.vallelix.feature.emailconfirmation.EmailConfirmationViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentEmailConfirmationBinding
import nl.vallelix.talpabackstage.R

/**
 * Shown once the confirmation e-mail is sent: tells the user to open the link in it, which leads
 * to the confirmed screen. The user may skip and continue to the network.
 */
@AndroidEntryPoint(Fragment::class)
class EmailConfirmationFragment : Hilt_EmailConfirmationFragment(), Observer<EmailConfirmationState> {

    private val binding: FragmentEmailConfirmationBinding by ViewBindingDelegate(FragmentEmailConfirmationBinding::inflate)

    /** Shared with the other e-mail confirmation screens through the activity scope. */
    private val viewModel by activityViewModels<EmailConfirmationViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.layoutSharedEmailConfirmation.textViewHeading.text = getString(R.string.SET_PRIMARY_EMAIL_SENT_TITLE)
        binding.skipForNowButton.setOnClickListener { viewModel.skipIt() }
        // Observes with the view's lifecycle owner rather than the fragment's, since onChanged
        // writes to the binding.
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    override fun onChanged(value: EmailConfirmationState) {
        // Until a model is present, the description and avatar keep their layout contents.
        value.emailConfirmationModel?.let { model ->
            binding.layoutSharedEmailConfirmation.textViewDescription.text =
                getString(R.string.SET_PRIMARY_EMAIL_SENT_DESCRIPTION, model.networkInfo.emailToConfirm.orEmpty())
            // Without a thumbnail no image is loaded. Otherwise Glide shows the placeholder while
            // loading and crops the result to a circle.
            model.networkInfo.thumbnail?.let { thumbnailUrl ->
                Glide.with(binding.layoutSharedEmailConfirmation.imageViewAvatar)
                    .load(thumbnailUrl)
                    .placeholder(R.drawable.network_emblem_placeholder)
                    .circleCrop()
                    .into(binding.layoutSharedEmailConfirmation.imageViewAvatar.target)
            }
        }
        // The error is read through OneShot.get, keyed on this state; a non-null result goes to
        // ErrorHandler with the host activity.
        value.error.get(value)?.let { ErrorHandler.handleError(requireActivity(), it) }
    }
}
