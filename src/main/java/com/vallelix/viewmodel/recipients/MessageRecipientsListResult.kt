/*
 * Results that MessageRecipientsListViewModel reduces into its state.
 */
package com.vallelix.viewmodel.recipients

import com.vallelix.module.data.model.domain.RecipientModel

/**
 * Results of a message's recipients list.
 */
sealed class MessageRecipientsListResult {
    data class ItemsLoaded(val items: List<RecipientModel>) : MessageRecipientsListResult()

    /**
     * The view model stores the inverse of hasMore as isLastPage.
     */
    data class HasMoreChanged(val hasMore: Boolean) : MessageRecipientsListResult()

    data object LoadingStarted : MessageRecipientsListResult()

    data object LoadingFinished : MessageRecipientsListResult()

    /**
     * Besides recording the error, the reducer clears isLoading.
     */
    data class Error(val error: Throwable) : MessageRecipientsListResult()
}
