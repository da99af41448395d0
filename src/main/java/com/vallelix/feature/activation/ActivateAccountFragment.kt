/*
 * Runs the account activation screen, where the user enters first name, last name, password and
 * its confirmation and accepts the terms and the privacy statement. Activation data comes from the
 * hosting activity's intent extras and is handed to the view model. Each edit and checkbox change
 * is forwarded to the view model. Every emitted ActivateAccountState is rendered in onChanged,
 * which also starts submission, navigates once activation is done and reports errors. Password
 * feedback is derived from the validation errors in that state through a fixed mapping to title,
 * text, colour and bar strength.
 */
package com.vallelix.feature.activation

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.empty
import com.vallelix.extensions.setVisible
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.module.data.model.api.response.TermsResponse
import com.vallelix.service.NavigationService
import com.vallelix.util.DialogUtils
import com.vallelix.util.Logger
import com.vallelix.util.NavigationUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.UiUtils
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentActivateAccountBinding
import nl.vallelix.talpabackstage.R

/**
 * Also observes ActivateAccountState, so the fragment itself is the observer registered with the
 * view model.
 */
@AndroidEntryPoint(Fragment::class)
class ActivateAccountFragment : Hilt_ActivateAccountFragment(), Observer<ActivateAccountState> {

    private val viewModel: ActivateAccountViewModel by viewModels()
    /**
     * The view is inflated through this delegate, and onCreateView returns its root.
     */
    private val binding by ViewBindingDelegate(FragmentActivateAccountBinding::inflate)

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var navigationService: NavigationService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    /**
     * Observation is registered first so state produced by initData reaches onChanged. initData
     * runs before initViews, so its setText on the first name happens before the text listener
     * exists and does not call firstNameChanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewModel()
        initData()
        initViews()
    }

    private fun initViewModel() {
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    private fun initData() {
        // Throws when the activity intent has no extras. The bundle is parsed with the generated
        // args class to get activateAccountData.
        val data = requireActivity().intent?.extras?.let {
            ActivateAccountFragmentArgs.fromBundle(it).activateAccountData
        } ?: throw Exception("${ActivateAccountUIModel::class.java} is required to proceed with activation")
        viewModel.initData(data)
        // A null first name is shown as an empty field.
        binding.firstNameEditText.setText(data.firstName ?: "")
    }

    private fun initViews() {
        with(binding) {
            layoutSharedEmailConfirmation.textViewHeading.text = getString(R.string.ACTIVATION_TITLE)
            // Each field sends its full text after every edit, with a null Editable sent as an
            // empty string.
            firstNameEditText.addTextChangedListener(afterTextChanged = { s ->
                viewModel.firstNameChanged(s?.toString() ?: "")
            })
            lastNameEditText.addTextChangedListener(afterTextChanged = { s ->
                viewModel.lastNameChanged(s?.toString() ?: "")
            })
            passwordEditText.addTextChangedListener(afterTextChanged = { s ->
                viewModel.passwordChanged(s?.toString() ?: "")
            })
            confirmPasswordEditText.addTextChangedListener(afterTextChanged = { s ->
                viewModel.confirmPasswordChanged(s?.toString() ?: "")
            })

            termsConditionCheckbox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.termCheckChanged(isChecked)
            }

            privacyCheckbox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.privacyCheckChanged(isChecked)
            }

            // Only signals the click. The actual submission happens in onChanged when the state
            // carries submitData.
            activateAccountButton.setOnClickListener {
                viewModel.activateAccountClicked()
            }
        }

        initViewsWithNetworkColors()
        setupLogout()
    }

    /**
     * Reached only after the user confirms the logout dialog opened in setupLogout.
     */
    private fun logOut(view: View) {
        navigationService.logOut()
    }

    /**
     * Tints all five input layouts with the network's toolbar background colour.
     */
    private fun initViewsWithNetworkColors() = with(binding) {
        listOf(
            emailTextInputLayout,
            firstNameTextInputLayout,
            lastNameTextInputLayout,
            passwordTextInputLayout,
            confirmPasswordTextInputLayout,
        ).forEach { UiUtils.updateTextInputLayoutColors(it, NetworkColors.getInstance().toolbarBgColor) }
    }

