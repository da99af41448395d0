/*
 * Base for the profile settings screens: it inflates the layout the subclass names, then binds to
 * a ProfileSettingsViewModel shared across the activity and sends its UI states to the subclass's
 * observer. The helpers read and write text fields. For validation, checkInputHasValidValue asks
 * the view model about a field's text by the field layout's id. The answer comes back as an
 * InputErrorStateChanged state, which handleInputErrorUiState shows as an error message and tint
 * on that layout.
 */
package com.vallelix.feature.settings.profile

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
import nl.vallelix.talpabackstage.R

abstract class ProfileSettingsFragment : Fragment(), View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Assigned only in onActivityCreated, so checkInputHasValidValue throws if it is called before
     * then.
     */
    protected lateinit var profileSettingsViewModel: ProfileSettingsViewModel
    abstract fun provideUiStateObserver(): Observer<UiState>
    abstract fun provideLayout(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(provideLayout(), container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so every fragment of that activity gets the same view model
        // instance and state.
        profileSettingsViewModel = ViewModelProvider(requireActivity())[ProfileSettingsViewModel::class.java]
        // Bound to the view lifecycle, so states stop arriving once this fragment's view is
        // destroyed.
        profileSettingsViewModel.observeUiState(viewLifecycleOwner, provideUiStateObserver())
    }

    protected fun setInputColor(textInputLayout: TextInputLayout) {
        UiUtils.updateTextInputLayoutColors(textInputLayout, NetworkColors.getInstance().toolbarBgColor)
    }

    /**
     * Null text becomes an empty string, and padding is trimmed: "  Ann " gives "Ann".
     */
    protected fun getInputLayoutText(inputEditText: TextInputEditText) = inputEditText.text?.toString()?.trim()?.toString().orEmpty()

    protected fun updateValue(inputEditText: TextInputEditText, stringValue: String?) {
        inputEditText.setText(stringValue)
        // Puts the cursor after the new text. For null the field is cleared and the selection is
        // left untouched.
        stringValue?.let { inputEditText.setSelection(stringValue.length) }
    }

    protected fun checkInputHasValidValue(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.let {
            // Sends the layout's id, not the edit text's, which is the id handleInputErrorUiState
            // later looks up.
            profileSettingsViewModel.onCheckInputHasValidValue(textInputLayout.id, it.text.toString())
        }
    }

    protected fun handleInputErrorUiState(uiState: ProfileSettingsUiState.InputErrorStateChanged) {
        // Does nothing if the view is gone or no TextInputLayout in it has this id.
        view?.findViewById<TextInputLayout>(uiState.id)?.let { textInputLayout ->
            if (uiState.isValid) {
                textInputLayout.error = null
                textInputLayout.isErrorEnabled = false
                setInputColor(textInputLayout)
            } else {
                // A layout with no edit text gets no error shown at all.
                val editText = textInputLayout.editText ?: return
                val editTextBg = editText.background
                textInputLayout.isErrorEnabled = true

                // Picks the message by the edit text's id. Any field other than family or first
                // name gets the generic required text.
                textInputLayout.error = when (editText.id) {
                    R.id.familyNameTextInputEditText -> getString(R.string.FAMILY_NAME_REQUIRED)
                    R.id.firstNameTextInputEditText -> getString(R.string.FIRST_NAME_REQUIRED)
                    else -> getString(R.string.ERROR_FIELD_REQUIRED)
                }
                editTextBg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.error), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }
}
