/*
 * Sealed set of outcomes for composing a news item, each a Result carrying only the data its case
 * needs. The cases cover recipient setup, the loaded draft with its feature flags, one-off UI
 * requests such as menus, pickers and hiding the keyboard, and the sending lifecycle.
 */
package com.vallelix.feature.compose.news

import com.vallelix.feature.options.AttachmentOption
import com.vallelix.module.data.model.domain.ComposeNewsModel
import com.vallelix.viewmodel.rx.Result

sealed class ComposeNewsResult : Result {
    data object InitRecipientSucceed : ComposeNewsResult()
    data object RecipientLoadedByEid : ComposeNewsResult()
    data object InitRecipientFailed : ComposeNewsResult()

    data class DefaultRecipientLoaded(val isSingleRecipient: Boolean) : ComposeNewsResult()

    data class LoadNewsDone(
        val news: ComposeNewsModel,
        val acknowledgeableEnabled: Boolean,
        val duplicateNewsEnabled: Boolean
    ) : ComposeNewsResult()

    data class ToggleAttachMenuVisibility(val visible: Boolean) : ComposeNewsResult()

    data class ShowDiscardMessageDialog(val show: Boolean) : ComposeNewsResult()

    data object RecipientRemoved : ComposeNewsResult()

    data object HideKeyboard : ComposeNewsResult()

    data class ShowAttachmentOptions(val options: Set<AttachmentOption>) : ComposeNewsResult()

    data object OpenDateTimePicker : ComposeNewsResult()

    data object OpenRecipientList : ComposeNewsResult()

    data object SendStarted : ComposeNewsResult()
    /**
     * ComposeNewsState keeps this whole value in its sendingSucceed OneShot, so hasVideo reaches
     * the UI along with the success signal.
     */
    data class SendFinished(val hasVideo: Boolean) : ComposeNewsResult()
    data class SendFailed(val error: Throwable) : ComposeNewsResult()
    /**
     * Kept apart from SendFailed so that a failed send can be told apart from any other error.
     */
    data class Error(val error: Throwable) : ComposeNewsResult()
}
