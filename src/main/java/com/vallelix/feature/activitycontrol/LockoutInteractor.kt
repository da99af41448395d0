/*
 * Turns a flow of lockout actions into a flow of lockout results by routing each action type to
 * its own small flow. Loading and accepting the statement run on the injected IO dispatcher, wrap
 * their work in started and finished results, and report failures as error results instead of
 * ending the stream. Reading only echoes the flag back.
 */
package com.vallelix.feature.activitycontrol

import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.activitycontrol.usecase.AcceptActivityControlStatementUseCase
import com.vallelix.module.data.model.api.response.ActivityControlStatementResponse
import com.vallelix.module.data.model.domain.ActivityControlStatementModel
import com.vallelix.usecase.LoadActivityControlStatementUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class LockoutInteractor @Inject constructor(
    private val loadActivityControlStatementUseCase: LoadActivityControlStatementUseCase,
    private val acceptActivityControlStatementUseCase: AcceptActivityControlStatementUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<LockoutAction, LockoutResult> {

    /**
     * The use case response is mapped to the domain model before emitting, so a mapping failure in
     * toModel reaches the catch below like a network error.
     */
    private fun loadStatement(statement: LockoutAction.LoadStatement) = flow<LockoutResult> {
        loadActivityControlStatementUseCase.execute(statement.networkEid).toModel().also {
            emit(LockoutResult.ContentLoaded(it))
        }
    }
        .onStart { emit(LockoutResult.ContentLoadingStarted) }
        .onCompletion { emit(LockoutResult.ContentLoadingFinished) }
        .catch {
            // Because onCompletion sits upstream of catch, its emit cannot deliver once the
            // upstream has failed, so the finished result is emitted here as well to end the
            // loading state.
            emit(LockoutResult.ContentError(it))
            emit(LockoutResult.ContentLoadingFinished)
        }
        .flowOn(dispatcher)

    private fun acceptActivityControlStatement(statement: LockoutAction.AcceptStatement) = flow<LockoutResult> {
        // StatementAccepted is emitted only if this call returns without throwing; otherwise catch
        // emits Error followed by the finished result.
        acceptActivityControlStatementUseCase.execute(statement.networkEid, statement.userEid)
        emit(LockoutResult.StatementAccepted)
    }
        .onStart { emit(LockoutResult.StatementAcceptanceLoadingStarted) }
        .onCompletion { emit(LockoutResult.StatementAcceptanceLoadingFinished) }
        .catch {
            emit(LockoutResult.Error(it))
            emit(LockoutResult.StatementAcceptanceLoadingFinished)
        }
        .flowOn(dispatcher)

    /**
     * Runs on the collector's context, with no dispatcher switch and no error handling.
     */
    private fun readStatement(statement: LockoutAction.ReadStatement) = flow<LockoutResult> {
        emit(LockoutResult.StatementRead(statement.isRead))
    }

    /**
     * Each branch collects the action flow separately, and flatMapLatest cancels an unfinished
     * flow when a newer action of the same type arrives.
     */
    override fun actionProcessor(action: Flow<LockoutAction>): Flow<LockoutResult> = merge(
        action.filterIsInstance<LockoutAction.LoadStatement>().flatMapLatest { loadStatement(it) },
        action.filterIsInstance<LockoutAction.AcceptStatement>().flatMapLatest { acceptActivityControlStatement(it) },
        action.filterIsInstance<LockoutAction.ReadStatement>().flatMapLatest { readStatement(it) }
    )

    /**
     * A null name becomes an empty string, while a null url throws and surfaces as ContentError.
     */
    private fun ActivityControlStatementResponse.toModel() =
        ActivityControlStatementModel(name?.let { it } ?: "", requireNotNull(url))
}
