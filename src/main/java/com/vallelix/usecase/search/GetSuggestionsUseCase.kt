/*
 * Fetches search suggestions for a network and query, turns each one into a typed suggestion model
 * and saves the resulting list in the suggestions repository under that query. The mapping
 * switches on the suggestion type, and each type reads the description field differently: a date
 * for news items and events, a job title for users and a group type for groups. Suggestions of any
 * other type map to null and are dropped before saving.
 */
package com.vallelix.usecase.search

import com.vallelix.api.webservice.SearchService
import com.vallelix.module.data.model.api.response.SuggestionsResponse
import com.vallelix.module.data.model.api.response.SuggestionsResponse.Suggestion.SuggestionType
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.storage.repository.search.SearchSuggestionsRepository
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.usecase.model.GenericGroup
import com.vallelix.usecase.model.SuggestionModel
import java.time.ZonedDateTime
import javax.inject.Inject

class GetSuggestionsUseCase @Inject constructor(
    private val searchService: SearchService,
    private val searchSuggestionsRepository: SearchSuggestionsRepository,
    private val getGroupTypesUseCase: GetGroupTypesUseCase
) {

    suspend fun execute(networkEid: String, query: String) {
        // The entity scope names the same five kinds that toModel maps, and the list is saved even
        // when it comes back empty.
        searchService.getSuggestions(networkEid, query, entityScope = "news_item,group,user,event,poll").also {
            searchSuggestionsRepository.saveSuggestionModels(query, it.suggestions.mapNotNull { toModel(it, networkEid) })
        }
    }

    private fun toModel(suggestion: SuggestionsResponse.Suggestion, networkEid: String): SuggestionModel? {
        return when (suggestion.type) {
            SuggestionType.NEWS_ITEM -> SuggestionModel.NewsSuggestionModel(
                eid = suggestion.eid,
                text = suggestion.text,
                date = ZonedDateTime.parse(suggestion.description)
            )
            SuggestionType.GROUP -> SuggestionModel.GroupSuggestionModel(
                eid = suggestion.eid,
                text = suggestion.text,
                group = getLocalizedGroupType(suggestion.description ?: "", networkEid)
            )
            SuggestionType.USER -> SuggestionModel.UserSuggestionModel(
                eid = suggestion.eid,
                text = suggestion.text,
                jobTitle = suggestion.description
            )
            SuggestionType.EVENT -> SuggestionModel.EventSuggestionModel(
                eid = suggestion.eid,
                text = suggestion.text,
                date = ZonedDateTime.parse(suggestion.description)
            )
            SuggestionType.POLL -> SuggestionModel.PollSuggestionModel(
                eid = suggestion.eid,
                text = suggestion.text
            )
            else -> null
        }
    }

    /**
     * Privacy types such as PUBLIC or SECRET are wrapped directly, while organizational types also
     * look up the network's own name for that type and parse it. If that lookup cannot be parsed,
     * or the type matches neither list, the result is null, but the suggestion is still kept with
     * no group.
     */
    private fun getLocalizedGroupType(description: String, networkEid: String): GenericGroup? {
        val groupType = GroupType.parse(description)
        return when (groupType) {
            GroupType.PUBLIC, GroupType.RESTRICTED, GroupType.PRIVATE, GroupType.SECRET -> GenericGroup.Basic(groupType)
            GroupType.BUSINESS_UNIT, GroupType.LOCAL_DEPARTMENT, GroupType.DEPARTMENT -> {
                val orgGroupForType = getGroupTypesUseCase.getGroupTypeName(networkEid, groupType.type)
                val localizedGroupType = LocalizedGroupType.parse(orgGroupForType)
                localizedGroupType?.let { GenericGroup.Organizational(groupType, it) }
            }
            else -> null
        }
    }
}
