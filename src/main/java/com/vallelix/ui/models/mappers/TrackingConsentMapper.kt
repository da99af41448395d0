/*
 * Builds the content of the tracking consent prompt: four strings resolved through the injected
 * Context plus a fixed drawable id.
 */
package com.vallelix.ui.models.mappers

import android.content.Context
import com.vallelix.ui.models.TrackingConsentUiModel
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

class TrackingConsentMapper @Inject constructor(private val context: Context) {

    /**
     * The strings are read from the Context's resources on every call. A model built earlier
     * therefore keeps the text it was created with.
     */
    fun mapTrackingConsent(): TrackingConsentUiModel {
        val consentTitle = context.getString(R.string.TRACKING_CONSENT_TITLE)
        val consentText = context.getString(R.string.TRACKING_CONSENT_DESCRIPTION)
        val positiveButtonText = context.getString(R.string.TRACKING_CONSENT_BUTTON_POSITIVE)
        val negativeButtonText = context.getString(R.string.TRACKING_CONSENT_BUTTON_NEGATIVE)

        return TrackingConsentUiModel(
            title = consentTitle,
            description = consentText,
            iconId = R.drawable.ic_mixpanel_consent,
            positiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText,
        )
    }
}
