/*
 * Turns search-layer results into display models for the global search screen: result rows,
 * section titles, "show all" rows and filter pills. Row text comes from string and plural
 * resources through the injected Context, and relative times come from DateUtil. Section titles
 * and filter pills share mapTitleText, so a type's pill label always matches its section header.
 * Group-like types are resolved through a GenericGroup: plain groups use fixed group strings,
 * while business units and departments use the GenericGroup the caller passes in, which can pick
 * one of eight organisational wordings. Nothing is cached between calls, so every method can be
 * called on its own and in any order.
 */
package com.vallelix.feature.search.global

import android.content.Context

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.ui.models.mappers.CommonMappers
import com.vallelix.usecase.model.FilterModel
import com.vallelix.usecase.model.GenericGroup
import com.vallelix.usecase.model.SearchBusinessUnitModel
import com.vallelix.usecase.model.SearchCommentModel
import com.vallelix.usecase.model.SearchConversationModel
import com.vallelix.usecase.model.SearchDepartmentModel
import com.vallelix.usecase.model.SearchDocumentModel
import com.vallelix.usecase.model.SearchEventModel
import com.vallelix.usecase.model.SearchGroupModel
import com.vallelix.usecase.model.SearchImageModel
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModelData
import com.vallelix.usecase.model.SearchNewsModel
import com.vallelix.usecase.model.SearchPollModel
import com.vallelix.usecase.model.SearchUpdateModel
import com.vallelix.usecase.model.SearchUserModel
import com.vallelix.usecase.model.SearchVideoModel
import com.vallelix.util.DateUtil

import javax.inject.Inject
import nl.vallelix.talpabackstage.R

/**
 * Holds no mutable state, only the injected Context, CommonMappers and DateUtil. Each result
 * depends only on its arguments and the current resources and clock.
 */
