/*
 * Reports whether the journey banner should show. load() watches the combined feature toggles and,
 * while the employeeJourney flag is on, switches to the availability flow for journeys still to
 * complete; otherwise it emits false. Each result or caught error becomes a JourneyUiState in a
 * LiveData, which observeUiState forwards to the caller's observer. Nothing is delivered until
 * load() has run, and the collection is tied to viewModelScope.
 */
package com.vallelix.feature.journeys

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallelix.module.data.model.domain.JourneyStatus
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.state.banners.BannerUiState
import com.vallelix.viewmodel.ViewModelUiState
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

@HiltViewModel
class JourneyBannerViewModel @Inject constructor(
    private val toggleRepository: FeatureToggleRepositoryCo,
    private val getJourneysAvailabilityUseCase: GetJourneysAvailabilityUseCase,
) : ViewModel(),
    ViewModelUiState<BannerUiState> {

    /**
     * Holds the latest banner state and stays empty until load() sets its first value.
     */
    private val uiStateLiveData = MutableLiveData<BannerUiState.JourneyUiState>()

    override fun observeUiState(owner: LifecycleOwner, observer: Observer<BannerUiState>) {
        // Values come only from load(), which sets a non-null state each time.
        uiStateLiveData.observe(owner) { state -> observer.onChanged(state!!) }
    }

    fun load() {
        viewModelScope.launch {
            toggleRepository.getCombinedTogglesFlow()
                .flatMapLatest {
                    // If the toggles or availability flow fail, the catch ends the flow with a
                    // hidden banner and passes the error once through OneShot.
                    if (it.employeeJourney) {
                        getJourneysAvailabilityUseCase.getAvailabilityFlow(JourneyStatus.TO_COMPLETE)
                    } else {
                        flowOf(false)
                    }
                }
                .catch { error ->
                    uiStateLiveData.value = BannerUiState.JourneyUiState(
                        false,
                        OneShot(error)
                    )
                }
                .collect {
                    // A successful value carries an empty OneShot, so no earlier error is shown
                    // again.
                    uiStateLiveData.value = BannerUiState.JourneyUiState(it, OneShot.empty())
                }
        }
    }
}
