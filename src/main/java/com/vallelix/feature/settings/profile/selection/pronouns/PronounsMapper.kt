/*
 * Converts pronoun data in both directions between server option responses, the user's stored
 * pronouns and the list's UI models.
 */
package com.vallelix.feature.settings.profile.selection.pronouns

import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.api.response.UserResponse
import javax.inject.Inject

class PronounsMapper @Inject constructor() {

    fun pronounResponseToUiModel(pronounsResponse: PronounsResponse.Options): PronounItemUiModel {
        return PronounItemUiModel.Predefined(
            code = pronounsResponse.code,
            text = pronounsResponse.value
        )
    }

    fun uiModelToUserPronouns(uiModel: PronounItemUiModel): UserResponse.UserPronouns {
        return when (uiModel) {
            is PronounItemUiModel.Custom -> {
                // A custom choice is stored as the code "custom" with the typed text carried
                // separately in custom.
                UserResponse.UserPronouns(
                    predefined = "custom",
                    custom = uiModel.customText
                )
            }
            is PronounItemUiModel.Predefined -> {
                UserResponse.UserPronouns(predefined = uiModel.code)
            }
            is PronounItemUiModel.None -> {
                // Choosing no pronoun is stored as an empty predefined code.
                UserResponse.UserPronouns(predefined = "")
            }
        }
    }

    /**
     * A non-empty custom text wins over the code: {predefined "custom", custom "x"} becomes
     * Custom("x"), while {predefined "custom", custom ""} falls through and becomes Predefined
     * with code "custom".
     */
    fun userPronounsToPronounItem(pronouns: UserResponse.UserPronouns?): PronounItemUiModel {
        return when {
            !pronouns?.custom.isNullOrEmpty() -> {
                PronounItemUiModel.Custom(customText = pronouns?.custom ?: "")
            }
            !pronouns?.predefined.isNullOrEmpty() -> {
                // Only the code is restored here; the display text stays empty.
                PronounItemUiModel.Predefined(code = pronouns?.predefined ?: "", text = "")
            }
            else -> {
                PronounItemUiModel.None
            }
        }
    }
}