class GlobalSearchUiMapper @Inject constructor(
    private val context: Context,
    private val commonMappers: CommonMappers,
    private val dateUtil: DateUtil
) {

    /**
     * Builds one result row, choosing the target id, icon, primary text, secondary text and body
     * from the concrete result type. A comment row targets its parentEid and carries
     * parentMessageType, and a private-message row targets conversationEid, so opening either
     * leads to the containing item rather than the hit itself. Author-based rows (user, update,
     * poll, comment, conversation) use the author avatar, or a placeholder when it is null or
     * empty, and a null name or job title becomes "". News, document, event, image and video rows
     * always show a fixed local drawable. Group, business unit and department rows wrap imageUrl
     * in ImageSource.Api with no placeholder check.
     */
    fun mapToSearchItemUiModel(searchModelData: SearchModelData): SearchItemUiModel {
        // This is a when expression with `is` branches and no else, so it compiles only if every
        // subtype of SearchModelData is covered; adding a subtype forces a new branch here.
        // Message-like types get their time from commonMappers.timestamp and a body from
        // commonMappers.body. Document, event, image and video rows use createdDate.time and have
        // no body. The three group kinds pass numberOfMembers to getQuantityString twice: once to
        // choose the plural form and once as the format argument, so 1 gives the singular wording
        // and 5 gives the plural.
        return when (searchModelData) {
            is SearchUserModel -> SearchItemUiModel(
                targetEid = searchModelData.eid,
                type = SearchItemUiModel.SearchItemType.USER,
                image = searchModelData.avatarUrl.replaceWithPlaceHolderIfEmpty(),
                primaryText = searchModelData.fullName ?: "",
                secondaryText = searchModelData.jobTitle ?: "",
            )
            is SearchUpdateModel -> SearchItemUiModel(
                targetEid = searchModelData.eid,
                type = SearchItemUiModel.SearchItemType.UPDATE,
                image = searchModelData.authorAvatar.replaceWithPlaceHolderIfEmpty(),
                primaryText = searchModelData.authorName?.fullName ?: "",
                secondaryText = dateUtil.timeSince(commonMappers.timestamp(searchModelData)),
                body = commonMappers.body(searchModelData, false, 200).displayText
            )
            is SearchPollModel -> SearchItemUiModel(
                targetEid = searchModelData.eid,
                type = SearchItemUiModel.SearchItemType.POLL,
                image = searchModelData.authorAvatar.replaceWithPlaceHolderIfEmpty(),
                primaryText = searchModelData.authorName?.fullName ?: "",
                secondaryText = dateUtil.timeSince(commonMappers.timestamp(searchModelData)),
                body = commonMappers.body(searchModelData, false, 200).displayText
            )
            is SearchCommentModel -> SearchItemUiModel(
                targetEid = searchModelData.parentEid,
                type = SearchItemUiModel.SearchItemType.COMMENT,
                parentType = searchModelData.parentMessageType,
                image = searchModelData.authorAvatar.replaceWithPlaceHolderIfEmpty(),
                primaryText = searchModelData.authorName?.fullName ?: "",
                secondaryText = dateUtil.timeSince(commonMappers.timestamp(searchModelData)),
                body = commonMappers.body(searchModelData, false, 200).displayText
            )
            is SearchConversationModel -> SearchItemUiModel(
                targetEid = searchModelData.conversationEid,
                type = SearchItemUiModel.SearchItemType.PRIVATE_MESSAGE,
                image = searchModelData.authorAvatar.replaceWithPlaceHolderIfEmpty(),
                primaryText = searchModelData.authorName?.fullName ?: "",
                secondaryText = dateUtil.timeSince(commonMappers.timestamp(searchModelData)),
                body = commonMappers.body(searchModelData, false, 200).displayText
            )
            is SearchNewsModel -> SearchItemUiModel(
                targetEid = searchModelData.eid,
                type = SearchItemUiModel.SearchItemType.NEWS,
                image = SearchItemUiModel.ImageSource.Local(R.drawable.ic_news_rounded),
                primaryText = searchModelData.title,
                secondaryText = dateUtil.timeSince(commonMappers.timestamp(searchModelData)),
                body = commonMappers.body(searchModelData, false, 200).displayText
            )
            is SearchDocumentModel -> SearchItemUiModel(
                targetEid = searchModelData.eid,
                type = SearchItemUiModel.SearchItemType.DOCUMENT,
                image = SearchItemUiModel.ImageSource.Local(R.drawable.ic_files_rounded),
                primaryText = searchModelData.filename,
                secondaryText = dateUtil.timeSince(searchModelData.createdDate.time)
            )
            is SearchEventModel -> SearchItemUiModel(
                targetEid = searchModelData.eid,
                type = SearchItemUiModel.SearchItemType.EVENT,
                image = SearchItemUiModel.ImageSource.Local(R.drawable.event_reminder_icon),
                primaryText = searchModelData.title,
                secondaryText = dateUtil.timeSince(searchModelData.createdDate.time)
            )
            is SearchImageModel -> SearchItemUiModel(
                targetEid = searchModelData.eid,
                type = SearchItemUiModel.SearchItemType.IMAGE,
                image = SearchItemUiModel.ImageSource.Local(R.drawable.ic_collections_rounded),
                primaryText = searchModelData.name,
                secondaryText = dateUtil.timeSince(searchModelData.createdDate.time)
            )
            is SearchVideoModel -> SearchItemUiModel(
                targetEid = searchModelData.eid,
                type = SearchItemUiModel.SearchItemType.VIDEO,
                image = SearchItemUiModel.ImageSource.Local(R.drawable.ic_video_rounded),
                primaryText = searchModelData.name,
                secondaryText = dateUtil.timeSince(searchModelData.createdDate.time)
            )
            is SearchGroupModel ->
                SearchItemUiModel(
                    targetEid = searchModelData.eid,
                    type = SearchItemUiModel.SearchItemType.GROUP,
                    image = SearchItemUiModel.ImageSource.Api(searchModelData.imageUrl),
                    primaryText = searchModelData.name,
                    secondaryText = context.resources.getQuantityString(
                        R.plurals.GROUP_SEARCH_CELL_SUBTITLE_TEXT,
                        searchModelData.numberOfMembers,
                        searchModelData.numberOfMembers
                    )
                )

            is SearchBusinessUnitModel ->
                SearchItemUiModel(
                    targetEid = searchModelData.eid,
                    type = SearchItemUiModel.SearchItemType.BUSINESS_UNIT,
                    image = SearchItemUiModel.ImageSource.Api(searchModelData.imageUrl),
                    primaryText = searchModelData.name,
                    secondaryText = context.resources.getQuantityString(
                        R.plurals.GROUP_SEARCH_CELL_SUBTITLE_TEXT,
                        searchModelData.numberOfMembers,
                        searchModelData.numberOfMembers
                    )
                )

            is SearchDepartmentModel ->
                SearchItemUiModel(
                    targetEid = searchModelData.eid,
                    type = SearchItemUiModel.SearchItemType.DEPARTMENT,
                    image = SearchItemUiModel.ImageSource.Api(searchModelData.imageUrl),
                    primaryText = searchModelData.name,
                    secondaryText = context.resources.getQuantityString(
                        R.plurals.GROUP_SEARCH_CELL_SUBTITLE_TEXT,
                        searchModelData.numberOfMembers,
                        searchModelData.numberOfMembers
                    )
                )
        }

    }

    /**
     * Pairs the localized header text with the UI item type for one result section. For UNKNOWN
     * the text is "" and the type is UNKNOWN, rather than null as in mapToShowAllSectionUiModel.
     */
    fun mapToTitleSectionUiModel(
        searchItemType: SearchItemType,
        numberOfHits: Int,
        localizedBusinessUnit: GenericGroup,
        localizedDepartment: GenericGroup
    ): SearchTitleSectionUiModel {
        return SearchTitleSectionUiModel(
            text = mapTitleText(
                searchItemType = searchItemType,
                numberOfHits = numberOfHits,
                localizedBusinessUnit = localizedBusinessUnit,
                localizedDepartment = localizedDepartment
            ),
            type = mapSearchItemType(searchItemType = searchItemType)
        )
    }

    /**
     * Returns the "show all" row for a section with the hit count formatted into its string. The
     * result is null only for UNKNOWN, so callers must handle a missing row.
     */
    fun mapToShowAllSectionUiModel(
        searchItemType: SearchItemType,
        numberOfHits: Int,
        localizedBusinessUnit: GenericGroup,
        localizedDepartment: GenericGroup
    ): SearchShowAllSectionUiModel? {
        // Every SearchItemType constant has a branch, so adding a constant requires a case here as
        // well as in mapTitleText and mapSearchItemType.
        return when (searchItemType) {
            SearchItemType.UPDATE -> SearchShowAllSectionUiModel(
                text = context.getString(R.string.SEARCH_UPDATE_LOAD_MORE, numberOfHits),
                type = mapSearchItemType(searchItemType)
            )
            SearchItemType.COMMENT -> SearchShowAllSectionUiModel(
                text = context.getString(R.string.SEARCH_COMMENT_LOAD_MORE, numberOfHits),
                type = mapSearchItemType(searchItemType)
            )
            SearchItemType.USER -> SearchShowAllSectionUiModel(
                text = context.getString(R.string.SEARCH_USER_LOAD_MORE, numberOfHits),
                type = mapSearchItemType(searchItemType)
            )
            SearchItemType.NEWS -> SearchShowAllSectionUiModel(
                text = context.getString(R.string.SEARCH_NEWS_LOAD_MORE, numberOfHits),
                type = mapSearchItemType(searchItemType)
            )
            SearchItemType.PRIVATE_MESSAGE -> SearchShowAllSectionUiModel(
                text = context.getString(R.string.SEARCH_PRIVATE_MESSAGE_LOAD_MORE, numberOfHits),
                type = mapSearchItemType(searchItemType)
            )
            SearchItemType.DOCUMENT -> SearchShowAllSectionUiModel(
                text = context.getString(R.string.SEARCH_FILE_LOAD_MORE, numberOfHits),
                type = mapSearchItemType(searchItemType)
            )
            SearchItemType.EVENT -> SearchShowAllSectionUiModel(
                text = context.getString(R.string.SEARCH_EVENT_LOAD_MORE, numberOfHits),
                type = mapSearchItemType(searchItemType)
            )
            SearchItemType.IMAGE -> SearchShowAllSectionUiModel(
                text = context.getString(R.string.SEARCH_IMAGE_LOAD_MORE, numberOfHits),
                type = mapSearchItemType(searchItemType)
            )
            SearchItemType.VIDEO -> SearchShowAllSectionUiModel(
                text = context.getString(R.string.SEARCH_VIDEO_LOAD_MORE, numberOfHits),
                type = mapSearchItemType(searchItemType)
            )
            // Plain groups always use a fresh Basic group, so this row uses the generic group
            // "load more" string whatever groups the caller passes.
            SearchItemType.GROUP -> SearchShowAllSectionUiModel(
                text = mapGroupShowAllSection(GenericGroup.Basic(GroupType.BASIC), numberOfHits),
                type = mapSearchItemType(searchItemType)
            )
            // The caller's localizedBusinessUnit decides the wording: a Basic value gives the
            // plain group string, and an Organizational value with REGION, for example, gives
            // SEARCH_region_LOAD_MORE.
            SearchItemType.BUSINESS_UNIT -> SearchShowAllSectionUiModel(
                text = mapGroupShowAllSection(localizedBusinessUnit, numberOfHits),
                type = mapSearchItemType(searchItemType)
            )
            // Resolved the same way as business units, through the caller's localizedDepartment.
            SearchItemType.DEPARTMENT -> SearchShowAllSectionUiModel(
                text = mapGroupShowAllSection(localizedDepartment, numberOfHits),
                type = mapSearchItemType(searchItemType)
            )
            SearchItemType.POLL -> SearchShowAllSectionUiModel(
                text = context.getString(R.string.SEARCH_POLL_LOAD_MORE, numberOfHits),
                type = mapSearchItemType(searchItemType)
            )
            // No "show all" row exists for unknown results.
            SearchItemType.UNKNOWN -> null
        }
    }

    /**
     * Lets callers get this localized message without holding a Context.
     */
    fun getDownloadStartedString(): String = context.getString(R.string.DOWNLOAD_STARTED)

    /**
     * Builds a filter pill label. The "all" pill formats its own hit count and has a null type, so
     * it is not tied to any single result type. A typed pill reuses mapTitleText, so with 3
     * DOCUMENT hits its label is the same SEARCH_FILE_SECTION text as the section header.
     */
    fun mapToFilterPill(
        filterModel: FilterModel,
        localizedBusinessUnit: GenericGroup,
        localizedDepartment: GenericGroup
    ): FilterPillUiModel {
        return when (filterModel) {
            is FilterModel.AllFilterModel -> FilterPillUiModel(
                text = context.getString(R.string.SEARCH_FILTER_ALL, filterModel.numberOfHits),
                type = null
            )
            is FilterModel.SearchFilterModel -> FilterPillUiModel(
                text = mapTitleText(
                    searchItemType = filterModel.type,
                    numberOfHits = filterModel.numberOfHits,
                    localizedBusinessUnit = localizedBusinessUnit,
                    localizedDepartment = localizedDepartment
                ),
                type = mapSearchItemType(filterModel.type)
            )
        }
    }

    /**
     * Maps each domain search type to the UI enum constant of the same name, one to one, including
     * UNKNOWN. It is public so section and pill builders and outside callers share one mapping.
     */
    fun mapSearchItemType(searchItemType: SearchItemType): SearchItemUiModel.SearchItemType {
        return when (searchItemType) {
            SearchItemType.UPDATE -> SearchItemUiModel.SearchItemType.UPDATE
            SearchItemType.COMMENT -> SearchItemUiModel.SearchItemType.COMMENT
            SearchItemType.USER -> SearchItemUiModel.SearchItemType.USER
            SearchItemType.NEWS -> SearchItemUiModel.SearchItemType.NEWS
            SearchItemType.PRIVATE_MESSAGE -> SearchItemUiModel.SearchItemType.PRIVATE_MESSAGE
            SearchItemType.DOCUMENT -> SearchItemUiModel.SearchItemType.DOCUMENT
            SearchItemType.EVENT -> SearchItemUiModel.SearchItemType.EVENT
            SearchItemType.IMAGE -> SearchItemUiModel.SearchItemType.IMAGE
            SearchItemType.VIDEO -> SearchItemUiModel.SearchItemType.VIDEO
            SearchItemType.GROUP -> SearchItemUiModel.SearchItemType.GROUP
            SearchItemType.BUSINESS_UNIT -> SearchItemUiModel.SearchItemType.BUSINESS_UNIT
            SearchItemType.DEPARTMENT -> SearchItemUiModel.SearchItemType.DEPARTMENT
            SearchItemType.POLL -> SearchItemUiModel.SearchItemType.POLL
            SearchItemType.UNKNOWN -> SearchItemUiModel.SearchItemType.UNKNOWN
        }
    }

    /**
     * Produces a section header for group-like results. Basic groups use SEARCH_GROUP_SECTION.
     * Organizational groups pick one of eight strings from their localizedGroupType, each
     * formatted with numberOfHits.
     */
    private fun mapGroupTitleSection(group: GenericGroup, numberOfHits: Int): String {
        return when (group) {
            is GenericGroup.Basic -> {
                context.getString(R.string.SEARCH_GROUP_SECTION, numberOfHits)
            }
            is GenericGroup.Organizational -> {
                // This when expression has no else branch, so each LocalizedGroupType constant
                // must appear here. A new constant would also need a string in
                // mapGroupShowAllSection below.
                when (group.localizedGroupType) {
                    LocalizedGroupType.BUSINESS_UNIT -> context.getString(R.string.SEARCH_business_unit_SECTION, numberOfHits)
                    LocalizedGroupType.DEPARTMENT -> context.getString(R.string.SEARCH_department_SECTION, numberOfHits)
                    LocalizedGroupType.LOCAL_DEPARTMENT -> context.getString(R.string.SEARCH_local_department_SECTION, numberOfHits)
                    LocalizedGroupType.DIVISION -> context.getString(R.string.SEARCH_division_SECTION, numberOfHits)
                    LocalizedGroupType.LOCATION -> context.getString(R.string.SEARCH_location_SECTION, numberOfHits)
                    LocalizedGroupType.STORE -> context.getString(R.string.SEARCH_store_SECTION, numberOfHits)
                    LocalizedGroupType.TEAM -> context.getString(R.string.SEARCH_team_SECTION, numberOfHits)
                    LocalizedGroupType.REGION -> context.getString(R.string.SEARCH_region_SECTION, numberOfHits)
                }
            }
        }
    }

    /**
     * Mirrors mapGroupTitleSection with "load more" strings instead of section strings. The Basic
     * and Organizational cases keep the same split, so a header and its "show all" row use the
     * same group wording.
     */
    private fun mapGroupShowAllSection(group: GenericGroup, numberOfHits: Int): String {
        return when (group) {
            is GenericGroup.Basic -> {
                context.getString(R.string.SEARCH_GROUP_LOAD_MORE, numberOfHits)
            }
            is GenericGroup.Organizational -> {
                // Mirrors the constant list in mapGroupTitleSection. Both lists must be changed
                // together.
                when (group.localizedGroupType) {
                    LocalizedGroupType.BUSINESS_UNIT -> context.getString(R.string.SEARCH_business_unit_LOAD_MORE, numberOfHits)
                    LocalizedGroupType.DEPARTMENT -> context.getString(R.string.SEARCH_department_LOAD_MORE, numberOfHits)
                    LocalizedGroupType.LOCAL_DEPARTMENT -> context.getString(R.string.SEARCH_local_department_LOAD_MORE, numberOfHits)
                    LocalizedGroupType.DIVISION -> context.getString(R.string.SEARCH_division_LOAD_MORE, numberOfHits)
                    LocalizedGroupType.LOCATION -> context.getString(R.string.SEARCH_location_LOAD_MORE, numberOfHits)
                    LocalizedGroupType.STORE -> context.getString(R.string.SEARCH_store_LOAD_MORE, numberOfHits)
                    LocalizedGroupType.TEAM -> context.getString(R.string.SEARCH_team_LOAD_MORE, numberOfHits)
                    LocalizedGroupType.REGION -> context.getString(R.string.SEARCH_region_LOAD_MORE, numberOfHits)
                }
            }
        }
    }

    /**
     * Chooses the avatar source for author-based rows. A null or "" URL gives the local user
     * placeholder drawable, and any other value is passed through as ImageSource.Api.
     */
    private fun String?.replaceWithPlaceHolderIfEmpty(): SearchItemUiModel.ImageSource {
        if (!isNullOrEmpty()) {
            // isNullOrEmpty carries a contract, so after the negated check the receiver is
            // smart-cast to a non-null String.
            return SearchItemUiModel.ImageSource.Api(this)
        }
        return SearchItemUiModel.ImageSource.Local(R.drawable.icons_user_avatar_placeholder)
    }

    /**
     * Gives the header text for a section or typed filter pill, with numberOfHits formatted into
     * the chosen string. The GROUP, BUSINESS_UNIT and DEPARTMENT cases go through
     * mapGroupTitleSection, using the same group choice as mapToShowAllSectionUiModel.
     */
    private fun mapTitleText(
        searchItemType: SearchItemType,
        numberOfHits: Int,
        localizedBusinessUnit: GenericGroup,
        localizedDepartment: GenericGroup
    ): String {
        return when (searchItemType) {
            SearchItemType.UPDATE -> context.getString(R.string.SEARCH_UPDATE_SECTION, numberOfHits)
            SearchItemType.COMMENT -> context.getString(R.string.SEARCH_COMMENT_SECTION, numberOfHits)
            SearchItemType.USER -> context.getString(R.string.SEARCH_USER_SECTION, numberOfHits)
            SearchItemType.NEWS -> context.getString(R.string.SEARCH_NEWS_SECTION, numberOfHits)
            // Private-message headers read from SEARCH_USER_PRIVATE_MESSAGE, while their "show
            // all" row reads from SEARCH_PRIVATE_MESSAGE_LOAD_MORE.
            SearchItemType.PRIVATE_MESSAGE -> context.getString(R.string.SEARCH_USER_PRIVATE_MESSAGE, numberOfHits)
            SearchItemType.DOCUMENT -> context.getString(R.string.SEARCH_FILE_SECTION, numberOfHits)
            SearchItemType.EVENT -> context.getString(R.string.SEARCH_EVENT_SECTION, numberOfHits)
            SearchItemType.IMAGE -> context.getString(R.string.SEARCH_IMAGE_SECTION, numberOfHits)
            SearchItemType.VIDEO -> context.getString(R.string.SEARCH_VIDEO_SECTION, numberOfHits)
            SearchItemType.GROUP -> mapGroupTitleSection(GenericGroup.Basic(GroupType.BASIC), numberOfHits)
            SearchItemType.BUSINESS_UNIT -> mapGroupTitleSection(localizedBusinessUnit, numberOfHits)
            SearchItemType.DEPARTMENT -> mapGroupTitleSection(localizedDepartment, numberOfHits)
            SearchItemType.POLL -> context.getString(R.string.SEARCH_POLL_SECTION, numberOfHits)
            // Unknown sections get an empty header, and a filter pill for UNKNOWN gets an empty
            // label.
            SearchItemType.UNKNOWN -> ""
        }
    }

}
