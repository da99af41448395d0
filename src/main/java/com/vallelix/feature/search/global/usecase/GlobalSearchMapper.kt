/*
 * Turns a search response into a SearchModel for one item type, taking that type's embedded list
 * and the matching total from the hit counts. Message kinds are converted by factories on their
 * model classes, while users and the three group kinds go through private extension functions. The
 * model's list size is the page the caller compares against its requested count, while
 * numberOfHits carries the server's total, so the two can differ.
 */
package com.vallelix.feature.search.global.usecase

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
     * Returns null only for UNKNOWN; every other type yields a model even when its embedded list
     * is empty, in which case results is empty and numberOfHits is whatever the response's counts
     * hold for that type.
     */
    fun mapToSearchModelByType(
        type: SearchItemType,
        numberOfHits: SearchResponse.Meta.NumberOfHits,
        embedded: SearchResponse.Embedded,
    ): SearchModel? {
        // The when is used as a value with no else branch, so it must cover every SearchItemType;
        // adding a value to that enum stops this compiling until a branch is added here.
        val searchModel = when (type) {
            SearchItemType.USER -> SearchModel(
                embedded.users.map { it.toSearchModelData() },
                numberOfHits.users,
                type,
            )
            SearchItemType.UPDATE -> SearchModel(
                embedded.updates.map { SearchUpdateModel.fromLegacyMessage(it) },
                numberOfHits.updates,
                type,
            )
            SearchItemType.POLL -> SearchModel(
                embedded.polls.map { SearchPollModel.fromLegacyMessage(it) },
                numberOfHits.polls,
                type,
            )
            SearchItemType.COMMENT -> SearchModel(
                embedded.comments.map { SearchCommentModel.fromLegacyMessage(it) },
                numberOfHits.comments,
                type,
            )
            SearchItemType.NEWS -> SearchModel(
                embedded.news.map { SearchNewsModel.fromLegacyMessage(it) },
                numberOfHits.news,
                type,
            )
            // Unlike the other branches, the list and count names differ here (conversations
            // against privateMessages), and each conversation goes through
            // fromConversationResponse rather than fromLegacyMessage.
            SearchItemType.PRIVATE_MESSAGE -> SearchModel(
                embedded.conversations.map { SearchConversationModel.fromConversationResponse(it) },
                numberOfHits.privateMessages,
                type,
            )
            SearchItemType.DOCUMENT -> SearchModel(
                embedded.documents.map { SearchDocumentModel.fromLegacyMessage(it) },
                numberOfHits.documents,
                type,
            )
            SearchItemType.EVENT -> SearchModel(
                embedded.events.map { SearchEventModel.fromLegacyMessage(it) },
                numberOfHits.events,
                type,
            )
            SearchItemType.IMAGE -> SearchModel(
                embedded.images.map { SearchImageModel.fromLegacyMessage(it) },
                numberOfHits.images,
                type,
            )
            SearchItemType.VIDEO -> SearchModel(
                embedded.videos.map { SearchVideoModel.fromLegacyMessage(it) },
                numberOfHits.videos,
                type,
            )
            // Groups, business units and departments carry the same four fields but have separate
            // response and model types, so each branch resolves to its own toSearchModelData
            // overload by receiver type.
            SearchItemType.GROUP -> SearchModel(
                embedded.groups.map { it.toSearchModelData() },
                numberOfHits.groups,
                type,
            )
            SearchItemType.BUSINESS_UNIT -> SearchModel(
                embedded.businessUnits.map { it.toSearchModelData() },
                numberOfHits.businessUnits,
                type,
            )
            SearchItemType.DEPARTMENT -> SearchModel(
                embedded.departments.map { it.toSearchModelData() },
                numberOfHits.departments,
                type,
            )
            SearchItemType.UNKNOWN -> null
        }
        return searchModel
    }

    /**
     * Copies eid and the three display fields across as they are, with no null handling or change
     * of its own.
     */
    private fun SearchUserResponse.toSearchModelData(): SearchUserModel {
        return SearchUserModel(
            eid = this.eid,
            fullName = this.fullName,
            jobTitle = this.jobTitle,
            avatarThumbnailUrl = this.avatarThumbnailUrl,
        )
    }

    /**
     * Same shape as the business unit and department mappers; only the receiver and result types
     * differ.
     */
    private fun SearchGroupResponse.toSearchModelData(): SearchGroupModel {
        return SearchGroupModel(
            eid = this.eid,
            name = this.name,
            numMembers = this.numMembers,
            emblemThumbnailUrl = this.emblemThumbnailUrl,
        )
    }

    private fun SearchBusinessUnitResponse.toSearchModelData(): SearchBusinessUnitModel {
        return SearchBusinessUnitModel(
            eid = this.eid,
            name = this.name,
            numMembers = this.numMembers,
            emblemThumbnailUrl = this.emblemThumbnailUrl,
        )
    }

    private fun SearchDepartmentResponse.toSearchModelData(): SearchDepartmentModel {
        return SearchDepartmentModel(
            eid = this.eid,
            name = this.name,
            numMembers = this.numMembers,
            emblemThumbnailUrl = this.emblemThumbnailUrl,
        )
    }
}
