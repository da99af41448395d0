/*
 * Resolves the display name of a network's terms and publishes it as LiveData UI state, which
 * starts as Loading. init either takes a supplied name as is or asks the use case for the most
 * recent terms. A missing, blank or failed result falls back to the string provider's generic
 * label. Views subscribe through observeUiState.
 */
package com.vallelix.feature.legaldocuments

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.vallelix.feature.legaldocuments.usecase.GetTermsAndConditionsUseCase
import com.vallelix.module.data.model.api.response.TermsResponse
import com.vallelix.ui.state.UiState
import com.vallelix.usecase.StringProvider
import com.vallelix.viewmodel.ViewModelUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TermsOfUseViewModel @Inject constructor(
    private val getTermsUseCase: GetTermsAndConditionsUseCase,
    private val stringProvider: StringProvider,
) : ViewModel(),
    ViewModelUiState<UiState> {

    private val uiState = MutableLiveData<UiState>(TermsOfUseUiState.Loading)

    /**
     * A non-null termsName skips the network request entirely. Each call replaces the current
     * state, so a second call with a null name requests the terms again.
     */
    fun init(networkEid: String, termsName: String?) {
        if (termsName != null) {
            uiState.value = TermsOfUseUiState.NameLoaded(termsName)
        } else {
            loadTermsName(networkEid)
        }
    }

    override fun observeUiState(
        owner: LifecycleOwner,
        observer: Observer<UiState>
    ) = uiState.observe(owner, observer)

    private fun loadTermsName(networkEid: String) {
        getTermsUseCase.getRecentTerms(
            networkEid,
            object : GetTermsAndConditionsUseCase.Listener {
                override fun onSuccess(currentTerms: TermsResponse) {
                    // A null, empty or whitespace-only name such as "  " fails the isNotBlank
                    // check and becomes the generic label.
                    uiState.value = TermsOfUseUiState.NameLoaded(
                        currentTerms.name
                            ?.takeIf(String::isNotBlank) ?: stringProvider.getTermsAndConditionsLabel()
                    )
                }

                // Failure still ends in NameLoaded, so the UI never stays stuck in Loading once
                // the request completes.
                override fun onFailure() {
                    uiState.value = TermsOfUseUiState.NameLoaded(
                        stringProvider.getTermsAndConditionsLabel()
                    )
                }
            }
        )
    }
}
