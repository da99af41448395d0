/*
 * Drives the group options screen: loadData posts an action, and each LoadSucceed result replaces
 * the state's options with mapped UI rows.
 */
package com.vallelix.ui.fragments.options.group

import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.viewmodel.rx.RxViewModel
import io.reactivex.rxjava3.core.Scheduler

class GroupOptionsViewModel(
    interactor: GroupOptionsInteractor,
    @UiScheduler uiScheduler: Scheduler,
    @ComputationScheduler computationScheduler: Scheduler,
    private val groupOptionsMapper: GroupOptionsMapper
) : RxViewModel<GroupOptionsAction, GroupOptionsResult, GroupOptionsState>(interactor, uiScheduler, computationScheduler) {

    /**
     * Starts with no options until a load result arrives.
     */
    override fun getDefaultState() = GroupOptionsState(emptyList())

    override fun stateReducer(): (GroupOptionsState, GroupOptionsResult) -> GroupOptionsState = { prevState, result ->
        when (result) {
            is GroupOptionsResult.LoadSucceed -> {
                // Replaces the whole list rather than merging, so an empty result clears the
                // screen; row order follows the result list.
                prevState.copy(options = result.groupOptions.map {
                    groupOptionsMapper.mapGroupOption(it)
                })
            }
        }
    }

    fun loadData(groupEid: String, networkEid: String) = postAction(GroupOptionsAction.LoadData(groupEid, networkEid))
}
