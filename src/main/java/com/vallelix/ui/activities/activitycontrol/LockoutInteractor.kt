/*
 * Turns a stream of lockout actions into lockout results on the IO scheduler. The actions are
 * shared with publish, so a single upstream subscription feeds three branches filtered by type,
 * and their result streams are merged back into one. Loading and accepting a statement each wrap
 * their use case call in started and finished results, while reading just echoes its flag.
 */
package com.vallelix.ui.activities.activitycontrol

import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.ActivityControlStatementModel
import com.vallelix.usecase.AcceptActivityControlStatementUseCase
import com.vallelix.usecase.LoadActivityControlStatementUseCase
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

class LockoutInteractor(
    private val loadActivityControlStatementUseCase: LoadActivityControlStatementUseCase,
    private val acceptActivityControlStatementUseCase: AcceptActivityControlStatementUseCase,
    @IoScheduler
    private val ioScheduler: Scheduler
) : Interactor<LockoutAction, LockoutResult> {

    override fun actionProcessor(): ObservableTransformer<in LockoutAction, out LockoutResult> {
        // Without publish, each ofType branch would subscribe to the upstream separately.
        return ObservableTransformer { actions ->
            actions.observeOn(ioScheduler).publish { shared ->
                Observable.merge(
                    listOf(
                        shared.ofType(LockoutAction.LoadStatement::class.java).compose(loadStatementProcessor),
                        shared.ofType(LockoutAction.AcceptStatement::class.java).compose(acceptActivityControlStatementProcessor),
                        shared.ofType(LockoutAction.ReadStatement::class.java).compose(readStatementProcessor),
                    )
                )
            }
        }
    }

    /**
     * switchMap disposes of an in-flight load when a newer LoadStatement arrives, so only the
     * latest request's results get through.
     */
    private val loadStatementProcessor =
        ObservableTransformer<LockoutAction.LoadStatement, LockoutResult> { action ->
            action.switchMap {
                // A missing name becomes an empty string. A missing url throws inside map and is
                // reported as ContentError, like any use case failure. On success the order is
                // ContentLoadingStarted, ContentLoaded, ContentLoadingFinished.
                loadActivityControlStatementUseCase.execute(it.networkEid)
                    .map<LockoutResult> { response ->
                        LockoutResult.ContentLoaded(
                            statementModel = ActivityControlStatementModel(
                                response.name.orEmpty(),
                                requireNotNull(response.url),
                            )
                        )
                    }
                    .toObservable()
                    .startWithItem(LockoutResult.ContentLoadingStarted)
                    .onErrorResumeNext { error: Throwable ->
                        Observable.just(LockoutResult.ContentError(error), LockoutResult.ContentLoadingFinished)
                    }
                    .concatWith(Observable.just(LockoutResult.ContentLoadingFinished))
            }
        }

    /**
     * flatMap keeps every accept request running, even when a new one arrives before the previous
     * one finishes.
     */
    private val acceptActivityControlStatementProcessor =
        ObservableTransformer<LockoutAction.AcceptStatement, LockoutResult> { action ->
            action.flatMap {
                // Completion becomes StatementAccepted. Because onErrorReturn comes before
                // concatWith, StatementAcceptanceLoadingFinished follows both success and Error.
                acceptActivityControlStatementUseCase.execute(
                    it.networkEid,
                    it.userEid,
                )
                    .toSingleDefault<LockoutResult>(LockoutResult.StatementAccepted)
                    .toObservable()
                    .startWithItem(LockoutResult.StatementAcceptanceLoadingStarted)
                    .onErrorReturn { LockoutResult.Error(it) }
                    .concatWith(Observable.just(LockoutResult.StatementAcceptanceLoadingFinished))
            }
        }

    /**
     * There is no use case here: each ReadStatement maps straight to StatementRead with the same
     * flag.
     */
    private val readStatementProcessor =
        ObservableTransformer<LockoutAction.ReadStatement, LockoutResult> { action ->
            action.map { LockoutResult.StatementRead(it.isRead) }
        }
}
