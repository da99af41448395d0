/*
 * Routes a request for one kind of user list to the matching UserRepository call and turns the
 * repository's two callbacks into a single Listener. getUsers checks that the needed ids are
 * present, then a when on UsersCollectionType picks a private wrapper. Some wrappers first convert
 * the type: into a reaction type, an addressee filter, a completion flag or a lowercased RSVP
 * status. Each wrapper forwards offset and limit unchanged and hands the users and total, or the
 * error, straight to the listener. The class keeps no state besides the repository, so calls are
 * independent of each other.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.MessageResponse.RsvpStatus
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType
import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.storage.repository.user.UserRepository.AddresseesType
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.AUDIENCE
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.BIRTHDAYS
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.BUSINESS_UNIT
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.GROUP_MEMBERS
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.GROUP_NON_MEMBERS
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.LIKERS
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.NETWORK
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.NEWS_ACKNOWLEDGERS
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.NEWS_NON_ACKNOWLEDGERS
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.NEWS_NON_READERS
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.NEWS_READERS
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.REACTORS_ALL
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.REACTORS_CELEBRATE
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.REACTORS_LAUGH
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.REACTORS_LIKE
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.REACTORS_LOVE
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.REACTORS_SAD
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.REACTORS_SURPRISED
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.TASK_COMPLETED
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.TASK_NOT_COMPLETED
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.USERS

import java.util.Locale
import javax.inject.Inject

@Deprecated("")
class GetUsersUseCase @Inject constructor(private val userRepository: UserRepository) {

    /**
     * Reads the repository's currentUser directly and returns it synchronously, without going
     * through a Listener.
     */
    fun getCurrentUser(): UserResponse =
        userRepository.currentUser

    /**
     * Argument checks run before any repository call and throw IllegalArgumentException to the
     * caller, so the listener is not invoked for them. Only LIKERS and AUDIENCE require parentEid,
     * and only the two group types require groupEid; every other type is dispatched even when
     * these ids are null.
     */
    @Suppress("ComplexMethod")
    fun getUsers(
        networkEid: String?,
        groupEid: String?,
        parentEid: String?,
        status: RsvpStatus?,
        query: String?,
        collectionType: UsersCollectionType,
        offset: Int,
        limit: Int,
        listener: Listener
    ) {
        val needsParentEid = collectionType in listOf(LIKERS, AUDIENCE)
        val needsGroupEid = collectionType in listOf(GROUP_MEMBERS, GROUP_NON_MEMBERS)

        // Example: AUDIENCE with a null parentEid throws here, while NEWS_READERS with a null
        // parentEid passes through to getAddressees.
        if (parentEid == null && needsParentEid)
            throw IllegalArgumentException("Trying to get likers/audience without a parentEid")

        if (groupEid == null && needsGroupEid)
            throw IllegalArgumentException("Trying to get group members without a groupEid")

        // The when has no else branch and lists every constant, so a new UsersCollectionType
        // constant needs its own branch here.
        when (collectionType) {
            GROUP_MEMBERS -> getGroupMembers(networkEid, groupEid, query, offset, limit, listener)
            // These three types reach the same repository call with identical arguments, because
            // collectionType itself is not forwarded; groupEid may be null here for BUSINESS_UNIT
            // and USERS.
            BUSINESS_UNIT, GROUP_NON_MEMBERS, USERS -> getUsers(networkEid, groupEid, query, offset, limit, listener)
            LIKERS -> getLikers(networkEid, parentEid, offset, limit, listener)
            // All reactor types share one wrapper, which maps the constant to a ReactionType
            // filter.
            REACTORS_ALL, REACTORS_LIKE, REACTORS_LOVE, REACTORS_CELEBRATE, REACTORS_LAUGH, REACTORS_SURPRISED, REACTORS_SAD ->
                getReactors(networkEid, parentEid, collectionType, offset, limit, listener)
            // The news types differ only in the AddresseesType handed to getAddressees.
            NEWS_READERS -> getAddressees(networkEid, parentEid, AddresseesType.HAVE_READ, offset, limit, listener)
            NEWS_NON_READERS -> getAddressees(networkEid, parentEid, AddresseesType.HAVE_NOT_READ, offset, limit, listener)
            NEWS_ACKNOWLEDGERS -> getAddressees(networkEid, parentEid, AddresseesType.HAVE_ACKNOWLEDGED, offset, limit, listener)
            NEWS_NON_ACKNOWLEDGERS -> getAddressees(networkEid, parentEid, AddresseesType.HAVE_NOT_ACKNOWLEDGED, offset, limit, listener)
            // The task types also pass groupEid and query, which the news branches drop.
            TASK_COMPLETED -> getAssignees(networkEid, parentEid, groupEid, AddresseesType.HAVE_COMPLETED, offset, limit, query, listener)
            TASK_NOT_COMPLETED -> getAssignees(networkEid, parentEid, groupEid, AddresseesType.HAVE_NOT_COMPLETED, offset, limit, query, listener)
            // status is read only by this branch; every other type ignores it.
            AUDIENCE -> getAudience(networkEid, parentEid, status, offset, limit, listener)
            NETWORK -> getNetworkUsers(networkEid, query, offset, limit, listener)
            BIRTHDAYS -> getBirthdays(networkEid, offset, limit, listener)
        }
    }

    /**
     * Each private wrapper below has the same shape: the success lambda asserts users with !! and
     * forwards users and total, and the error lambda asserts the throwable with !!. A null from
     * the repository therefore throws NullPointerException inside the callback instead of reaching
     * the listener.
     */
    private fun getNetworkUsers(
        networkEid: String?,
        query: String?,
        offset: Int,
        limit: Int,
        listener: Listener
    ) {
        userRepository.getNetworkUsers(
            networkEid,
            query,
            offset,
            limit,
            { users, total ->
                listener.onSuccess(users!!, total)
            },
            { throwable ->
                listener.onError(throwable!!)
            }
        )
    }

    private fun getGroupMembers(
        networkEid: String?,
        groupEid: String?,
        query: String?,
        offset: Int,
        limit: Int,
        listener: Listener
    ) {
        userRepository.getGroupMembers(
            networkEid,
            groupEid,
            query,
            offset,
            limit,
            { users, total ->
                listener.onSuccess(users!!, total)
            },
            { throwable ->
                listener.onError(throwable!!)
            }
        )
    }

    /**
     * This is a private overload of the public getUsers, told apart only by its parameter list.
     */
    private fun getUsers(
        networkEid: String?,
        groupEid: String?,
        query: String?,
        offset: Int,
        limit: Int,
        listener: Listener
    ) {
        userRepository.getUsers(
            networkEid,
            groupEid,
            query,
            offset,
            limit,
            { users, total ->
                listener.onSuccess(users!!, total)
            },
            { throwable ->
                listener.onError(throwable!!)
            }
        )
    }

    private fun getLikers(
        networkEid: String?,
        parentEid: String?,
        offset: Int,
        limit: Int,
        listener: Listener
    ) {
        userRepository.getLikers(
            networkEid,
            parentEid,
            offset,
            limit,
            { users, total ->
                listener.onSuccess(users!!, total)
            },
            { throwable ->
                listener.onError(throwable!!)
            }
        )
    }

    /**
     * REACTORS_ALL, and any other non-reactor type through else, yield null, so no specific
     * ReactionType is passed. For example, REACTORS_SAD passes ReactionType.SAD.
     */
    private fun getReactors(
        networkEid: String?,
        parentEid: String?,
        type: UsersCollectionType,
        offset: Int,
        limit: Int,
        listener: Listener
    ) {
        val reactionType = when (type) {
            REACTORS_LIKE -> ReactionType.LIKE
            REACTORS_LOVE -> ReactionType.LOVE
            REACTORS_CELEBRATE -> ReactionType.CELEBRATE
            REACTORS_LAUGH -> ReactionType.LAUGH
            REACTORS_SURPRISED -> ReactionType.SURPRISED
            REACTORS_SAD -> ReactionType.SAD
            REACTORS_ALL -> null
            else -> null
        }

        userRepository.getReactors(
            networkEid,
            parentEid,
            reactionType,
            offset,
            limit,
            { users, total ->
                listener.onSuccess(users!!, total)
            },
            { throwable ->
                listener.onError(throwable!!)
            }
        )
    }

    private fun getAddressees(
        networkEid: String?,
        parentEid: String?,
        type: AddresseesType,
        offset: Int,
        limit: Int,
        listener: Listener
    ) {
        userRepository.getAddressees(
            networkEid,
            parentEid,
            type,
            offset,
            limit,
            { users, total ->
                listener.onSuccess(users!!, total)
            },
            { throwable ->
                listener.onError(throwable!!)
            }
        )
    }

    /**
     * The AddresseesType is reduced to a boolean: HAVE_COMPLETED gives true and any other value
     * gives false, so TASK_NOT_COMPLETED arrives as false.
     */
    private fun getAssignees(
        networkEid: String?,
        parentEid: String?,
        groupEid: String?,
        type: AddresseesType,
        offset: Int,
        limit: Int,
        query: String?,
        listener: Listener
    ) {
        userRepository.getAssignees(
            networkEid,
            parentEid,
            groupEid,
            type == AddresseesType.HAVE_COMPLETED,
            offset,
            limit,
            query,
            { users, total ->
                listener.onSuccess(users!!, total)
            },
            { throwable ->
                listener.onError(throwable!!)
            }
        )
    }

    private fun getAudience(
        networkEid: String?,
        parentEid: String?,
        status: RsvpStatus?,
        offset: Int,
        limit: Int,
        listener: Listener
    ) {
        val eventStatus = status?.toString()?.lowercase(Locale.US)

        userRepository.getMessageAudience(
            networkEid,
            parentEid,
            eventStatus,
            offset,
            limit,
            { users, total ->
                listener.onSuccess(users!!, total)
            },
            { throwable ->
                listener.onError(throwable!!)
            }
        )
    }

    /**
     * Birthdays take no parent, group or query; only networkEid and paging are forwarded.
     */
    private fun getBirthdays(
        networkEid: String?,
        offset: Int,
        limit: Int,
        listener: Listener
    ) {
        userRepository.getBirthdays(
            networkEid,
            offset,
            limit,
            { users, total ->
                listener.onSuccess(users!!, total)
            },
            { throwable ->
                listener.onError(throwable!!)
            }
        )
    }

    /**
     * Receives the repository's outcome: onSuccess gets the page of users with the repository's
     * total unchanged, and onError gets its throwable. Argument errors found in getUsers are
     * thrown instead of being sent here.
     */
    interface Listener {

        fun onSuccess(users: List<UserResponse>, total: Int)
        fun onError(throwable: Throwable)
    }

    /**
     * Each constant is routed by the when in getUsers. BUSINESS_UNIT, GROUP_NON_MEMBERS and USERS
     * share one route, as do the seven REACTORS_ values.
     */
    @Suppress("EnumNaming")
    enum class UsersCollectionType {
        GROUP_MEMBERS,
        GROUP_NON_MEMBERS,
        LIKERS,
        NEWS_READERS,
        NEWS_NON_READERS,
        NEWS_ACKNOWLEDGERS,
        NEWS_NON_ACKNOWLEDGERS,
        USERS,
        AUDIENCE,
        NETWORK,
        BUSINESS_UNIT,
        TASK_COMPLETED,
        TASK_NOT_COMPLETED,
        REACTORS_ALL,
        REACTORS_LIKE,
        REACTORS_LOVE,
        REACTORS_CELEBRATE,
        REACTORS_LAUGH,
        REACTORS_SURPRISED,
        REACTORS_SAD,
        BIRTHDAYS
    }
}
