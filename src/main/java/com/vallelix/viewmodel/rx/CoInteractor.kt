/*
 * Contract mapping a coroutine Flow of actions to a Flow of results.
 */
package com.vallelix.viewmodel.rx

import kotlinx.coroutines.flow.Flow

interface CoInteractor<Action, Result> {
    fun actionProcessor(actions: Flow<Action>): Flow<Result>
}
