/*
 * Turns Load actions into results. Each load emits LoadingStarted, then either the roles without
 * duplicates or LoadingError.
 */
package com.vallelix.feature.integrations.role

import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class RolesInteractor @Inject constructor(private val getRolesUseCase: GetRolesUseCase) : CoInteractor<RolesAction, RolesResult> {

    /**
     * flatMapMerge runs a fetch for each repeated Load at the same time, so results from different
     * loads may interleave.
     */
    override fun actionProcessor(action: Flow<RolesAction>): Flow<RolesResult> = merge(action.filterIsInstance<RolesAction.Load>().flatMapMerge { load(it) })

    /**
     * catch turns a failure from the use case into LoadingError, so the flow ends normally.
     */
    private fun load(
        action: RolesAction
    ): Flow<RolesResult> = getRolesUseCase.execute()
        .mapLatest<_, RolesResult> {
            // distinctBy keeps the first role for each key, so two roles keyed A become one.
            RolesResult.LoadingFinished(it.distinctBy { it.key })
        }
        .onStart { emit(RolesResult.LoadingStarted) }
        .catch { emit(RolesResult.LoadingError) }
}
