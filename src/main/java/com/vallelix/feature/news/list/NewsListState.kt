package com.vallelix.feature.news.list

import com.vallelix.module.data.model.api.websocket.NewsPayload
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Snapshot of the news list. OneShot fields are events handled once per state.
 */
data class NewsListState(
    val newsList: List<NewsModel>,
    val isLoading: Boolean,
    val hasMore: Boolean,
    val filterState: NewsListFilterState,
    val recipientGroupModel: RecipientGroupModel?,
    val isSingleRecipient: Boolean,
    val isComposingAllowed: OneShot<Boolean>,
    val openFilters: OneShot<Unit>,
    val onNavigateToComposeNews: OneShot<Unit>,
    val onNavigateToEditNews: OneShot<NewsListResult.OnNavigateToEditNews>,
    val updateEvent: OneShot<NewsPayload.EventType>,
    val error: OneShot<Throwable>,
) : UiStateWithId by UiStateWithIdDelegate()
