/*
 * Base fragment for profile settings screens, where subclasses supply the layout and the UiState
 * observer. Dagger injection at attach fills the factory, then onActivityCreated fetches an
 * activity-scoped ProfileSettingsViewModel and subscribes the observer. The protected helpers read
 * and write field text and send a field's text to the view model for validation. When the view
 * model answers with InputErrorStateChanged, the matching layout is found by id, and its error
 * text and tint are set or cleared.
 */
package com.vallelix.ui.fragments.settings.profile

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vallelix.ui.state.UiState
import com.vallelix.util.NetworkColors
import com.vallelix.util.UiUtils
import com.vallelix.viewmodel.user.ProfileSettingsUiState
import com.vallelix.viewmodel.user.ProfileSettingsViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

abstract class ProfileSettingsFragment :
    Fragment(),
    View.OnFocusChangeListener,
    View.OnClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    protected lateinit var profileSettingsViewModel: ProfileSettingsViewModel

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so viewModelFactory is set before
        // onActivityCreated reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(provideLayout(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Using the activity as owner gives every fragment in that activity the same view model
        // instance.
        profileSettingsViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(ProfileSettingsViewModel::class.java)
        // Using viewLifecycleOwner stops delivery once this fragment's view is destroyed.
        profileSettingsViewModel.observeUiState(viewLifecycleOwner, provideUiStateObserver())
    }

    abstract fun provideLayout(): Int
    abstract fun provideUiStateObserver(): Observer<UiState>

    protected fun setInputColor(textInputLayout: TextInputLayout) {
        UiUtils.updateTextInputLayoutColors(textInputLayout, NetworkColors.getInstance().toolbarBgColor)
    }

    /**
     * For example, "  Ann " becomes "Ann", and null text becomes an empty string.
     */
    protected fun getInputLayoutText(inputEditText: TextInputEditText): String =
        inputEditText.text?.toString()?.trim() ?: ""

    protected fun updateValue(inputEditText: TextInputEditText, value: String?) {
        with(inputEditText) {
            setText(value)
            // The cursor moves to the end of a non-null value, so "Ann" puts the selection at 3.
            value?.let { setSelection(it.length) }
        }
    }

    protected fun checkInputHasValidValue(textInputLayout: TextInputLayout) {
        val editText = textInputLayout.editText ?: return
        // The layout id is sent, not the edit text id, because handleInputErrorUiState finds the
        // view by that id when the answer arrives.
        profileSettingsViewModel.onCheckInputHasValidValue(textInputLayout.id, editText.text.toString())
    }

    protected fun handleInputErrorUiState(uiState: ProfileSettingsUiState.InputErrorStateChanged) {
        // Nothing happens if the view is gone or holds no view with this id.
        val textInputLayout = view?.findViewById<TextInputLayout>(uiState.id) ?: return

        if (uiState.isValid) {
            textInputLayout.error = null
            textInputLayout.isErrorEnabled = false
            setInputColor(textInputLayout)
        } else {
            val editText = textInputLayout.editText ?: return
            val background = editText.background
            textInputLayout.isErrorEnabled = true
            // The message is picked by the inner edit text's id: the first and family name fields
            // get their own texts, and any other field gets the generic one.
            textInputLayout.error = when (editText.id) {
                R.id.firstNameTextInputEditText -> getString(R.string.FIRST_NAME_REQUIRED)
                R.id.familyNameTextInputEditText -> getString(R.string.FAMILY_NAME_REQUIRED)
                else -> getString(R.string.ERROR_FIELD_REQUIRED)
            }
            background.setColorFilter(ContextCompat.getColor(requireContext(), R.color.error), PorterDuff.Mode.SRC_ATOP)
        }
    }
}
