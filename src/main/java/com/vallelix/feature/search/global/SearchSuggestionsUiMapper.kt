/*
 * Builds the view models for the search suggestion list: each domain suggestion becomes a row with
 * a fixed local icon, its text as the primary line and a type-specific secondary line, while two
 * helpers build the section title and the header that echoes the query. Nullable domain fields
 * collapse to empty strings, so no row carries null text. Labels are resolved through the injected
 * Context at call time.
 */
package com.vallelix.feature.search.global

import android.content.Context

import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.usecase.model.GenericGroup
import com.vallelix.usecase.model.SuggestionModel
import com.vallelix.util.DateUtil

import java.util.Locale

import javax.inject.Inject
import nl.vallelix.talpabackstage.R

class SearchSuggestionsUiMapper @Inject constructor(private val dateUtil: DateUtil, private val context: Context) {

    /**
     * A news or event suggestion with a null date gets an empty secondary line: the ?.let skips
     * timeSince and orEmpty turns the null into an empty string, while a non-null date is first
     * converted to epoch milliseconds for timeSince.
     */
    fun mapSuggestion(suggestionModel: SuggestionModel): SuggestionUiModel = when (suggestionModel) {
        is SuggestionModel.NewsSuggestionModel -> SuggestionUiModel(
            eid = suggestionModel.eid,
            image = SearchItemUiModel.ImageSource.Local(R.drawable.ic_news_rounded),
            primaryText = suggestionModel.text.orEmpty(),
            secondaryText = suggestionModel.date?.let { dateUtil.timeSince(it.toInstant().toEpochMilli()) }.orEmpty(),
            type = SearchItemUiModel.SearchItemType.NEWS
        )

        is SuggestionModel.GroupSuggestionModel -> SuggestionUiModel(
            eid = suggestionModel.eid,
            image = SearchItemUiModel.ImageSource.Local(R.drawable.ic_users_rounded),
            primaryText = suggestionModel.text.orEmpty(),
            secondaryText = suggestionModel.group.toSecondaryText(),
            type = SearchItemUiModel.SearchItemType.GROUP
        )

        is SuggestionModel.UserSuggestionModel -> SuggestionUiModel(
            eid = suggestionModel.eid,
            image = SearchItemUiModel.ImageSource.Local(R.drawable.ic_user_rounded),
            primaryText = suggestionModel.text.orEmpty(),
            secondaryText = suggestionModel.jobTitle.orEmpty(),
            type = SearchItemUiModel.SearchItemType.USER
        )

        is SuggestionModel.EventSuggestionModel -> SuggestionUiModel(
            eid = suggestionModel.eid,
            image = SearchItemUiModel.ImageSource.Local(R.drawable.event_reminder_icon),
            primaryText = suggestionModel.text.orEmpty(),
            secondaryText = suggestionModel.date?.let { dateUtil.timeSince(it.toInstant().toEpochMilli()) }.orEmpty(),
            type = SearchItemUiModel.SearchItemType.EVENT
        )

        is SuggestionModel.PollSuggestionModel -> SuggestionUiModel(
            eid = suggestionModel.eid,
            image = SearchItemUiModel.ImageSource.Local(R.drawable.ic_polls_rounded),
            primaryText = suggestionModel.text.orEmpty(),
            secondaryText = "",
            type = SearchItemUiModel.SearchItemType.POLL
        )
    }

    /**
     * The title is upper-cased with the device's default locale, so its casing follows that
     * locale's rules, and it is tagged UNKNOWN rather than any result type.
     */
    fun getSuggestionSection(): SearchTitleSectionUiModel = SearchTitleSectionUiModel(
        context.getString(R.string.SEARCH_SUGGESTION_SECTION).uppercase(Locale.getDefault()),
        type = SearchItemUiModel.SearchItemType.UNKNOWN
    )

    /**
     * The query is kept raw in the model and also substituted as the format argument of the header
     * string.
     */
    fun getSuggestionQueryHeader(query: String) =
        SuggestionQueryUiModel(query = query, suggestionHeaderText = context.getString(R.string.SEARCH_SUGGESTION_HEADER, query))

    private fun GenericGroup?.toSecondaryText(): String = when (this) {
        null -> ""
        is GenericGroup.Basic -> context.getString(R.string.RECIPIENTPICKER_HEADER_group)
        is GenericGroup.Organizational -> when (localizedGroupType) {
            // This inner when is an expression with no else branch, so every LocalizedGroupType
            // value must be listed, and a new one needs a label here before this compiles.
            LocalizedGroupType.BUSINESS_UNIT -> context.getString(R.string.RECIPIENTPICKER_HEADER_business_unit)
            LocalizedGroupType.DEPARTMENT -> context.getString(R.string.RECIPIENTPICKER_HEADER_department)
            // Local departments reuse the department label, so the two look the same in the
            // suggestion list.
            LocalizedGroupType.LOCAL_DEPARTMENT -> context.getString(R.string.RECIPIENTPICKER_HEADER_department)
            LocalizedGroupType.DIVISION -> context.getString(R.string.RECIPIENTPICKER_HEADER_division)
            LocalizedGroupType.LOCATION -> context.getString(R.string.RECIPIENTPICKER_HEADER_location)
            LocalizedGroupType.STORE -> context.getString(R.string.RECIPIENTPICKER_HEADER_store)
            LocalizedGroupType.TEAM -> context.getString(R.string.RECIPIENTPICKER_HEADER_team)
            LocalizedGroupType.REGION -> context.getString(R.string.RECIPIENTPICKER_HEADER_region)
        }
    }
}
