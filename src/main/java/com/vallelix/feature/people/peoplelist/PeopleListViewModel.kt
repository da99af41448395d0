/*
 * Backs the people list screen: public methods post PeopleListAction values, and the reducer folds
 * each PeopleListResult into the next PeopleListState.
 */
package com.vallelix.feature.people.peoplelist

import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PeopleListViewModel @Inject constructor(interactor: PeopleListInteractor) : CoViewModel<PeopleListAction, PeopleListResult, PeopleListState>(interactor) {
    /**
     * Starting state: no group, no error, not enterprise, and the default recipient filter.
     */
    override fun getDefaultState(): PeopleListState {
        return PeopleListState(
            filterGroup = null,
            error = OneShot.empty(),
            isEnterprise = false,
            peopleFilterType = PeopleFilterType.DefaultRecipient,
        )
    }

    /**
     * Each branch copies the previous state and changes only its own fields, so an Error keeps the
     * current group and filter.
     */
    override fun stateReducer() = { prevState: PeopleListState, result: PeopleListResult ->
        when (result) {
            is PeopleListResult.LoadFilterAllPeople -> prevState.copy(
                filterGroup = null,
                peopleFilterType = PeopleFilterType.AllPeople,
            )
            is PeopleListResult.LoadFilterGroupSuccessful -> prevState.copy(
                filterGroup = result.groupModel,
                peopleFilterType = PeopleFilterType.Group(result.groupModel.eid),
            )
            is PeopleListResult.SetNetworkSubscriptionType -> prevState.copy(
                isEnterprise = result.isEnterprise,
            )
            is PeopleListResult.Error -> prevState.copy(
                error = OneShot(result.error),
            )
            is PeopleListResult.DefaultRecipientSuccessful -> prevState.copy(
                filterGroup = result.groupModel,
                peopleFilterType = PeopleFilterType.DefaultRecipient,
            )
        }
    }

    /**
     * Only the group id is posted; filterGroup changes only when a LoadFilterGroupSuccessful
     * result reaches the reducer.
     */
    fun loadFilteredGroup(peopleFilterType: PeopleFilterType.Group) {
        postAction(PeopleListAction.LoadFilterGroup(peopleFilterType.groupId))
    }

    fun getNetworkSubscription() {
        postAction(PeopleListAction.GetNetworkSubscriptionType)
    }

    fun loadAllPeople() {
        postAction(PeopleListAction.LoadAllPeople)
    }

    /**
     * The resulting group lands in filterGroup through DefaultRecipientSuccessful.
     */
    fun loadDefaultRecipient(networkEid: String) {
        postAction(PeopleListAction.GetDefaultRecipient(networkEid))
    }
}
