/*
 * Turns privacy-screen actions into a stream of results. It loads the email-visibility setting and
 * tracking consent, and it saves changes to email visibility and usage-data sharing.
 * actionProcessor splits the incoming action flow by type and merges four result flows. Each load
 * wraps its work in LoadingStarted and LoadingFinished. Each update emits the new switch state
 * first and reports the opposite state if the call throws. Upstream work runs on the injected
 * dispatcher, and catch sits below flowOn, so failures surface as Error results instead of ending
 * the merged stream.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.module.data.model.api.response.UserSettingsResponse.PrivacyOption
import com.vallelix.module.data.model.api.response.UserSettingsResponse.PrivacyType
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.usecase.AcceptConsentForTrackingUseCase
import com.vallelix.usecase.LoadUserSettingsUseCase
import com.vallelix.usecase.UpdateUserSettingsUseCase
import com.vallelix.util.combineLatestWithPair
import com.vallelix.viewmodel.privacy.PrivacySettingsAction
import com.vallelix.viewmodel.privacy.PrivacySettingsAction.LoadData
import com.vallelix.viewmodel.privacy.PrivacySettingsAction.UpdateShareUsageData
import com.vallelix.viewmodel.privacy.PrivacySettingsAction.UpdateShowEmail
import com.vallelix.viewmodel.privacy.PrivacySettingsResult
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class PrivacySettingsInteractor @Inject constructor(
    private val loadUserSettingsUseCase: LoadUserSettingsUseCase,
    private val updateUserSettingsUseCase: UpdateUserSettingsUseCase,
    private val userRepository: UserRepository,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val acceptConsentForTrackingUseCase: AcceptConsentForTrackingUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<PrivacySettingsAction, PrivacySettingsResult> {

    /**
     * Email counts as shown only when the PRIMARY_EMAIL entry equals NETWORK. A null privacy map,
     * a missing key or ONLY_ME all give false.
     */
    private fun loadSettings(data: LoadData) = flow {
        val settings = loadUserSettingsUseCase.executeCo(data.networkEid)

        val isPrimaryEmailShow = settings.privacy?.get(PrivacyType.PRIMARY_EMAIL) == PrivacyOption.NETWORK
        emit(PrivacySettingsResult.UserSettingsLoaded(isPrimaryEmailShow))
    }.onStart<PrivacySettingsResult> {
        emit(PrivacySettingsResult.LoadingStarted)
    }.onCompletion {
        emit(PrivacySettingsResult.LoadingFinished)
    }.flowOn(dispatcher).catch {
        emit(PrivacySettingsResult.Error(it))
        emit(PrivacySettingsResult.LoadingFailed)
    }

    /**
     * Pairs the toggle set with the active user and maps each pair to a consent result, so new
     * values from either source produce a fresh TrackingConsentLoaded.
     */
    private fun loadTrackingConsent() = featureToggleRepository.combinedTogglesFlow.combineLatestWithPair(
        userRepository.activeUserFlow.filterSome()
    ).map { (combinedToggles, userLoggedIn) ->
        // Without the tracking toggle the consent setting does not apply
        if (combinedToggles.trackingUsers) {
            PrivacySettingsResult.TrackingConsentLoaded(userLoggedIn.trackingConsent)
        } else {
            PrivacySettingsResult.TrackingConsentLoaded(UserModel.TrackingConsent.NOT_APPLICABLE)
        }
    }.onStart<PrivacySettingsResult> {
        emit(PrivacySettingsResult.LoadingStarted)
    }.onCompletion {
        emit(PrivacySettingsResult.LoadingFinished)
    }.flowOn(dispatcher).catch {
        emit(PrivacySettingsResult.Error(it))
        emit(PrivacySettingsResult.LoadingFailed)
    }

    private fun updateShowEmail(email: UpdateShowEmail) = flow<Unit> {
        // true maps to NETWORK and false to ONLY_ME. The body carries only the PRIMARY_EMAIL
        // entry.
        val value = if (email.isShow) PrivacyOption.NETWORK else PrivacyOption.ONLY_ME
        val body = UserSettingsResponse(privacy = mapOf(PrivacyType.PRIMARY_EMAIL to value))
        updateUserSettingsUseCase.executeCo(email.networkEid, body)
    }.toTypedFlow<PrivacySettingsResult>().onStart {
        // Emitted before the request runs, so the switch reflects the user's choice at once.
        emit(PrivacySettingsResult.IsEmailShowUpdated(email.isShow))
    }.flowOn(dispatcher).catch {
        emit(PrivacySettingsResult.Error(it))
        // Revert the switch when the update fails
        emit(PrivacySettingsResult.IsEmailShowUpdated(!email.isShow))
    }

    private fun updateShareUsageData(data: UpdateShareUsageData) = flow<Unit> {
        // Called from inside the flow body, so flowOn moves it onto the dispatcher. An exception
        // here reaches the catch below.
        acceptConsentForTrackingUseCase.execute(data.networkEid, data.isChecked)
    }.toTypedFlow<PrivacySettingsResult>().onStart {
        emit(PrivacySettingsResult.IsShareUsageDataUpdated(data.isChecked))
    }.flowOn(dispatcher).catch {
        emit(PrivacySettingsResult.Error(it))
        // Revert the switch when the update fails
        emit(PrivacySettingsResult.IsShareUsageDataUpdated(!data.isChecked))
    }

    /**
     * LoadData feeds two branches, so one LoadData yields two LoadingStarted/LoadingFinished
     * pairs, one from each load. flatMapLatest cancels a branch's running flow when a newer action
     * of the same type arrives. For example, toggling email on and then off quickly emits
     * IsEmailShowUpdated(true) and then IsEmailShowUpdated(false). The first flow is cancelled, so
     * a later failure of that first request no longer emits its revert.
     */
    override fun actionProcessor(action: Flow<PrivacySettingsAction>) = merge(
        action.filterIsInstance<LoadData>().flatMapLatest { loadSettings(it) },
        action.filterIsInstance<LoadData>().flatMapLatest { loadTrackingConsent() },
        action.filterIsInstance<UpdateShowEmail>().flatMapLatest { updateShowEmail(it) },
        action.filterIsInstance<UpdateShareUsageData>().flatMapLatest { updateShareUsageData(it) }
    )
}