    /**
     * Called for every state emission, so each block below must tolerate repeats. The email layout
     * is hidden when the email is null or empty.
     */
    override fun onChanged(state: ActivateAccountState) {
        state.accountDataModel?.let {
            binding.emailTextInputLayout.setVisible(!it.email.isNullOrEmpty())
            binding.emailEditText.setText(it.email ?: "")
        }

        state.networkName[state]?.let { setHeaderDetails(it) }
        state.termCondition[state]?.let { setTermsConditions(it) }
        state.privacyStatement[state]?.let { setPrivacyStatement(it) }
        state.networkThumbnail[state]?.let { url ->
            Glide.with(requireContext())
                .load(url)
                .placeholder(nl.vallelix.talpabackstage.R.drawable.network_emblem_placeholder)
                .circleCrop()
                .into(binding.layoutSharedEmailConfirmation.imageViewAvatar.target)
        }

        // requireNotNull throws if the account data is missing when submission is requested. The
        // password is passed as its raw value.
        state.submitData[state]?.let {
            viewModel.submitData(
                requireNotNull(state.accountDataModel),
                state.firstName,
                state.lastName,
                state.password.value,
            )
        }

        state.activationDone[state]?.let {
            NavigationUtils.openSelectNetworkOrMainActivity(requireActivity())
        }

        state.isLoading[state]?.let { binding.horizontalProgressBar.setVisible(it) }
        state.error[state]?.let { ErrorHandler.handleError(requireActivity(), it) }

        // Runs on every emission, so password feedback and the button's enabled flag always match
        // the latest state.
        setPasswordStrengthStatus(state)
        binding.activateAccountButton.isEnabled = state.isFormValid()
    }

