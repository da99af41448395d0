/*
 * Defines the one-off events the profile settings screen emits: messages to show, an error that
 * can close the activity, and requests to open pickers prefilled with the current value or empty
 * when null.
 */
package com.vallelix.feature.settings.profile

import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.ui.event.UiEvents
import java.time.LocalDate

sealed class ProfileEvent : UiEvents {
    data class NoConnectionMessage(val isVisible: Boolean) : ProfileEvent()
    data class InvalidFieldsMessage(val count: Int) : ProfileEvent()
    data class InvalidEmailMessage(val value: String) : ProfileEvent()
    /**
     * finishActivity is mutable and defaults to false, so the activity closes only when a caller
     * opts in.
     */
    data class Error(val throwable: Throwable, var finishActivity: Boolean = false) : ProfileEvent()
    data class BirthdayPicker(val birthday: LocalDate? = null) : ProfileEvent()
    /**
     * These pickers are plain classes, not data classes, so two with the same value are still
     * unequal.
     */
    class CountryPicker(val country: String? = null) : ProfileEvent()
    class LanguagePicker(val languages: List<String>? = null) : ProfileEvent()
    class PronounPicker(val pronoun: UserResponse.UserPronouns? = null) : ProfileEvent()
}
