package com.vallelix.feature.options.message

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * The options shown, and the one-off events: a confirmation dialog, a confirmation with a date
 * picker (pinning), an option to apply at once, or an error.
 */
data class MessageOptionState(
    val options: List<MessageOption>,
    val showConfirmation: OneShot<Confirmation>,
    val showConfirmationWithDate: OneShot<Confirmation>,
    val applyAction: OneShot<MessageOption>,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
