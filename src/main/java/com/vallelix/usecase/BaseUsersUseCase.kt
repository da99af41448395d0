/*
 * Fetches one page of users for one of several list kinds by sending a sealed Params value to the
 * matching remote call on the user, chat or task service. getUsersFromApi picks the call by Params
 * subtype; the when is used as an expression, so it must cover every subtype and a new subtype
 * will not compile without a branch. Offset and page size pass straight through to the paged
 * calls. Each Params also builds collectionEid, a key made from the fields that identify the list.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.ChatService
import com.vallelix.api.webservice.TaskService
import com.vallelix.api.webservice.UserService
import com.vallelix.extensions.emptyToNull
import com.vallelix.module.data.model.api.response.UsersCollectionResponse
import com.vallelix.module.data.model.api.response.toUsersCollectionResponse
import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.module.data.model.domain.toMessageRsvpStatus

open class BaseUsersUseCase(
    private val usersApi: UserService,
    private val chatsApi: ChatService,
    private val tasksApi: TaskService
) {

    suspend fun getUsersFromApi(
        params: Params
    ): UsersCollectionResponse {
        return when (params) {
            is Params.Network -> {
                // These arguments are positional, so their order must match the service signature;
                // the two nulls and the literal fill slots that Params does not drive.
                usersApi.getUsersCo(
                    params.networkEid,
                    null,
                    "network",
                    null,
                    params.keyword.emptyToNull(),
                    params.offset,
                    params.pageSize
                )
            }

            is Params.Group -> {
                usersApi.getGroupMembersCo(
                    networkEid = params.networkEid,
                    groupEid = params.groupEid,
                    keyword = params.keyword.emptyToNull(),
                    offset = params.offset,
                    limit = params.pageSize
                )
            }

            is Params.Likers -> {
                // Likers, Audience and Readers all send parentEid as the message id.
                usersApi.getMessageLikersCo(
                    networkEid = params.networkEid,
                    messageEid = params.parentEid,
                    offset = params.offset,
                    limit = params.pageSize
                )
            }

            is Params.Audience -> {
                // The event response is mapped to an RSVP status and sent as that enum constant's
                // name, so renaming a constant changes the value sent.
                usersApi.getAudienceCo(
                    networkEid = params.networkEid,
                    messageEid = params.parentEid,
                    response = params.response.toMessageRsvpStatus().name,
                    offset = params.offset,
                    limit = params.pageSize
                )
            }

            is Params.Readers -> {
                usersApi.getMessageReadersCo(
                    networkEid = params.networkEid,
                    messageEid = params.parentEid,
                    isRead = params.isRead,
                    offset = params.offset,
                    limit = params.pageSize
                )
            }

            is Params.ChatParticipants -> {
                chatsApi.getParticipantsCo(
                    networkEid = params.networkEid,
                    chatEid = params.chatEid,
                    offset = params.offset,
                    limit = params.pageSize
                )
            }

            is Params.MultipleUsers -> {
                // All ids go in one comma-joined request with no offset or limit, e.g. ids a and b
                // are sent as "a,b".
                usersApi.getMultipleUsersCo(params.networkEid, params.eids.joinToString(","))
            }

            is Params.TaskAuthors -> {
                // Task authors arrive as a different response type and are converted, so every
                // branch returns a UsersCollectionResponse. excludeRecipient is sent as the author
                // to exclude, and assignee as the assignee to exclude.
                tasksApi.getTaskAuthors(
                    networkEid = params.networkEid,
                    excludeTaskAuthorEid = params.excludeRecipient,
                    excludeTaskAssigneeEid = params.assignee,
                    keyword = params.keyword.emptyToNull(),
                    offset = params.offset,
                    limit = params.pageSize
                ).toUsersCollectionResponse()
            }
        }
    }

    sealed class Params {
        abstract val networkEid: String
        abstract val offset: Int
        abstract val pageSize: Int
        /**
         * Built only from fields that identify a list, never from offset or pageSize, so every
         * page of one list shares the same key.
         */
        abstract val collectionEid: String

        data class Network(
            override val networkEid: String,
            val keyword: String?,
            override val offset: Int = 0,
            override val pageSize: Int = DEFAULT_PAGE_SIZE
        ) : Params() {
            /**
             * A null keyword appears as the text null in the template, e.g. networkEid n1 with no
             * keyword gives n1null.
             */
            override val collectionEid = "$networkEid$keyword"
        }

        data class Group(
            override val networkEid: String,
            val groupEid: String,
            val keyword: String?,
            override val offset: Int = 0,
            override val pageSize: Int = DEFAULT_PAGE_SIZE
        ) : Params() {
            /**
             * Keyed by group and keyword only, without the network id.
             */
            override val collectionEid = "$groupEid$keyword"
        }

        data class Likers(
            override val networkEid: String,
            val parentEid: String,
            override val offset: Int = 0,
            override val pageSize: Int = DEFAULT_PAGE_SIZE
        ) : Params() {
            override val collectionEid = parentEid
        }

        data class Audience(
            override val networkEid: String,
            val parentEid: String,
            val response: HasEventModel.EventResponse,
            override val offset: Int = 0,
            override val pageSize: Int = DEFAULT_PAGE_SIZE
        ) : Params() {
            /**
             * Appends the response's string form, so each response value of one message gets its
             * own key.
             */
            override val collectionEid = "$parentEid$response"
        }

        data class Readers(
            override val networkEid: String,
            val parentEid: String,
            val isRead: Boolean,
            override val offset: Int = 0,
            override val pageSize: Int = DEFAULT_PAGE_SIZE
        ) : Params() {
            /**
             * Read and unread lists of one message stay apart, e.g. m1true and m1false.
             */
            override val collectionEid = "$parentEid$isRead"
        }

        data class ChatParticipants(
            override val networkEid: String,
            val chatEid: String,
            override val offset: Int = 0,
            override val pageSize: Int = DEFAULT_PAGE_SIZE
        ) : Params() {
            override val collectionEid = chatEid
        }

        data class MultipleUsers(
            override val networkEid: String,
            val eids: Collection<String>
        ) : Params() {
            override val collectionEid: String = eids.joinToString(",")
            /**
             * Fixed because the request has no paging: the whole set counts as one page starting
             * at zero.
             */
            override val offset = 0
            override val pageSize = Int.MAX_VALUE
        }

        data class TaskAuthors(
            override val networkEid: String,
            val keyword: String?,
            val excludeRecipient: String?,
            val assignee: String?,
            override val offset: Int = 0,
            val embed: String = "authors",
            override val pageSize: Int = DEFAULT_PAGE_SIZE
        ) : Params() {
            /**
             * Same key shape as Network, so the exclude and assignee values do not change the key.
             */
            override val collectionEid = "$networkEid$keyword"
        }
    }

    companion object {
        /**
         * Page size for every paged subtype unless a caller passes another.
         */
        const val DEFAULT_PAGE_SIZE = 20
    }
}
