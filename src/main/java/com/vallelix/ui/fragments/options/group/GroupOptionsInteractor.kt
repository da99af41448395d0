/*
 * Turns the stream of group option actions into results for the view model. Actions are moved to
 * the IO scheduler, shared, and split by type. Each LoadData becomes a LoadSucceed by running the
 * use case with its groupEid and networkEid.
 */
package com.vallelix.ui.fragments.options.group

import com.vallelix.dagger.IoScheduler
import com.vallelix.usecase.GetGroupOptionsUseCase
import com.vallelix.viewmodel.rx.Interactor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

import javax.inject.Inject

class GroupOptionsInteractor @Inject constructor(
    @IoScheduler private val ioScheduler: Scheduler,
    private val getGroupOptionsUseCase: GetGroupOptionsUseCase
) : Interactor<GroupOptionsAction, GroupOptionsResult> {

    /**
     * flatMapMaybe runs loads concurrently, so results may arrive out of order. A load whose Maybe
     * completes empty produces no result.
     */
    private val loadGroupOptionsProcessor =
        ObservableTransformer<GroupOptionsAction.LoadData, GroupOptionsResult> { action ->
            action
                .flatMapMaybe { action ->
                    getGroupOptionsUseCase.execute(action.groupEid, action.networkEid)
                        .map { GroupOptionsResult.LoadSucceed(it) }
                }
        }

    /**
     * publish lets every type branch read one shared upstream subscription instead of each
     * subscribing on its own.
     */
    override fun actionProcessor() = ObservableTransformer<GroupOptionsAction, GroupOptionsResult> { actions ->
        actions.observeOn(ioScheduler).publish { shared ->
            Observable.merge(
                listOf(shared.ofType(GroupOptionsAction.LoadData::class.java).compose(loadGroupOptionsProcessor))
            )
        }
    }
}
