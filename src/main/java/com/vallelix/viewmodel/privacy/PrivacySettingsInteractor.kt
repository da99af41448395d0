/*
 * Turns privacy-screen actions into result events for the view model. actionProcessor moves
 * incoming actions onto the IO scheduler and shares them with publish. It routes each action type
 * to its own processor and merges their outputs into one stream. A LoadData action feeds two
 * processors at once: one reads the server's user settings for email visibility, and the other
 * combines feature toggles with the active user to report tracking consent. The two update
 * processors emit the requested value before calling the server, and on failure emit an Error
 * followed by the opposite value so the UI reverts. Every processor uses switchMap, so a newer
 * action of the same type drops the call still running for the previous one.
 */
package com.vallelix.viewmodel.privacy

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.module.data.model.api.response.UserSettingsResponse.PrivacyOption
import com.vallelix.module.data.model.api.response.UserSettingsResponse.PrivacyType
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.usecase.AcceptConsentForTrackingUseCase
import com.vallelix.usecase.LoadUserSettingsUseCase
import com.vallelix.usecase.UpdateUserSettingsUseCase
import com.vallelix.util.combineLatestWithPair
import com.vallelix.util.concatWith
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.Error
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.IsEmailShowUpdated
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.IsShareUsageDataUpdated
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.LoadingFailed
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.LoadingFinished
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.LoadingStarted
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.TrackingConsentLoaded
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.UserSettingsLoaded
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

class PrivacySettingsInteractor(
    private val loadUserSettingsUseCase: LoadUserSettingsUseCase,
    private val updateUserSettingsUseCase: UpdateUserSettingsUseCase,
    private val userRepository: UserRepository,
    private val featureToggleRepository: FeatureToggleRepository,
    private val acceptConsentForTrackingUseCase: AcceptConsentForTrackingUseCase,
    @IoScheduler
    private val ioScheduler: Scheduler
) : Interactor<PrivacySettingsAction, PrivacySettingsResult> {

    /**
     * Emits LoadingStarted, then UserSettingsLoaded, with LoadingFinished concatenated at the end.
     * The email counts as shown only when the privacy map maps PRIMARY_EMAIL to NETWORK; a null
     * map or a missing key gives false. For example, {PRIMARY_EMAIL: ONLY_ME} yields
     * UserSettingsLoaded(false). A failed load is turned into Error plus LoadingFailed.
     */
    private val loadSettingsProcessor = ObservableTransformer<PrivacySettingsAction.LoadData, PrivacySettingsResult> { actions ->
        actions.switchMap { action ->
            loadUserSettingsUseCase.execute(action.networkEid)
                .map<PrivacySettingsResult> { response ->
                    UserSettingsLoaded((response.privacy ?: emptyMap())[PrivacyType.PRIMARY_EMAIL] == PrivacyOption.NETWORK)
                }
                .toObservable()
                .onErrorResumeNext { error: Throwable ->
                    Observable.just(
                        Error(error),
                        LoadingFailed
                    )
                }
                .startWithItem(LoadingStarted)
                .concatWith(LoadingFinished)
        }
    }

    /**
     * Uses LoadData only as a trigger and ignores its networkEid. filterSome drops empty
     * active-user values, so nothing is mapped until a user is present.
     */
    private val loadTrackingConsentProcessor = ObservableTransformer<PrivacySettingsAction.LoadData, PrivacySettingsResult> { actions ->
        actions.switchMap {
            combineLatestWithPair(
                featureToggleRepository.observeCombinedToggles(),
                userRepository.observeActiveUser().filterSome()
            )
                .map<PrivacySettingsResult> { (features, user) ->
                    if (features.trackingUsers) {
                        TrackingConsentLoaded(user.trackingConsent)
                    } else {
                        // NOT_APPLICABLE is what the view model uses to hide the share-usage
                        // option.
                        TrackingConsentLoaded(UserModel.TrackingConsent.NOT_APPLICABLE)
                    }
                }
                .onErrorResumeNext { error ->
                    Observable.just(
                        Error(error),
                        LoadingFailed
                    )
                }
                .startWithItem(LoadingStarted)
                .concatWith(LoadingFinished)
        }
    }

    /**
     * Optimistic update: the requested value is emitted first, before the server call. No loading
     * events are produced on this path.
     */
    private val updateShareEmailProcessor = ObservableTransformer<PrivacySettingsAction.UpdateShowEmail, PrivacySettingsResult> { actions ->
        actions.switchMap { action ->
            val privacy = if (action.isShow) PrivacyOption.NETWORK else PrivacyOption.ONLY_ME
            // The request carries only the PRIMARY_EMAIL entry; true maps to NETWORK and false to
            // ONLY_ME.
            val request = UserSettingsResponse(
                privacy = mapOf(PrivacyType.PRIMARY_EMAIL to privacy)
            )
            // The error handler sits after startWithItem, so it catches failures of the update
            // call. For example, isShow=true followed by a failure emits IsEmailShowUpdated(true),
            // then Error, then IsEmailShowUpdated(false).
            updateUserSettingsUseCase.execute(action.networkEid, request)
                .toObservable<PrivacySettingsResult>()
                .startWithItem(IsEmailShowUpdated(action.isShow))
                .onErrorResumeNext { error: Throwable ->
                    Observable.just(
                        Error(error),
                        IsEmailShowUpdated(!action.isShow)
                    )
                }
        }
    }

    /**
     * Same optimistic pattern as the email update. The consent call's failure reverts the checkbox
     * to !isChecked after emitting the Error.
     */
    private val updateShareUsageDataProcessor = ObservableTransformer<PrivacySettingsAction.UpdateShareUsageData, PrivacySettingsResult> { actions ->
        actions.switchMap { action ->
            acceptConsentForTrackingUseCase.execute(action.networkEid, action.isChecked)
                .toObservable<PrivacySettingsResult>()
                .startWithItem(IsShareUsageDataUpdated(action.isChecked))
                .onErrorResumeNext { error ->
                    Observable.just(
                        Error(error),
                        IsShareUsageDataUpdated(!action.isChecked)
                    )
                }
        }
    }

    /**
     * publish gives all four ofType branches a single upstream subscription, and each branch sees
     * every action. Because LoadData is selected twice, one load action starts both the settings
     * load and the consent load. Each of those emits its own LoadingStarted and LoadingFinished.
     */
    override fun actionProcessor() = ObservableTransformer<PrivacySettingsAction, PrivacySettingsResult> { actions ->
        actions.observeOn(ioScheduler)
            .publish { shared ->
                Observable.merge(
                    listOf(
                        shared.ofType(PrivacySettingsAction.LoadData::class.java).compose(loadSettingsProcessor),
                        shared.ofType(PrivacySettingsAction.LoadData::class.java).compose(loadTrackingConsentProcessor),
                        shared.ofType(PrivacySettingsAction.UpdateShowEmail::class.java).compose(updateShareEmailProcessor),
                        shared.ofType(PrivacySettingsAction.UpdateShareUsageData::class.java).compose(updateShareUsageDataProcessor)
                    )
                )
            }
    }

}