    /**
     * Bolds the first occurrence of the network name within the formatted description. For
     * example, in "Join Alpha now" with name "Alpha", start is 5 and the span covers 5 to 10.
     */
    private fun setHeaderDetails(networkName: String) {
        val descriptionText = getString(R.string.ACTIVATION_DESCRIPTION, networkName)
        val spannable = SpannableStringBuilder(descriptionText)
        val start = spannable.indexOf(networkName)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            start + networkName.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
        )
        binding.layoutSharedEmailConfirmation.textViewDescription.text = spannable
    }

    private fun setTermsConditions(terms: TermsResponse) {
        val text = getString(R.string.I_HAVE_READ_AND_ACCEPTED_THE, terms.name)
        val spannable = SpannableStringBuilder(text)
        // The document name sits at the end of the text and becomes the link
        terms.url?.let { url ->
            spannable.setSpan(
                TermsAndPrivacyListener(requireContext(), url),
                spannable.length - (terms.name?.length ?: 0),
                spannable.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }

        // LinkMovementMethod is what lets taps reach the ClickableSpan. The checkbox becomes
        // visible only once terms data has arrived.
        with(binding.termsConditionCheckbox) {
            setText(spannable)
            movementMethod = LinkMovementMethod.getInstance()
            setVisible(true)
        }
    }

    /**
     * Same construction as the terms checkbox, applied to the privacy statement.
     */
    private fun setPrivacyStatement(terms: PrivacyStatementResponse) {
        val text = getString(R.string.I_HAVE_READ_AND_ACCEPTED_THE, terms.name)
        val spannable = SpannableStringBuilder(text)
        terms.url?.let { url ->
            spannable.setSpan(
                TermsAndPrivacyListener(requireContext(), url),
                spannable.length - (terms.name?.length ?: 0),
                spannable.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }

        with(binding.privacyCheckbox) {
            setText(spannable)
            movementMethod = LinkMovementMethod.getInstance()
            setVisible(true)
        }
    }

    /**
     * The single visibility flag is passed for both of the last two render arguments.
     */
    private fun setPasswordStrengthStatus(state: ActivateAccountState) {
        val status = getPasswordStrengthDetails(state)
        binding.passwordStrengthView.render(
            status.title,
            status.description,
            status.strength,
            status.color,
            status.visibility,
            status.visibility,
        )
    }

    /**
     * A password error present in the mapping wins first. For example, PasswordTooShort shows red
     * at 25 even if the confirmation also mismatches. The mismatch message appears only when the
     * password error is not mapped. Otherwise the view is hidden with empty text.
     */
    fun getPasswordStrengthDetails(activateAccountState: ActivateAccountState): PasswordStatus =
        passwordStatusMappings[activateAccountState.password.error]
            ?: if (activateAccountState.confirmPassword.error == PasswordValidation.ConfirmPasswordMismatch) {
                PasswordStatus(
                    title = getString(R.string.PASSWORD_STRENGTH_TITLE_EMPTY),
                    description = getString(R.string.CONFIRM_PASSWORD_MESSAGE),
                    color = ContextCompat.getColor(requireContext(), R.color.green_dark),
                    visibility = true,
                    strength = 100,
                )
            } else {
                PasswordStatus(
                    title = String.empty(),
                    description = String.empty(),
                    color = ContextCompat.getColor(requireContext(), R.color.green_dark),
                    visibility = false,
                    strength = 100,
                )
            }

    /**
     * The getter rebuilds the map on every access and resolves strings and colours through
     * requireContext, so it must only be read while the fragment is attached. Strength rises 0,
     * 25, 50, 75 from empty to weak.
     */
    val passwordStatusMappings: Map<PasswordValidation, PasswordStatus>
        get() = mapOf(
            PasswordValidation.PasswordEmpty to PasswordStatus(
                title = getString(R.string.PASSWORD_STRENGTH_TITLE_EMPTY),
                description = getString(R.string.PASSWORD_STRENGTH_LENGTH_CHARACTERS),
                color = ContextCompat.getColor(requireContext(), R.color.strength_bar_default_color),
                visibility = true,
                strength = 0,
            ),
            PasswordValidation.PasswordTooShort to PasswordStatus(
                title = getString(R.string.PASSWORD_STRENGTH_TITLE_TOO_SHORT),
                description = getString(R.string.PASSWORD_STRENGTH_LENGTH),
                color = ContextCompat.getColor(requireContext(), R.color.red_dark),
                visibility = true,
                strength = 25,
            ),
            PasswordValidation.PasswordVeryWeak to PasswordStatus(
                title = getString(R.string.PASSWORD_STRENGTH_TITLE_VERY_WEAK),
                description = getString(R.string.PASSWORD_STRENGTH_CHARACTERS),
                color = ContextCompat.getColor(requireContext(), R.color.orange_light),
                visibility = true,
                strength = 50,
            ),
            PasswordValidation.PasswordWeak to PasswordStatus(
                title = getString(R.string.PASSWORD_STRENGTH_TITLE_WEAK),
                description = getString(R.string.PASSWORD_STRENGTH_SCORE),
                color = ContextCompat.getColor(requireContext(), R.color.orange_light),
                visibility = true,
                strength = 75,
            ),
        )

    /**
     * Opens the given url in a viewer when its text is tapped. The context is held weakly, so a
     * click after it has been collected does nothing.
     */
    private class TermsAndPrivacyListener(context: Context, private val url: String) : ClickableSpan() {
        private val parentContext = WeakReference(context)

        override fun onClick(v: View) {
            parentContext.get()?.startActivityOrInform(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    // The new-task flag is set because the stored context need not be an activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                },
            )
        }

        // Keeps the default link styling except the underline, and takes the colour from the
        // network's link colour.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = NetworkColors.getInstance().networkLinkColor
        }
    }

    /**
     * Logging out requires confirmation through an alert dialog before the navigation service is
     * called.
     */
    private fun setupLogout() {
        binding.logout.setOnClickListener { view ->
            DialogUtils.showLogoutAlertToActivateAccount(requireActivity()) { logOut(view) }
        }
    }
}
