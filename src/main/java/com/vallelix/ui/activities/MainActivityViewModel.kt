/*
 * Backs the main activity. It turns the announcement and lockout use-case flows into LiveData, and
 * it checks and records tracking consent. It also deletes temporary image files on the IO
 * dispatcher. Consent outcomes are posted as OneShot-wrapped sealed results, so observers get a
 * Success or an Error instead of an exception. For navigation, getNavigationFromUrl posts a
 * HomeAction, and stateReducer folds each HomeResult into HomeState.
 */
package com.vallelix.ui.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.activitycontrol.usecase.CheckIsUserLockedOutUseCase
import com.vallelix.feature.home.HomeAction
import com.vallelix.feature.home.HomeInteractor
import com.vallelix.feature.home.HomeResult
import com.vallelix.feature.home.HomeState
import com.vallelix.usecase.AcceptConsentForTrackingUseCase
import com.vallelix.usecase.CheckIsAnnouncementAvailableUseCase
import com.vallelix.usecase.CheckUserConsentForTrackingUseCase
import com.vallelix.usecase.ConsentPrompt
import com.vallelix.util.FeatureToggle
import com.vallelix.util.FileHelper
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    checkIsAnnouncementAvailableUseCase: CheckIsAnnouncementAvailableUseCase,
    checkIsUserLockedOutUseCase: CheckIsUserLockedOutUseCase,
    val acceptConsentForTrackingUseCase: AcceptConsentForTrackingUseCase,
    val checkUserConsentForTrackingUseCase: CheckUserConsentForTrackingUseCase,
    private val fileHelper: FileHelper,
    homeInteractor: HomeInteractor,
    @IoDispatcher val ioDispatcher: CoroutineDispatcher
) : CoViewModel<HomeAction, HomeResult, HomeState>(homeInteractor) {

    /**
     * asLiveData collects the use-case flow only while the LiveData has active observers.
     */
    val featureAnnouncementLiveData = checkIsAnnouncementAvailableUseCase
        .execute()
        .asLiveData()

    val userLockedOut = checkIsUserLockedOutUseCase.execute().asLiveData()

    private val _checkTrackingConsent by lazy { MutableLiveData<OneShot<CheckTrackingConsentResult>>() }
    /**
     * The public property reads the lazy backing property here, which forces it to be created
     * during construction, so the lazy delegate defers nothing.
     */
    val checkTrackingConsent: LiveData<OneShot<CheckTrackingConsentResult>> = _checkTrackingConsent

    private val _acceptTrackingConsent by lazy {
        MutableLiveData<OneShot<AcceptTrackingConsentResult>>()
    }
    val acceptTrackingConsent: LiveData<OneShot<AcceptTrackingConsentResult>> =
        _acceptTrackingConsent

    override fun getDefaultState() = HomeState(navigation = OneShot.empty())

    /**
     * Runs on viewModelScope's main dispatcher. Any exception from the use case becomes an Error
     * result instead of propagating to the scope.
     */
    fun checkTrackingConsent() {
        viewModelScope.launch {
            try {
                val result = checkUserConsentForTrackingUseCase.execute()
                _checkTrackingConsent.postValue(OneShot(CheckTrackingConsentResult.Success(result)))
            } catch (e: Exception) {
                _checkTrackingConsent.postValue(OneShot(CheckTrackingConsentResult.Error(e)))
            }
        }
    }

    /**
     * networkEid and isAccept are passed through unchanged. If the call completes normally, the
     * Success object is posted; otherwise the caught exception is wrapped in Error.
     */
    fun acceptTrackingConsent(networkEid: String, isAccept: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            try {
                acceptConsentForTrackingUseCase.execute(networkEid, isAccept)
                _acceptTrackingConsent.postValue(OneShot(AcceptTrackingConsentResult.Success))
            } catch (e: Exception) {
                _acceptTrackingConsent.postValue(OneShot(AcceptTrackingConsentResult.Error(e)))
            }
        }
    }

    /**
     * This is fire-and-forget: no result is reported back to the view, and the work is cancelled
     * if the ViewModel is cleared first.
     */
    fun deleteTempFileProviderImagesFromDisk() {
        viewModelScope.launch(ioDispatcher) {
            fileHelper.deleteTempFileProviderImagesFromDisk()
        }
    }

    fun deleteTempImageFilesFromDisk() {
        viewModelScope.launch(ioDispatcher) {
            fileHelper.deleteTempImageFilesFromDisk()
        }
    }

    /**
     * Returns nothing and only posts an OpenUrl action carrying the raw URL. Any navigation is
     * read later from the state's navigation field.
     */
    fun getNavigationFromUrl(appLinkUrl: String) {
        postAction(HomeAction.OpenUrl(appLinkUrl))
    }

    override fun stateReducer(): (homeState: HomeState, homeResult: HomeResult) -> HomeState =
        { homeState, homeResult ->
            when (homeResult) {
                is HomeResult.Navigation -> {
                    // Each Navigation result is wrapped in a fresh OneShot, replacing the empty
                    // OneShot the default state starts with.
                    homeState.copy(navigation = OneShot(homeResult))
                }
            }
        }

    sealed class CheckTrackingConsentResult {

        /**
         * trackingToggle holds the use case's FeatureToggle result unchanged.
         */
        data class Success(val trackingToggle: FeatureToggle<ConsentPrompt>) :
            CheckTrackingConsentResult()

        data class Error(val throwable: Throwable) : CheckTrackingConsentResult()
    }

    sealed class AcceptTrackingConsentResult {

        /**
         * Success carries no data, so a single object is enough.
         */
        data object Success : AcceptTrackingConsentResult()

        data class Error(val throwable: Throwable) : AcceptTrackingConsentResult()
    }
}
