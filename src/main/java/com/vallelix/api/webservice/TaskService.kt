/*
 * Declares the Retrofit endpoints for a network's tasks. They cover paged and filtered listing,
 * reading one task, its authors or its group recipients, switching completion state, editing,
 * deleting, restoring and creating. Every method is a suspend function whose path starts from the
 * network EID. Calls typed with a body class throw on a non-2xx status. markCompleted,
 * markOngoing, updateTask, undoDeleteTask and deleteTask return Response<Unit>, so callers read
 * the status themselves.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.ComposeTaskRequest
import com.vallelix.module.data.model.api.request.UpdateTaskRequest
import com.vallelix.module.data.model.api.response.AuthorsCollectionResponse
import com.vallelix.module.data.model.api.response.ComposeTaskResponse
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse
import com.vallelix.module.data.model.api.response.TaskGroupRecipientsCollectionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface TaskService {

    @GET("/networks/{network_eid}/tasks/?sort[recipient]=asc")
    suspend fun getMultipleGroupRecipients(
        @Path("network_eid") networkEid: String,
        @Query("parent") taskEid: String,
        @Query("limit") pagesize: Int,
        @Query("offset[messages]") offset: Int,
        @Query("embed") embed: String,
        @Query("properties[messages]") fields: String,
        @Query("properties[messages.completedBy]") completedByFields: String,
        @Query("completed") completed: Boolean,
        @Query("qRecipientName") query: String?
    ): TaskGroupRecipientsCollectionResponse

    @GET("networks/{network_eid}/tasks/")
    suspend fun getMyTasks(
        @Path("network_eid") networkEid: String,
        @Query("author") author: String?,
        @Query("authors") authors: String?,
        @Query("assignee") assignee: String?,
        @Query("embed") embed: String?,
        @Query("properties[messages.author]") propertiesMessagesAuthor: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("completed") completed: Boolean?,
        @Query("tags") tags: String? = null,
        @Query("due_date_from") dueDateFrom: String?,
        @Query("due_date_to") dueDateTo: String?,
        @Query("recipients") recipients: String?,
        @Query("offset[messages.recipients]") offsetMessagesRecipients: Int? = 0,
        @Query("offset[messages.tags]") offsetMessagesTags: Int? = 0,
        @Query("limit[messages.recipients]") limitMessagesRecipients: Int? = 2,
        @QueryMap queryMap: Map<String, String>
    ): MessagesCollectionResponse

    /**
     * Same query shape as getMyTasks except that exclude_recipient takes the place of assignee;
     * the same null-omission and default rules apply.
     */
    @GET("networks/{network_eid}/tasks/")
    suspend fun getOtherTasks(
        @Path("network_eid") networkEid: String,
        @Query("author") author: String?,
        @Query("authors") authors: String?,
        @Query("exclude_recipient") excludeRecipient: String?,
        @Query("embed") embed: String?,
        @Query("properties[messages.author]") propertiesMessagesAuthor: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("completed") completed: Boolean?,
        @Query("tags") tags: String? = null,
        @Query("due_date_from") dueDateFrom: String?,
        @Query("due_date_to") dueDateTo: String?,
        @Query("recipients") recipients: String?,
        @Query("offset[messages.recipients]") offsetMessagesRecipients: Int? = 0,
        @Query("offset[messages.tags]") offsetMessagesTags: Int? = 0,
        @Query("limit[messages.recipients]") limitMessagesRecipients: Int? = 2,
        @QueryMap queryMap: Map<String, String>
    ): MessagesCollectionResponse

    /**
     * The argument named expand is sent as embed, and limit and orderBy go out as
     * limit[recipients] and order[recipients].
     */
    @GET("networks/{network_eid}/tasks/{task_eid}/")
    suspend fun getTask(
        @Path("network_eid") networkEid: String,
        @Path("task_eid") taskEid: String,
        @Query("embed") expand: String,
        @Query("limit[recipients]") limit: Int,
        @Query("order[recipients]") orderBy: String
    ): MessageResponse

    /**
     * The embed of authors is fixed in the template. The value named excludeTaskAuthorEid is sent
     * as exclude_recipient and excludeTaskAssigneeEid as assignee. Either of them, or keyword, is
     * omitted when null.
     */
    @GET("networks/{networkEid}/tasks/authors/?embed=authors")
    suspend fun getTaskAuthors(
        @Path("networkEid") networkEid: String,
        @Query("exclude_recipient") excludeTaskAuthorEid: String?,
        @Query("assignee") excludeTaskAssigneeEid: String?,
        @Query("q_author_name") keyword: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): AuthorsCollectionResponse

    /**
     * No request body is sent. markOngoing below uses the same path shape with ongoing as the last
     * segment.
     */
    @POST("networks/{network_eid}/tasks/{task_eid}/completed")
    suspend fun markCompleted(
        @Path("network_eid") networkEid: String,
        @Path("task_eid") taskEid: String
    ): Response<Unit>

    @POST("networks/{network_eid}/tasks/{task_eid}/ongoing")
    suspend fun markOngoing(
        @Path("network_eid") networkEid: String,
        @Path("task_eid") taskEid: String
    ): Response<Unit>

    /**
     * The request object becomes the body through the configured converter. Success is judged only
     * from the returned status, since the body is discarded as Unit.
     */
    @PUT("networks/{network_eid}/tasks/{task_eid}/")
    suspend fun updateTask(
        @Path("network_eid") networkEid: String,
        @Path("task_eid") taskEid: String,
        @Body request: UpdateTaskRequest
    ): Response<Unit>

    @PUT("networks/{network_eid}/tasks/{task_eid}/restore/")
    suspend fun undoDeleteTask(
        @Path("network_eid") networkEid: String,
        @Path("task_eid") taskEid: String
    ): Response<Unit>

    @DELETE("networks/{network_eid}/tasks/{task_eid}/")
    suspend fun deleteTask(
        @Path("network_eid") networkEid: String,
        @Path("task_eid") taskEid: String
    ): Response<Unit>

    @POST("networks/{network_eid}/tasks/")
    suspend fun createTask(
        @Path("network_eid") networkEid: String,
        @Body request: ComposeTaskRequest
    ): ComposeTaskResponse
}
