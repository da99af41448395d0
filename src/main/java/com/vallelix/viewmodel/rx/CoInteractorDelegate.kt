package com.vallelix.viewmodel.rx

import kotlinx.coroutines.flow.Flow

/**
 * A part of an interactor that several interactors share: it maps its own actions to results.
 */
interface CoInteractorDelegate<Action, Result> {
    fun actionProcessor(action: Flow<Action>): Flow<Result>
}
