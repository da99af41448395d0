package com.vallelix.feature.filepreview

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Both fields are one-off events, so a re-delivered state shows no toast or error twice.
 */
data class AttachmentOptionsState(
    val downloadStarted: OneShot<Unit>,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
