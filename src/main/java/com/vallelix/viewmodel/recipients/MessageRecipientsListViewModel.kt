/*
 * Posts recipients actions to MessageRecipientsListInteractor and reduces its results into
 * MessageRecipientsListState. Every page request, first or later, is a LoadData with an offset.
 */
package com.vallelix.viewmodel.recipients

import com.vallelix.ui.models.RecipientItemUiModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The recipients of one message: the stored list, paged in from the API.
 */
@HiltViewModel
class MessageRecipientsListViewModel @Inject constructor(
    interactor: MessageRecipientsListInteractor
) : CoViewModel<MessageRecipientsListAction, MessageRecipientsListResult, MessageRecipientsListState>(interactor) {

    override fun getDefaultState() = MessageRecipientsListState(
        items = emptyList(),
        isLoading = false,
        isLastPage = false,
        error = OneShot.empty()
    )

    /** Follows the stored recipients and loads the first page. */
    fun init(networkEid: String, messageEid: String) {
        // The subscription is posted before the first page request, so the stored list is already
        // followed when that request goes out.
        postAction(MessageRecipientsListAction.SubscribeToData(messageEid))
        loadData(networkEid, messageEid)
    }

    fun loadData(networkEid: String, messageEid: String) {
        // A refresh is simply a page request at offset 0.
        loadMore(networkEid, messageEid, 0)
    }

    fun loadMore(networkEid: String, messageEid: String, offset: Int) {
        postAction(MessageRecipientsListAction.LoadData(networkEid, messageEid, offset))
    }

    /**
     * ItemsLoaded replaces the whole list rather than appending, since the interactor sends the
     * stored list. HasMoreChanged(false) sets isLastPage to true. Error also clears isLoading, so
     * a failed page does not leave the list loading.
     */
    override fun stateReducer(): (MessageRecipientsListState, MessageRecipientsListResult) -> MessageRecipientsListState =
        { state, result ->
            when (result) {
                is MessageRecipientsListResult.ItemsLoaded -> state.copy(
                    items = result.items.map {
                        // A null name becomes an empty string; the other fields are copied as they
                        // are.
                        RecipientItemUiModel(eid = it.eid, name = it.name.orEmpty(), avatar = it.thumbnailUrl, type = it.type)
                    }
                )
                is MessageRecipientsListResult.HasMoreChanged -> state.copy(isLastPage = !result.hasMore)
                MessageRecipientsListResult.LoadingStarted -> state.copy(isLoading = true)
                MessageRecipientsListResult.LoadingFinished -> state.copy(isLoading = false)
                is MessageRecipientsListResult.Error -> state.copy(isLoading = false, error = OneShot(result.error))
            }
        }
}
