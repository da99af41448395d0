/*
 * Turns use-case search results into UI models for a global search screen: one row per hit, a
 * header per result section, an optional "show all" footer and the filter pills.
 * mapToSearchItemUiModel picks the row texts and image from the concrete result subtype. Headers,
 * footers and pills all take their type from mapSearchItemType and their counted, localized text
 * from string resources. For group-like sections, the wording depends on the GenericGroup passed
 * in: Basic gets generic group strings, and Organizational gets strings chosen by its
 * LocalizedGroupType. The mapper keeps no mutable state and only reads from its three injected
 * collaborators.
 */
package com.vallelix.ui.globalsearch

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

import nl.vallelix.talpabackstage.R

/**
 * Turns off detekt's function-count rule for this class only. Each mapping concern here is a
 * separate method, so the count is over the limit.
 */
@Suppress("detekt.TooManyFunctions")
class GlobalSearchUiMapper(
    private val context: Context,
    private val commonMappers: CommonMappers,
    private val dateUtil: DateUtil
) {
    /**
     * This is an expression-bodied when with no else branch, so Kotlin requires it to cover every
     * subtype of SearchModelData. Adding a new result subtype fails to compile until a branch is
     * added here.
     */
    fun mapToSearchItemUiModel(searchModelData: SearchModelData) =
        when (searchModelData) {
            is SearchUserModel -> {
                // fullName and jobTitle are the only row texts made null-safe with orEmpty, so a
                // user without a job title gets a blank second line. A null or empty avatar falls
                // back to the local placeholder.
                SearchItemUiModel(
                    eid = searchModelData.eid,
                    type = SearchItemUiModel.SearchItemType.USER,
                    firstItemText = searchModelData.fullName.orEmpty(),
                    secondItemText = searchModelData.jobTitle.orEmpty(),
                    imageSource = searchModelData.avatarUrl.replaceWithPlaceHolderIfEmpty()
                )
            }
            is SearchUpdateModel -> {
                // The second line is the relative age of the update, computed from
                // commonMappers.timestamp. bodyText comes from commonMappers.body with the same
                // false and 200 arguments that the poll, comment, conversation and news branches
                // use, so all their previews are built the same way.
                SearchItemUiModel(
                    eid = searchModelData.eid,
                    type = SearchItemUiModel.SearchItemType.UPDATE,
                    firstItemText = searchModelData.authorName,
                    secondItemText = dateUtil.timeSince(commonMappers.timestamp(searchModelData)),
                    imageSource = searchModelData.authorAvatar.replaceWithPlaceHolderIfEmpty(),
                    bodyText = commonMappers.body(searchModelData, false, 200).displayText
                )
            }
            is SearchPollModel -> {
                // Poll rows are built exactly like update rows: author, relative age, avatar with
                // placeholder, and a body preview.
                SearchItemUiModel(
                    eid = searchModelData.eid,
                    type = SearchItemUiModel.SearchItemType.POLL,
                    firstItemText = searchModelData.authorName,
                    secondItemText = dateUtil.timeSince(commonMappers.timestamp(searchModelData)),
                    imageSource = searchModelData.authorAvatar.replaceWithPlaceHolderIfEmpty(),
                    bodyText = commonMappers.body(searchModelData, false, 200).displayText
                )
            }
            is SearchCommentModel -> {
                // The row's eid is the parent message's eid, not the comment's own. This is the
                // only branch that sets parentMessageType, so whatever consumes the row gets both
                // the id and the kind of the message the comment belongs to.
                SearchItemUiModel(
                    eid = searchModelData.parentEid,
                    type = SearchItemUiModel.SearchItemType.COMMENT,
                    parentMessageType = searchModelData.parentMessageType,
                    firstItemText = searchModelData.authorName,
                    secondItemText = dateUtil.timeSince(commonMappers.timestamp(searchModelData)),
                    imageSource = searchModelData.authorAvatar.replaceWithPlaceHolderIfEmpty(),
                    bodyText = commonMappers.body(searchModelData, false, 200).displayText
                )
            }
            is SearchConversationModel -> {
                // The row is keyed by conversationEid rather than a message eid, so it identifies
                // the conversation that contains the matching message.
                SearchItemUiModel(
                    eid = searchModelData.conversationEid,
                    type = SearchItemUiModel.SearchItemType.PRIVATE_MESSAGE,
                    firstItemText = searchModelData.authorName,
                    secondItemText = dateUtil.timeSince(commonMappers.timestamp(searchModelData)),
                    imageSource = searchModelData.authorAvatar.replaceWithPlaceHolderIfEmpty(),
                    bodyText = commonMappers.body(searchModelData, false, 200).displayText
                )
            }
            is SearchNewsModel -> {
                // News rows show the title instead of an author and always use a fixed local icon.
                // No remote image is read here.
                SearchItemUiModel(
                    eid = searchModelData.eid,
                    type = SearchItemUiModel.SearchItemType.NEWS,
                    firstItemText = searchModelData.title,
                    secondItemText = dateUtil.timeSince(commonMappers.timestamp(searchModelData)),
                    imageSource = SearchItemUiModel.ImageSource.Local(R.drawable.ic_news_rounded),
                    bodyText = commonMappers.body(searchModelData, false, 200).displayText
                )
            }
            is SearchDocumentModel -> {
                // Document, event, image and video rows take their age straight from
                // createdDate.time instead of commonMappers.timestamp. They carry no bodyText, and
                // each uses its own fixed local icon.
                SearchItemUiModel(
                    eid = searchModelData.eid,
                    type = SearchItemUiModel.SearchItemType.DOCUMENT,
                    firstItemText = searchModelData.filename,
                    secondItemText = dateUtil.timeSince(searchModelData.createdDate.time),
                    imageSource = SearchItemUiModel.ImageSource.Local(R.drawable.ic_files_rounded)
                )
            }
            is SearchEventModel -> {
                // Event rows show the event title and its creation age, not the event's scheduled
                // time.
                SearchItemUiModel(
                    eid = searchModelData.eid,
                    type = SearchItemUiModel.SearchItemType.EVENT,
                    firstItemText = searchModelData.title,
                    secondItemText = dateUtil.timeSince(searchModelData.createdDate.time),
                    imageSource = SearchItemUiModel.ImageSource.Local(R.drawable.event_reminder_icon)
                )
            }
            is SearchImageModel -> {
                // Image results show their name and a generic collections icon, not the image
                // itself.
                SearchItemUiModel(
                    eid = searchModelData.eid,
                    type = SearchItemUiModel.SearchItemType.IMAGE,
                    firstItemText = searchModelData.name,
                    secondItemText = dateUtil.timeSince(searchModelData.createdDate.time),
                    imageSource = SearchItemUiModel.ImageSource.Local(R.drawable.ic_collections_rounded)
                )
            }
            is SearchVideoModel -> {
                // Video results show their name and a fixed local video icon.
                SearchItemUiModel(
                    eid = searchModelData.eid,
                    type = SearchItemUiModel.SearchItemType.VIDEO,
                    firstItemText = searchModelData.name,
                    secondItemText = dateUtil.timeSince(searchModelData.createdDate.time),
                    imageSource = SearchItemUiModel.ImageSource.Local(R.drawable.ic_video_rounded)
                )
            }
            is SearchGroupModel -> {
                // numberOfMembers is passed twice. The first copy selects the plural form and the
                // second fills the format placeholder, so for example 1 member and 5 members can
                // get different wording. The image URL is wrapped in Api directly, with no
                // placeholder fallback as avatars have.
                SearchItemUiModel(
                    eid = searchModelData.eid,
                    type = SearchItemUiModel.SearchItemType.GROUP,
                    firstItemText = searchModelData.name,
                    secondItemText = context.resources.getQuantityString(
                        R.plurals.GROUP_SEARCH_CELL_SUBTITLE_TEXT,
                        searchModelData.numberOfMembers,
                        searchModelData.numberOfMembers
                    ),
                    imageSource = SearchItemUiModel.ImageSource.Api(searchModelData.imageUrl)
                )
            }
            is SearchBusinessUnitModel -> {
                // Business units reuse the group subtitle plural and the same Api image handling
                // as plain groups. Only the row type differs.
                SearchItemUiModel(
                    eid = searchModelData.eid,
                    type = SearchItemUiModel.SearchItemType.BUSINESS_UNIT,
                    firstItemText = searchModelData.name,
                    secondItemText = context.resources.getQuantityString(
                        R.plurals.GROUP_SEARCH_CELL_SUBTITLE_TEXT,
                        searchModelData.numberOfMembers,
                        searchModelData.numberOfMembers
                    ),
                    imageSource = SearchItemUiModel.ImageSource.Api(searchModelData.imageUrl)
                )
            }
            is SearchDepartmentModel -> {
                // Departments are mapped the same way as groups and business units, apart from the
                // DEPARTMENT type.
                SearchItemUiModel(
                    eid = searchModelData.eid,
                    type = SearchItemUiModel.SearchItemType.DEPARTMENT,
                    firstItemText = searchModelData.name,
                    secondItemText = context.resources.getQuantityString(
                        R.plurals.GROUP_SEARCH_CELL_SUBTITLE_TEXT,
                        searchModelData.numberOfMembers,
                        searchModelData.numberOfMembers
                    ),
                    imageSource = SearchItemUiModel.ImageSource.Api(searchModelData.imageUrl)
                )
            }
        }

    /**
     * The header text comes from mapTitleText and the header type from mapSearchItemType. Because
     * filter pills also use mapTitleText, a section header and its matching pill show identical
     * text.
     */
    fun mapToTitleSectionUiModel(
        searchItemType: SearchItemType,
        numberOfHits: Int,
        localizedBusinessUnit: GenericGroup,
        localizedDepartment: GenericGroup
    ) = SearchTitleSectionUiModel(
        title = mapTitleText(searchItemType, numberOfHits, localizedBusinessUnit, localizedDepartment),
        type = mapSearchItemType(searchItemType)
    )

    /**
     * This returns null only for UNKNOWN, so callers must be ready to get no footer. Every other
     * type yields a footer whose title embeds numberOfHits.
     */
    fun mapToShowAllSectionUiModel(
        searchItemType: SearchItemType,
        numberOfHits: Int,
        localizedBusinessUnit: GenericGroup,
        localizedDepartment: GenericGroup
    ): SearchShowAllSectionUiModel? {
        // This when is exhaustive over SearchItemType with no else, so a new enum constant forces
        // a decision here as well.
        return when (searchItemType) {
            SearchItemType.UPDATE -> {
                SearchShowAllSectionUiModel(
                    searchResultType = mapSearchItemType(searchItemType),
                    title = context.getString(R.string.SEARCH_UPDATE_LOAD_MORE, numberOfHits)
                )
            }

            SearchItemType.COMMENT -> {
                SearchShowAllSectionUiModel(
                    searchResultType = mapSearchItemType(searchItemType),
                    title = context.getString(R.string.SEARCH_COMMENT_LOAD_MORE, numberOfHits)
                )
            }

            SearchItemType.USER -> {
                SearchShowAllSectionUiModel(
                    searchResultType = mapSearchItemType(searchItemType),
                    title = context.getString(R.string.SEARCH_USER_LOAD_MORE, numberOfHits)
                )
            }

            SearchItemType.NEWS -> {
                SearchShowAllSectionUiModel(
                    searchResultType = mapSearchItemType(searchItemType),
                    title = context.getString(R.string.SEARCH_NEWS_LOAD_MORE, numberOfHits)
                )
            }

            SearchItemType.PRIVATE_MESSAGE -> {
                SearchShowAllSectionUiModel(
                    searchResultType = mapSearchItemType(searchItemType),
                    title = context.getString(R.string.SEARCH_PRIVATE_MESSAGE_LOAD_MORE, numberOfHits)
                )
            }

            SearchItemType.DOCUMENT -> {
                SearchShowAllSectionUiModel(
                    searchResultType = mapSearchItemType(searchItemType),
                    title = context.getString(R.string.SEARCH_FILE_LOAD_MORE, numberOfHits)
                )
            }

            SearchItemType.EVENT -> {
                SearchShowAllSectionUiModel(
                    searchResultType = mapSearchItemType(searchItemType),
                    title = context.getString(R.string.SEARCH_EVENT_LOAD_MORE, numberOfHits)
                )
            }

            SearchItemType.IMAGE -> {
                SearchShowAllSectionUiModel(
                    searchResultType = mapSearchItemType(searchItemType),
                    title = context.getString(R.string.SEARCH_IMAGE_LOAD_MORE, numberOfHits)
                )
            }

            SearchItemType.VIDEO -> {
                SearchShowAllSectionUiModel(
                    searchResultType = mapSearchItemType(searchItemType),
                    title = context.getString(R.string.SEARCH_VIDEO_LOAD_MORE, numberOfHits)
                )
            }

            // Plain groups always use GenericGroup.Basic, regardless of the localized group
            // arguments. That always selects SEARCH_GROUP_LOAD_MORE in mapGroupShowAllSection.
            SearchItemType.GROUP -> {
                SearchShowAllSectionUiModel(
                    searchResultType = mapSearchItemType(searchItemType),
                    title = mapGroupShowAllSection(
                        localizedGroup = GenericGroup.Basic(GroupType.BASIC),
                        numberOfHits = numberOfHits
                    )
                )
            }

            // Business-unit wording depends on the caller's localizedBusinessUnit. If that value
            // is Basic, the footer falls back to the generic group text. If it is Organizational,
            // its LocalizedGroupType picks the string, which need not be the business-unit one.
            SearchItemType.BUSINESS_UNIT -> SearchShowAllSectionUiModel(
                searchResultType = mapSearchItemType(searchItemType),
                title = mapGroupShowAllSection(localizedBusinessUnit, numberOfHits)
            )

            // Departments follow the same rule as business units, using localizedDepartment to
            // choose the wording.
            SearchItemType.DEPARTMENT -> SearchShowAllSectionUiModel(
                searchResultType = mapSearchItemType(searchItemType),
                title = mapGroupShowAllSection(localizedDepartment, numberOfHits)
            )

            SearchItemType.POLL -> {
                SearchShowAllSectionUiModel(
                    searchResultType = mapSearchItemType(searchItemType),
                    title = context.getString(R.string.SEARCH_POLL_LOAD_MORE, numberOfHits)
                )
            }

            // UNKNOWN results get no "show all" footer at all.
            SearchItemType.UNKNOWN -> null
        }
    }

    /**
     * This exposes the download-started message, so callers can show it without holding a Context
     * themselves.
     */
    fun getDownloadStartedString(): String = context.getString(R.string.DOWNLOAD_STARTED)

    /**
     * The All pill carries a null type, which sets it apart from every typed pill. A typed pill's
     * text comes from mapTitleText, so it matches the corresponding section header.
     */
    fun mapToFilterPill(
        filterModel: FilterModel,
        localizedBusinessUnit: GenericGroup,
        localizedDepartment: GenericGroup
    ) = when (filterModel) {
        is FilterModel.AllFilterModel -> {
            // The All pill's count comes from the filter model itself and is not computed from the
            // individual sections here.
            FilterPillUiModel(
                title = context.getString(R.string.SEARCH_FILTER_ALL, filterModel.numberOfHits),
                type = null
            )
        }
        is FilterModel.SearchFilterModel -> {
            FilterPillUiModel(
                title = mapTitleText(filterModel.type, filterModel.numberOfHits, localizedBusinessUnit, localizedDepartment),
                type = mapSearchItemType(filterModel.type)
            )
        }
    }

    /**
     * This is a one-to-one translation from the use-case enum to the UI enum, and UNKNOWN maps to
     * UNKNOWN. Headers, footers and pills all depend on it to tag their type.
     */
    fun mapSearchItemType(searchItemType: SearchItemType) =
        when (searchItemType) {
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

    /**
     * These strings are the section-header forms and parallel the LOAD_MORE strings in
     * mapToShowAllSectionUiModel. UNKNOWN gets no resource and returns empty text.
     */
    private fun mapTitleText(
        type: SearchItemType,
        numberOfHits: Int,
        localizedBusinessUnit: GenericGroup,
        localizedDepartment: GenericGroup
    ) = when (type) {
        SearchItemType.UPDATE -> context.getString(R.string.SEARCH_UPDATE_SECTION, numberOfHits)
        SearchItemType.COMMENT -> context.getString(R.string.SEARCH_COMMENT_SECTION, numberOfHits)
        SearchItemType.USER -> context.getString(R.string.SEARCH_USER_SECTION, numberOfHits)
        SearchItemType.NEWS -> context.getString(R.string.SEARCH_NEWS_SECTION, numberOfHits)
        SearchItemType.PRIVATE_MESSAGE -> context.getString(R.string.SEARCH_USER_PRIVATE_MESSAGE, numberOfHits)
        SearchItemType.DOCUMENT -> context.getString(R.string.SEARCH_FILE_SECTION, numberOfHits)
        SearchItemType.EVENT -> context.getString(R.string.SEARCH_EVENT_SECTION, numberOfHits)
        SearchItemType.IMAGE -> context.getString(R.string.SEARCH_IMAGE_SECTION, numberOfHits)
        SearchItemType.VIDEO -> context.getString(R.string.SEARCH_VIDEO_SECTION, numberOfHits)
        // As in the footer mapping, GROUP is always forced to Basic. The two localized group
        // arguments only affect the BUSINESS_UNIT and DEPARTMENT branches.
        SearchItemType.GROUP -> mapGroupTitleSection(GenericGroup.Basic(GroupType.BASIC), numberOfHits)
        SearchItemType.BUSINESS_UNIT -> mapGroupTitleSection(localizedBusinessUnit, numberOfHits)
        SearchItemType.DEPARTMENT -> mapGroupTitleSection(localizedDepartment, numberOfHits)
        SearchItemType.POLL -> context.getString(R.string.SEARCH_POLL_SECTION, numberOfHits)
        SearchItemType.UNKNOWN -> ""
    }

    /**
     * For Organizational groups, the header string is chosen by LocalizedGroupType. The nested
     * when has no else, so a new LocalizedGroupType must be added both here and in
     * mapGroupShowAllSection.
     */
    private fun mapGroupTitleSection(
        localizedGroup: GenericGroup,
        numberOfHits: Int
    ) = when (localizedGroup) {
        is GenericGroup.Basic -> context.getString(R.string.SEARCH_GROUP_SECTION, numberOfHits)
        is GenericGroup.Organizational -> {
            when (localizedGroup.localizedGroupType) {
                LocalizedGroupType.BUSINESS_UNIT ->
                    context.getString(R.string.SEARCH_business_unit_SECTION, numberOfHits)
                LocalizedGroupType.DEPARTMENT ->
                    context.getString(R.string.SEARCH_department_SECTION, numberOfHits)
                LocalizedGroupType.LOCAL_DEPARTMENT ->
                    context.getString(R.string.SEARCH_local_department_SECTION, numberOfHits)
                LocalizedGroupType.DIVISION ->
                    context.getString(R.string.SEARCH_division_SECTION, numberOfHits)
                LocalizedGroupType.LOCATION ->
                    context.getString(R.string.SEARCH_location_SECTION, numberOfHits)
                LocalizedGroupType.STORE ->
                    context.getString(R.string.SEARCH_store_SECTION, numberOfHits)
                LocalizedGroupType.TEAM ->
                    context.getString(R.string.SEARCH_team_SECTION, numberOfHits)
                LocalizedGroupType.REGION ->
                    context.getString(R.string.SEARCH_region_SECTION, numberOfHits)
            }
        }
    }

    /**
     * This is the footer counterpart of mapGroupTitleSection, with the same branch structure but
     * using the LOAD_MORE strings. Keep the two in step when group types change.
     */
    private fun mapGroupShowAllSection(
        localizedGroup: GenericGroup,
        numberOfHits: Int
    ) = when (localizedGroup) {
        is GenericGroup.Basic -> {
            context.getString(R.string.SEARCH_GROUP_LOAD_MORE, numberOfHits)
        }
        is GenericGroup.Organizational -> {
            when (localizedGroup.localizedGroupType) {
                LocalizedGroupType.BUSINESS_UNIT ->
                    context.getString(R.string.SEARCH_business_unit_LOAD_MORE, numberOfHits)
                LocalizedGroupType.DEPARTMENT ->
                    context.getString(R.string.SEARCH_department_LOAD_MORE, numberOfHits)
                LocalizedGroupType.LOCAL_DEPARTMENT ->
                    context.getString(R.string.SEARCH_local_department_LOAD_MORE, numberOfHits)
                LocalizedGroupType.DIVISION ->
                    context.getString(R.string.SEARCH_division_LOAD_MORE, numberOfHits)
                LocalizedGroupType.LOCATION ->
                    context.getString(R.string.SEARCH_location_LOAD_MORE, numberOfHits)
                LocalizedGroupType.STORE ->
                    context.getString(R.string.SEARCH_store_LOAD_MORE, numberOfHits)
                LocalizedGroupType.TEAM ->
                    context.getString(R.string.SEARCH_team_LOAD_MORE, numberOfHits)
                LocalizedGroupType.REGION ->
                    context.getString(R.string.SEARCH_region_LOAD_MORE, numberOfHits)
            }
        }
    }

    /**
     * A null or empty URL becomes the local avatar placeholder, and any other string is wrapped as
     * an Api source. For example, "" gives Local(placeholder) and "a.png" gives Api("a.png"). A
     * whitespace-only string is not empty, so it is still passed on as an Api source.
     */
    private fun String?.replaceWithPlaceHolderIfEmpty() =
        this?.takeIf { it.isNotEmpty() }
            ?.let { SearchItemUiModel.ImageSource.Api(it) }
            ?: SearchItemUiModel.ImageSource.Local(R.drawable.icons_user_avatar_placeholder)
}
