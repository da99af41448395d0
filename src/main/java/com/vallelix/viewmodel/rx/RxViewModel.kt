/*
 * Turns actions posted by a subclass into UI state held in uiState. postAction pushes each action
 * into a subject, the interactor's transformer maps actions to results, scan folds every result
 * into the previous state on reduceScheduler, and each changed state is set on uiState on
 * uiScheduler. The chain is subscribed once in init and disposed in onCleared.
 */
package com.vallelix.viewmodel.rx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.vallelix.ui.state.UiState
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.util.plusAssign
import com.vallelix.viewmodel.ViewModelUiState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject

abstract class RxViewModel<Action : Any, Result : Any, State : UiState>(
    private val interactor: Interactor<Action, Result>,
    private val uiScheduler: Scheduler,
    private val reduceScheduler: Scheduler
) : ViewModel(),
    ViewModelUiState<State> {

    protected abstract fun getDefaultState(): State
    protected abstract fun stateReducer(): (State, Result) -> State

    /**
     * These two fields must stay declared above the init block, because it reads them and Kotlin
     * runs initializers in source order.
     */
    private val actionsSubject = PublishSubject.create<Action>()
    private val disposables = CompositeDisposable()

    val uiState = MutableLiveData<State>()

    /**
     * This runs during construction, so getDefaultState and stateReducer are called before a
     * subclass's own properties are initialized.
     */
    init {
        disposables += compose()
    }

    override fun observeUiState(owner: LifecycleOwner, observer: Observer<State>) {
        val uiState = uiState.value
        // A current state with an id gets resetId and is set again, re-dispatching it to active
        // observers before the new observer attaches and receives the latest value.
        if (uiState is UiStateWithId) {
            uiState.resetId()
            this.uiState.value = uiState as State
        }

        this.uiState.observe(owner, observer)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    protected fun postAction(action: Action) {
        actionsSubject.onNext(action)
    }

    private fun compose(): Disposable {
        return actionsSubject
            .compose(interactor.actionProcessor())
            .observeOn(reduceScheduler)
            .scan(getDefaultState(), stateReducer())
            .observeOn(uiScheduler)
            .distinctUntilChanged()
            .subscribe { uiState.value = it }
    }
}
