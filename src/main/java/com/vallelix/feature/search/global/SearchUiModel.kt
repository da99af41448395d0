package com.vallelix.feature.search.global

import com.vallelix.usecase.model.SearchItemType

/**
 * A row of the global search lists: a hit (SearchItemUiModel), a section title, a "show all" row,
 * the feedback row, a suggestion or the suggestion query header.
 */
sealed class SearchUiModel

/** Header of one result section; type tells which section, so a filter can scroll to it. */
data class SearchTitleSectionUiModel(
    val text: String,
    val type: SearchItemUiModel.SearchItemType,
) : SearchUiModel()

/** The row after a section that opens all hits of its type. */
data class SearchShowAllSectionUiModel(
    val text: String,
    val type: SearchItemUiModel.SearchItemType,
) : SearchUiModel()

/** Asks for feedback on the search; it carries no data. */
data object SearchFeedbackUiModel : SearchUiModel()

/** A suggestion while typing; tapping it opens the item eid of the given type. */
data class SuggestionUiModel(
    val eid: String,
    val image: SearchItemUiModel.ImageSource,
    val primaryText: String,
    val secondaryText: String,
    val type: SearchItemUiModel.SearchItemType,
) : SearchUiModel()

/** The header that submits the typed query as a full search. */
data class SuggestionQueryUiModel(
    val query: String,
    val suggestionHeaderText: String,
) : SearchUiModel()

/** The search domain's type with the same name. */
fun SearchItemUiModel.SearchItemType.toDomainModel(): SearchItemType = SearchItemType.valueOf(name)
