/*
 * Drives the lockout statement screen. Its three public methods post LockoutAction values, and the
 * reducer folds each LockoutResult into LockoutStatementState, starting from the default state.
 * Content loading and statement acceptance have separate loading flags, so each can be tracked on
 * its own.
 */
package com.vallelix.feature.activitycontrol

import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LockoutViewModel @Inject constructor(
    interactor: LockoutInteractor,
    private val lockoutUiMapper: LockoutUiMapper
) : CoViewModel<LockoutAction, LockoutResult, LockoutStatementState>(interactor) {

    /**
     * Starts with nothing loaded and the accept button disabled until a StatementRead(true) result
     * arrives.
     */
    override fun getDefaultState(): LockoutStatementState = LockoutStatementState(
            isContentLoading = false,
            showErrorLayout = false,
            error = OneShot.empty(),
            content = null,
            isAcceptStatementButtonEnabled = false,
            isAcceptStatementLoading = false,
            closeActivity = OneShot.empty()
        )

    override fun stateReducer(): (LockoutStatementState, LockoutResult) -> LockoutStatementState =
        { previousState, result ->
            when (result) {
                LockoutResult.ContentLoadingStarted -> previousState.copy(isContentLoading = true)
                LockoutResult.ContentLoadingFinished -> previousState.copy(isContentLoading = false)
                is LockoutResult.ContentLoaded -> {
                    // A successful load hides the error layout and maps the statement, while
                    // ContentError shows the layout and nulls content, so content and the error
                    // layout are never set at the same time.
                    previousState.copy(
                        showErrorLayout = false,
                        content = lockoutUiMapper.mapLockoutUiModel(result.statementModel)
                    )
                }
                is LockoutResult.ContentError -> previousState.copy(showErrorLayout = true, content = null)
                is LockoutResult.Error -> previousState.copy(error = OneShot(result.error))
                // Acceptance only signals closing; the acceptance loading flag is cleared
                // separately by StatementAcceptanceLoadingFinished.
                LockoutResult.StatementAccepted -> previousState.copy(closeActivity = OneShot(Unit))
                LockoutResult.StatementAcceptanceLoadingStarted -> previousState.copy(isAcceptStatementLoading = true)
                LockoutResult.StatementAcceptanceLoadingFinished -> previousState.copy(isAcceptStatementLoading = false)
                is LockoutResult.StatementRead -> previousState.copy(isAcceptStatementButtonEnabled = result.isRead)
            }
        }

    fun loadStatement(networkEid: String) =
        postAction(LockoutAction.LoadStatement(networkEid))

    /**
     * Acceptance needs both the network and the user identifier, while loading needs only the
     * network one.
     */
    fun acceptStatement(networkEid: String, userEid: String) =
        postAction(LockoutAction.AcceptStatement(networkEid, userEid))

    fun readStatement(isRead: Boolean) =
        postAction(LockoutAction.ReadStatement(isRead))
}
