/*
 * Sealed set of states for the profile settings screens, delivered to the fragment observer as
 * UiState. They carry a loading flag, a finished-update signal, one field's validity, and the
 * contact or profile data used to fill the forms.
 */
package com.vallelix.feature.settings.profile

import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.ui.state.UiState

sealed class ProfileSettingsUiState : UiState {
    data class Loading(val isLoading: Boolean) : ProfileSettingsUiState()
    /**
     * Has no payload, so every Updated state is the same single instance.
     */
    data object Updated : ProfileSettingsUiState() {
        override fun toString(): String {
            return "Updated"
        }
    }
    /**
     * id is the TextInputLayout id sent by checkInputHasValidValue. When isValid is false, the
     * fragment shows an error on that layout.
     */
    data class InputErrorStateChanged(val id: Int, val isValid: Boolean) : ProfileSettingsUiState()
    /**
     * The two lists are var, so they can be replaced after creation, and each replacement changes
     * equals and hashCode.
     */
    data class ContactInfo(
        val address: AddressInfo,
        var telephoneNumbers: List<UserResponse.TelephoneNumber>?,
        var emailAddresses: List<UserResponse.EmailAddress>?
    ) : ProfileSettingsUiState() {

        data class AddressInfo(
            val country: String?,
            val city: String?,
            val postalCode: String?,
            val address: String?,
            val optionalAddress: String?
        )
    }

    /**
     * firstName is the only field here that cannot be null.
     */
    data class ProfileInfo(
        val firstName: String,
        val familyName: String?,
        val jobTitle: String?,
        val birthday: String?,
        val languages: String?,
        val pronouns: String?
    ) : ProfileSettingsUiState()
}
