package com.vallelix.feature.home

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * The main screen's state: the pending navigation of an opened link, handled once.
 */
data class HomeState(
    val navigation: OneShot<HomeResult.Navigation?>,
) : UiStateWithId by UiStateWithIdDelegate()
