package com.vallelix.feature.compose.poll

import com.vallelix.ui.models.InputAnswerUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Snapshot of the poll composer. OneShot fields are events handled once per state.
 */
data class ComposePollState(
    val isLoading: Boolean,
    val recipientEid: OneShot<String?>,
    val hasRecipient: Boolean,
    val isRecipientInitialised: Boolean,
    val newAnswer: OneShot<InputAnswerUiModel>,
    val answers: OneShot<List<InputAnswerUiModel>>,
    val confirmDiscard: OneShot<Unit>,
    val closeComposer: OneShot<Unit>,
    val pollPosted: OneShot<String>,
    val postPollFailed: OneShot<Unit>,
    val validationFailed: OneShot<ValidationFailMotive>,
    val recipientName: String? = null,
    val title: String? = null,
    val body: String? = null,
) : UiStateWithId by UiStateWithIdDelegate()
