package com.vallelix.storage.repository.user;

import com.vallelix.module.data.model.api.request.DndRequest;
import com.vallelix.module.data.model.api.request.UserProfileRequest;
import com.vallelix.module.data.model.api.response.DndResponse;
import com.vallelix.module.data.model.api.response.PresenceResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.domain.ReactableModel;
import com.vallelix.usecase.model.TimeZoneRequestBody;

import java.util.List;

/**
 * Data access for users within a network. Remote calls report through listener callbacks, and the
 * first two methods return locally known values.
 */
public interface UserRepository {
    String getCurrentUserId();

    UserResponse getCurrentUser();

    /**
     * Filters for getAddressees. The values come in pairs of a state and its negation: read,
     * acknowledged and completed.
     */
    enum AddresseesType {
        HAVE_READ,
        HAVE_NOT_READ,
        HAVE_ACKNOWLEDGED,
        HAVE_NOT_ACKNOWLEDGED,
        HAVE_COMPLETED,
        HAVE_NOT_COMPLETED
    }

    /**
     * Paged calls take offset and limit. UserCollectionListener reports the page plus a pageCount
     * for paging further.
     */
    void getGroupMembers(String networkEid, String groupEid, String alphabet, int offset, int limit, UserCollectionListener userCollectionListener, ErrorListener errorListener);

    void getMessageAudience(String networkEid, String messageEid, String rsvpStatus, int offset, int limit, UserCollectionListener userCollectionListener, ErrorListener errorListener);

    void getAddressees(String networkEid, String messageEid, AddresseesType type, int offset, int limit, UserCollectionListener userCollectionListener, ErrorListener errorListener);

    /**
     * Assignees of a task, optionally within one group; completed picks those who have (or have
     * not) completed it, query filters by name.
     */
    void getAssignees(String networkEid, String messageEid, String groupEid, boolean completed, int offset, int limit, String query, UserCollectionListener userCollectionListener, ErrorListener errorListener);

    void getBirthdays(String networkEid, int offset, int limit, UserCollectionListener userCollectionListener, ErrorListener errorListener);

    void getNetworkUsers(String networkEid, String alphabet, int offset, int limit, UserCollectionListener userCollectionListener, ErrorListener errorListener);

    /**
     * Overload of getNetworkUsers without the alphabet filter.
     */
    void getNetworkUsers(String networkEid, int offset, int limit, UserCollectionListener userCollectionListener, ErrorListener errorListener);

    void getUser(String networkEid, String userEid, String timezone, UserListener userListener, ErrorListener errorListener);

    /**
     * Users of the network, optionally members of one group, filtered by the query.
     */
    void getUsers(String networkEid, String groupEid, String query, int offset, int limit, UserCollectionListener userCollectionListener, ErrorListener errorListener);

    void getPresenceStatus(String networkEid, String userEid, SuccessListener<PresenceResponse> successListener, ErrorListener errorListener);

    /**
     * Gets the DND status of the user represented by the user eid
     *
     * @param networkEid       - network eid
     * @param userEid          - user eid
     * @param successListener  - success listener
     * @param errorListener    - error listener
     */
    void getDndStatus(String networkEid, String userEid, SuccessListener<DndResponse> successListener, ErrorListener errorListener);

    /**
     * Sets the DND status of the user represented by the user eid
     *
     * @param networkEid       - network eid
     * @param userEid          - user eid
     * @param dndRequest       - dnd request body
     * @param successListener  - success listener
     * @param errorListener    - error listener
     */
    void setDndStatus(String networkEid, String userEid, DndRequest dndRequest, SuccessListener<DndResponse> successListener, ErrorListener errorListener);

    /**
     * Set the DND status of the active user in storage.
     *
     * @param dnd       - DND
     * @param networkEid- network eid
     */
    void setDndOfActiveUserInStorage(DndResponse dnd, String networkEid);

    void updateUserInfo(String userEid, UserProfileRequest userProfileRequest, String networkEid, UserListener userListener, ErrorListener errorListener);

    void resetAvatar(String networkEid, String userEid, String timezone, UserListener userListener, ErrorListener errorListener);

    void forgotPassword(String email, PasswordRequestListener passwordRequestListener, ErrorListener errorListener);

    void changePassword(String currentUserEid, PasswordRequestListener passwordRequestListener, ErrorListener errorListener);

    void getLikers(String networkEid, String messageEid, int offset, int limit, UserCollectionListener userCollectionListener, ErrorListener errorListener);

    void getReactors(String networkEid, String messageEid, ReactableModel.ReactionType reactionType, int offset, int limit, UserCollectionListener userCollectionListener, ErrorListener errorListener);

    void setTimezone(String currentUserEid, String currentNetworkEid, TimeZoneRequestBody timeZoneRequestBody, TimezoneListener timezoneListener, ErrorListener errorListener);

    /**
     * Receives one page of users and the pageCount used for further paging.
     */
    interface UserCollectionListener {
        void onSuccess(List<UserResponse> users, int pageCount);
    }

    interface UserListener {
        void onSuccess(UserResponse userResponse);
    }

    interface PasswordRequestListener {
        void onSuccess();
    }

    interface TimezoneListener {
        void onSuccess();
    }

    /**
     * Shared failure callback for all methods here, and it receives the raw Throwable.
     */
    interface ErrorListener {
        void onFailure(Throwable throwable);
    }

    /**
     * Generic success callback, used by the presence and DND calls.
     */
    interface SuccessListener<T> {
        void onSuccess(T response);
    }
}
