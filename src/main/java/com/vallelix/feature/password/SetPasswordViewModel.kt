/*
 * Holds the set-password screen state in a LiveData. onPasswordChanged recomputes strength and
 * mismatch. setPassword checks both again and, only if they pass, calls JoinNetworkUseCase in a
 * coroutine, with isSaving set while it runs. Success and failure are posted as OneShot values for
 * the activity to act on once.
 */
package com.vallelix.feature.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.usecase.activation.JoinNetworkUseCase
import com.vallelix.util.Logger
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Checks a new password and its confirmation, then sends it to the network, which replaces the
 * temporary password the user logged in with.
 */
@HiltViewModel
class SetPasswordViewModel @Inject constructor(
    private val passwordAnalyzer: PasswordAnalyzer,
    private val joinNetworkUseCase: JoinNetworkUseCase,
    private val logger: Logger,
) : ViewModel() {

    data class State(
        val strength: PasswordAnalyzer.PasswordStrengthLevel = PasswordAnalyzer.PasswordStrengthLevel.EMPTY,
        val isConfirmationMismatch: Boolean = false,
        val isSaving: Boolean = false,
        val passwordSet: OneShot<Unit?> = OneShot.empty(),
        val error: OneShot<Throwable?> = OneShot.empty(),
    ) : UiStateWithId by UiStateWithIdDelegate()

    private val _state = MutableLiveData(State())
    val state: LiveData<State> = _state

    /**
     * Reads the latest state, or a default State if there is none; every update copies from it so
     * unrelated fields are kept.
     */
    private val current get() = _state.value ?: State()

    fun onPasswordChanged(password: String, confirmation: String) {
        _state.value = current.copy(
            strength = passwordAnalyzer.analyze(password),
            // A confirmation not yet typed is no mismatch.
            isConfirmationMismatch = confirmation.isNotEmpty() && confirmation != password,
        )
    }

    /**
     * Only a strong password with a matching confirmation is sent.
     */
    fun setPassword(networkEid: String, password: String, confirmation: String) {
        onPasswordChanged(password, confirmation)
        // For example, "Short1!" has seven characters, is rated TOO_SHORT and stops here;
        // "Password1!" with confirmation "Password1" stops on the mismatch.
        if (current.strength != PasswordAnalyzer.PasswordStrengthLevel.STRONG || password != confirmation) {
            // Unlike onPasswordChanged, an empty confirmation counts as a mismatch here, so saving
            // with that field blank shows the error.
            _state.value = current.copy(isConfirmationMismatch = password != confirmation)
            return
        }
        _state.value = current.copy(isSaving = true)
        viewModelScope.launch {
            try {
                joinNetworkUseCase.join(networkEid, mapOf("password" to password))
                // current is read again after join returns, so any field changes made while saving
                // are kept.
                _state.value = current.copy(isSaving = false, passwordSet = OneShot(Unit))
            } catch (e: Exception) {
                logger.report("Setting the password failed: ${e.message}")
                _state.value = current.copy(isSaving = false, error = OneShot(e))
            }
        }
    }
}
