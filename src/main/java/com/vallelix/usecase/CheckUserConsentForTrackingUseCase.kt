/*
 * Decides once per call whether to ask the active user for tracking consent. It suspends for the
 * first toggle model and the first active user that filterSome lets through. It asks only when
 * consent is UNKNOWN, and it returns Disabled when trackingUsers is off.
 */
package com.vallelix.usecase

import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.util.FeatureToggle
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class CheckUserConsentForTrackingUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo
) {
    suspend fun execute(): FeatureToggle<ConsentPrompt> {
        val trackingUsers =
            featureToggleRepositoryCo.combinedTogglesFlow.first().trackingUsers
        // first() suspends until a user passes filterSome, so execute does not return before then.
        val user = userRepository.activeUserFlow.filterSome().first()

        val consentPrompt = if (user.trackingConsent == UserModel.TrackingConsent.UNKNOWN) {
            ConsentPrompt.ASK_CONSENT
        } else {
            ConsentPrompt.DONT_ASK_CONSENT
        }
        // The consent prompt is computed even when tracking is off, but it is then discarded.
        return if (trackingUsers) FeatureToggle.Enabled(consentPrompt) else FeatureToggle.Disabled
    }
}
