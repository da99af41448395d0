/*
 * Lets the user enter the address to confirm, checking it after every edit and sending the
 * confirmation mail on request. Input goes from the text watcher and buttons into the
 * activity-scoped view model, and the resulting state comes back through onChanged, which is
 * registered once the view exists. onChanged enables the button from the validity flag and sends
 * the mail on a pending click. It navigates onward once the mail is reported sent, passes errors
 * to the shared handler and loads the network avatar.
 */
package com.vallelix.feature.emailconfirmation.screen

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.navigateSafe
import com.vallelix.feature.emailconfirmation.EmailConfirmationState
import com.vallelix.feature.emailconfirmation.EmailConfirmationViewModel
import com.vallelix.util.NetworkColors
import com.vallelix.util.UiUtils
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentEnterEmailConfirmationBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class EnterEmailConfirmationFragment : Hilt_EnterEmailConfirmationFragment(), Observer<EmailConfirmationState> {
    private val binding: FragmentEnterEmailConfirmationBinding by ViewBindingDelegate(FragmentEnterEmailConfirmationBinding::inflate)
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

    override fun onChanged(value: EmailConfirmationState) {
        // A null validity counts as invalid, so the button stays disabled until validation has run
        // and succeeded.
        binding.confirmEmailButton.isEnabled = value.isEmailValid == true

        value.confirmEmailClicked.get(value)?.let {
            // The address sent is read from the state's model, not from the text field; a missing
            // or empty address means no mail goes out.
            value.emailConfirmationModel?.networkInfo?.emailToConfirm?.takeIf { it.isNotEmpty() }?.let {
                viewModel.sendEmail(it, value.emailConfirmationModel)
            }
        }

        value.onEmailSent.get(value)?.let {
            // Uses the same action id that EnterEmailConfirmationFragmentDirections wraps.
            navigateSafe(findNavController(), R.id.action_to_emailConfirmationFragment)
        }

        value.error.get(value)?.let {
            ErrorHandler.handleError(requireActivity(), it)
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

    private fun initViewModel() {
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    private fun initViews() {
        binding.layoutSharedEmailConfirmation.textViewHeading.text = getString(R.string.SET_PRIMARY_EMAIL_TITLE)
        binding.layoutSharedEmailConfirmation.textViewDescription.text = getString(R.string.SET_PRIMARY_EMAIL_DESCRIPTION)
        UiUtils.updateTextInputLayoutColors(binding.emailTextInputLayout, NetworkColors.getInstance().toolbarBgColor)
    }

    private fun initListeners() {
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Runs after each change, so the validity flag seen in onChanged follows the typed
                // text; a null Editable skips validation.
                s?.let { viewModel.validateEmail(it.toString()) }
            }
        })

        binding.confirmEmailButton.setOnClickListener {
            // The click only hands the text to the view model; the mail itself is sent from
            // onChanged.
            binding.emailEditText.text?.let {
                viewModel.confirmEmailClicked(it.toString())
            }
        }

        // Skipping is left entirely to the view model; this screen performs no navigation for it.
        binding.skipForNowButton.setOnClickListener { viewModel.skipIt() }
    }
}
