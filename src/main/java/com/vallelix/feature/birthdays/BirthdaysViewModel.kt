package com.vallelix.feature.birthdays

import com.vallelix.viewmodel.coroutines.CoViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Checks on creation whether private messaging is available, which the birthdays list needs
 * before it is shown.
 */
@HiltViewModel
class BirthdaysViewModel @Inject constructor(
    interactor: BirthdaysInteractor,
) : CoViewModel<BirthdaysAction, Boolean, BirthdaysState>(interactor) {

    init {
        postAction(BirthdaysAction.CheckPrivateMessagesAbility)
    }

    override fun getDefaultState() = BirthdaysState(isChatEnabled = null)

    override fun stateReducer(): (BirthdaysState, Boolean) -> BirthdaysState = { state, isChatEnabled ->
        state.copy(isChatEnabled = isChatEnabled)
    }
}
