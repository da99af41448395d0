/*
 * Turns one search response into per-type result models. For a given SearchItemType it picks the
 * matching embedded list from the response, converts each entry to its model, and pairs the result
 * with that type's hit count from the response meta. User and group-like entries go through
 * private extension converters that copy four fields each. Message-like entries and conversations
 * are handed to factory functions on their model classes. The mapper holds no state, so one
 * instance can serve any number of calls.
 */
package com.vallelix.usecase.search

import com.vallelix.module.data.model.api.response.SearchBusinessUnitResponse
import com.vallelix.module.data.model.api.response.SearchDepartmentResponse
import com.vallelix.module.data.model.api.response.SearchGroupResponse
import com.vallelix.module.data.model.api.response.SearchResponse
import com.vallelix.module.data.model.api.response.SearchUserResponse
import com.vallelix.usecase.model.SearchBusinessUnitModel
import com.vallelix.usecase.model.SearchCommentModel
import com.vallelix.usecase.model.SearchConversationModel
import com.vallelix.usecase.model.SearchDepartmentModel
import com.vallelix.usecase.model.SearchDocumentModel
import com.vallelix.usecase.model.SearchEventModel
import com.vallelix.usecase.model.SearchGroupModel
import com.vallelix.usecase.model.SearchImageModel
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SearchNewsModel
import com.vallelix.usecase.model.SearchPollModel
import com.vallelix.usecase.model.SearchUpdateModel
import com.vallelix.usecase.model.SearchUserModel
import com.vallelix.usecase.model.SearchVideoModel
import javax.inject.Inject

class GlobalSearchMapper @Inject constructor() {

    /**
     * Every enum value has its own branch, and the when is used as an expression, so adding a
     * SearchItemType will not compile until a branch is added here. The count is read from the
     * meta object rather than taken from the list length, and the model keeps both. For example, a
     * response with two embedded users and users = 40 gives a USER model holding two entries and
     * the count 40.
     */
    fun mapToSearchModelByType(
        type: SearchItemType,
        numberOfHits: SearchResponse.Meta.NumberOfHits,
        embedded: SearchResponse.Embedded,
    ): SearchModel? {
        return when (type) {
            SearchItemType.USER -> SearchModel(
                embedded.users.map { it.toSearchModelData() },
                numberOfHits.users,
                type
            )
            SearchItemType.GROUP -> SearchModel(
                embedded.groups.map { it.toSearchModelData() },
                numberOfHits.groups,
                type
            )
            SearchItemType.BUSINESS_UNIT -> SearchModel(
                embedded.businessUnits.map { it.toSearchModelData() },
                numberOfHits.businessUnits,
                type
            )
            SearchItemType.DEPARTMENT -> SearchModel(
                embedded.departments.map { it.toSearchModelData() },
                numberOfHits.departments,
                type
            )
            // The message-based types are built by factory functions on their model classes
            // instead of by the private converters below.
            SearchItemType.UPDATE -> SearchModel(
                embedded.updates.map { SearchUpdateModel.fromLegacyMessage(it) },
                numberOfHits.updates,
                type
            )
            SearchItemType.COMMENT -> SearchModel(
                embedded.comments.map { SearchCommentModel.fromLegacyMessage(it) },
                numberOfHits.comments,
                type
            )
            SearchItemType.DOCUMENT -> SearchModel(
                embedded.documents.map { SearchDocumentModel.fromLegacyMessage(it) },
                numberOfHits.documents,
                type
            )
            SearchItemType.IMAGE -> SearchModel(
                embedded.images.map { SearchImageModel.fromLegacyMessage(it) },
                numberOfHits.images,
                type
            )
            SearchItemType.VIDEO -> SearchModel(
                embedded.videos.map { SearchVideoModel.fromLegacyMessage(it) },
                numberOfHits.videos,
                type
            )
            SearchItemType.NEWS -> SearchModel(
                embedded.news.map { SearchNewsModel.fromLegacyMessage(it) },
                numberOfHits.news,
                type
            )
            SearchItemType.EVENT -> SearchModel(
                embedded.events.map { SearchEventModel.fromLegacyMessage(it) },
                numberOfHits.events,
                type
            )
            SearchItemType.POLL -> SearchModel(
                embedded.polls.map { SearchPollModel.fromLegacyMessage(it) },
                numberOfHits.polls,
                type
            )
            // Here the names diverge: entries come from the conversations list and the count comes
            // from privateMessages. Conversations also use a different factory from the
            // message-based types.
            SearchItemType.PRIVATE_MESSAGE -> SearchModel(
                embedded.conversations.map { SearchConversationModel.fromConversationResponse(it) },
                numberOfHits.privateMessages,
                type
            )
            // UNKNOWN has no list or count, so no model is produced for it; the use case gives
            // an empty page instead.
            SearchItemType.UNKNOWN -> null
        }
    }

    /**
     * The four converters share one name, and Kotlin picks each one by its receiver type. Besides
     * eid, they copy exactly the fields that USER_ALLOW_LIST and GROUP_ALLOW_LIST in the query
     * provider ask the server to return.
     */
    private fun SearchUserResponse.toSearchModelData() = SearchUserModel(
        eid,
        fullName,
        jobTitle,
        avatarThumbnailUrl
    )

    /**
     * Group, business unit and department responses are mapped field for field in the same way;
     * they differ only in the model class they produce.
     */
    private fun SearchGroupResponse.toSearchModelData() = SearchGroupModel(
        eid,
        name,
        numMembers,
        emblemThumbnailUrl
    )

    private fun SearchBusinessUnitResponse.toSearchModelData() = SearchBusinessUnitModel(
        eid,
        name,
        numMembers,
        emblemThumbnailUrl
    )

    private fun SearchDepartmentResponse.toSearchModelData() = SearchDepartmentModel(
        eid,
        name,
        numMembers,
        emblemThumbnailUrl
    )
}
