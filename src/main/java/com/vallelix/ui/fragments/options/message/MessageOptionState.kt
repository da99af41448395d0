package com.vallelix.ui.fragments.options.message

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * State of the message options.
 *
 * @property options Options
 * @property showConfirmation Show confirmation
 * @property showConfirmationWithDate Show confirmation with date
 * @property applyAction Apply action
 */
data class MessageOptionState(
    val options: List<MessageOption>,
    val showConfirmation: OneShot<Confirmation>,
    val showConfirmationWithDate: OneShot<Confirmation>,
    val applyAction: OneShot<MessageOption>
) : UiStateWithId by UiStateWithIdDelegate()
