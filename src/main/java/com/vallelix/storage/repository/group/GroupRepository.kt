package com.vallelix.storage.repository.group

import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.api.response.GroupsCollectionResponse
import com.vallelix.module.data.model.api.response.NetworkAggregateResponse
import com.vallelix.module.data.model.api.response.RecipientGroupResponse
import com.vallelix.module.data.model.domain.GroupsCollectionType

/**
 * Groups of a network through the callback API of the web service. Results and errors arrive only
 * through the listeners.
 */
interface GroupRepository {

    fun interface GroupListener {
        fun onSuccess(group: GroupResponse)
    }

    fun interface GroupsListener {
        fun onSuccess(groups: List<GroupResponse>, meta: GroupsCollectionResponse.Meta?)
    }

    fun interface RecipientGroupsListener {
        fun onSuccess(groups: List<RecipientGroupResponse>)
    }

    fun interface GroupsAggregateListener {
        fun onSuccess(groupsAggregate: NetworkAggregateResponse)
    }

    fun interface ErrorListener {
        fun onError(throwable: Throwable)
    }

    fun getGroup(networkEid: String, groupEid: String, onSuccess: GroupListener, onError: ErrorListener)

    /**
     * One page of the collection that groupsType selects; parentEid narrows it to the children of a
     * group, scope is used by MY_LOCAL_DEPARTMENTS only.
     */
    fun getGroups(
        networkEid: String,
        groupsType: GroupsCollectionType,
        parentEid: String?,
        scope: String?,
        count: Int,
        offset: Int,
        onSuccess: GroupsListener,
        onError: ErrorListener,
    )

    fun getGroupsForRecipients(
        networkEid: String,
        groupsType: GroupsCollectionType,
        parentEid: String?,
        count: Int,
        offset: Int,
        onSuccess: RecipientGroupsListener,
        onError: ErrorListener,
    )

    /** The user's groups of the network; they replace the stored ones. */
    fun getGroupsAggregate(networkEid: String, onSuccess: GroupsAggregateListener, onError: ErrorListener)

    fun joinGroup(networkEid: String, group: GroupResponse, onSuccess: GroupListener, onError: ErrorListener)

    fun leaveGroup(networkEid: String, group: GroupResponse, onSuccess: GroupListener, onError: ErrorListener)
}
