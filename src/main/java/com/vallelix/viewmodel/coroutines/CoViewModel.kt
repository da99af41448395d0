/*
 * Runs a loop from actions to UI state: postAction pushes each action into a shared flow, the
 * interactor maps that flow to results, and the subclass reducer folds each result into the
 * previous state, starting from getDefaultState. Consecutive equal states are skipped and the rest
 * are posted to uiState, which views read either through an Observer or as Compose state.
 */
package com.vallelix.viewmodel.coroutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallelix.ui.state.UiState
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.viewmodel.ViewModelUiState
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

abstract class CoViewModel<Action, Result, State : UiState>(interactor: CoInteractor<in Action, out Result>) : ViewModel(), ViewModelUiState<State> {

    val uiState = MutableLiveData<UiState>()

    override fun observeUiState(owner: LifecycleOwner, observer: Observer<State>) {
        // Resetting before subscribing means a new observer first receives the reset state;
        // re-assigning the same instance is what notifies observers, and setValue must run on the
        // main thread.
        resetState()

        // Only states of this view model are posted, and a posted value is never null.
        @Suppress("UNCHECKED_CAST")
        uiState.observe(owner) { observer.onChanged(it as State) }
    }

    @Composable
    fun observeUiState(): androidx.compose.runtime.State<UiState?> {
        resetState()

        return uiState.observeAsState()
    }

    private fun resetState() {
        val uiState = uiState.value
        if (uiState is UiStateWithId) {
            uiState.resetId()
            this.uiState.value = uiState
        }
    }

    fun postAction(action: Action) {
        sharedFlow.tryEmit(action)
    }

    protected abstract fun getDefaultState(): State

    protected abstract fun stateReducer(): (State, Result) -> State

    private val sharedFlow = MutableSharedFlow<Action>(
        replay = 1,
        extraBufferCapacity = 64
    )

    /**
     * getDefaultState is called while the base class is being built, so subclasses must supply it
     * without relying on their own not-yet-initialised fields.
     */
    init {
        viewModelScope.launch {
            interactor
                .actionProcessor(sharedFlow)
                .scan(getDefaultState()) { state, result -> stateReducer()(state, result) }
                .distinctUntilChanged()
                .collect { uiState.postValue(it) }
        }
    }
}
