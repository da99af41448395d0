/*
 * Implements the user endpoints by queueing asynchronous Retrofit calls and mapping each answer to
 * one listener call. Three shared callback factories do the mapping: usersCallback for paged user
 * lists, bodyCallback for single typed bodies, and voidCallback for calls with no body. The active
 * user is read from IDBHandler. getUser writes a fetched user back only when its eid matches the
 * stored active user, and updateUserInfo and resetAvatar chain into getUser so their listener gets
 * the refreshed user. setDndOfActiveUserInStorage changes the stored active user directly, without
 * any request.
 */
package com.vallelix.storage.repository.user;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.request.DndRequest;
import com.vallelix.module.data.model.api.request.UserProfileRequest;
import com.vallelix.module.data.model.api.response.DndResponse;
import com.vallelix.module.data.model.api.response.FeedbackResponse;
import com.vallelix.module.data.model.api.response.PresenceResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.api.response.UsersCollectionResponse;
import com.vallelix.module.data.model.domain.ReactableModel;
import com.vallelix.storage.IDBHandler;
import com.vallelix.usecase.model.TimeZoneRequestBody;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bridges the user endpoints of the web service to the listeners. The active user comes from the
 * local database; a fetched or changed active user is written back to it.
 */
public class UserRepositoryImpl implements UserRepository {

    private final VallelixService service;
    /**
     * The local store of the active profile user: getCurrentUser and getCurrentUserId read it, and
     * storeIfActiveUser and setDndOfActiveUserInStorage rewrite it.
     */
    private final IDBHandler dbHandler;

    public UserRepositoryImpl(VallelixService service, IDBHandler dbHandler) {
        this.service = service;
        this.dbHandler = dbHandler;
    }

    @Override
    public String getCurrentUserId() {
        // Returns null when no active profile user is stored, so callers must handle a null id as
        // well as a null user.
        UserResponse user = dbHandler.getActiveProfileUser();
        return user != null ? user.getEid() : null;
    }

    @Override
    public UserResponse getCurrentUser() {
        return dbHandler.getActiveProfileUser();
    }

    @Override
    public void getGroupMembers(String networkEid, String groupEid, String alphabet, int offset, int limit,
                                UserCollectionListener userCollectionListener, ErrorListener errorListener) {
        // This and the other paged list calls share usersCallback, so they all fail the same way
        // on an empty body and hand back the page together with the total.
        service.getGroupMembers(networkEid, groupEid, alphabet, offset, limit)
                .enqueue(usersCallback(userCollectionListener, errorListener));
    }

    @Override
    public void getMessageAudience(String networkEid, String messageEid, String rsvpStatus, int offset, int limit,
                                   UserCollectionListener userCollectionListener, ErrorListener errorListener) {
        service.getMessageAudience(networkEid, messageEid, rsvpStatus, offset, limit)
                .enqueue(usersCallback(userCollectionListener, errorListener));
    }

    /**
     * Each type is one filter on the addressees, e.g. HAVE_NOT_READ sends read=false.
     */
    @Override
    public void getAddressees(String networkEid, String messageEid, AddresseesType type, int offset, int limit,
                              UserCollectionListener userCollectionListener, ErrorListener errorListener) {
        // A fresh map is built per call and sent as the filter. Each of the six handled types adds
        // one key, and a type not listed in the switch leaves the map empty.
        Map<String, String> filter = new HashMap<>();
        switch (type) {
            case HAVE_READ:
            case HAVE_NOT_READ:
                // The paired cases share one line by comparing against the positive type. For
                // example, HAVE_READ yields read=true and HAVE_NOT_READ yields read=false.
                filter.put("read", String.valueOf(type == AddresseesType.HAVE_READ));
                break;
            case HAVE_ACKNOWLEDGED:
            case HAVE_NOT_ACKNOWLEDGED:
                filter.put("acknowledged", String.valueOf(type == AddresseesType.HAVE_ACKNOWLEDGED));
                break;
            case HAVE_COMPLETED:
            case HAVE_NOT_COMPLETED:
                // For example, HAVE_COMPLETED yields completed=true and HAVE_NOT_COMPLETED yields
                // completed=false; String.valueOf stores the boolean as the text "true" or
                // "false".
                filter.put("completed", String.valueOf(type == AddresseesType.HAVE_COMPLETED));
                break;
        }
        service.getAddressees(networkEid, messageEid, filter, offset, limit)
                .enqueue(usersCallback(userCollectionListener, errorListener));
    }

    @Override
    public void getAssignees(String networkEid, String messageEid, String groupEid, boolean completed, int offset, int limit,
                             String query, UserCollectionListener userCollectionListener, ErrorListener errorListener) {
        // The service takes query before offset and limit, unlike this method, which takes it
        // after them; keep the order when editing.
        service.getAssignees(networkEid, messageEid, groupEid, completed, query, offset, limit)
                .enqueue(usersCallback(userCollectionListener, errorListener));
    }

    @Override
    public void getBirthdays(String networkEid, int offset, int limit, UserCollectionListener userCollectionListener,
                             ErrorListener errorListener) {
        service.getBirthdays(networkEid, offset, limit).enqueue(usersCallback(userCollectionListener, errorListener));
    }

    @Override
    public void getNetworkUsers(String networkEid, String alphabet, int offset, int limit,
                                UserCollectionListener userCollectionListener, ErrorListener errorListener) {
        service.getNetworkUsers(networkEid, alphabet, offset, limit)
                .enqueue(usersCallback(userCollectionListener, errorListener));
    }

    @Override
    public void getNetworkUsers(String networkEid, int offset, int limit, UserCollectionListener userCollectionListener,
                                ErrorListener errorListener) {
        // Delegates with a null alphabet, so both overloads share one request and one callback.
        getNetworkUsers(networkEid, null, offset, limit, userCollectionListener, errorListener);
    }

    @Override
    public void getUser(String networkEid, String userEid, String timezone, UserListener userListener,
                        ErrorListener errorListener) {
        // The timezone is forwarded as given. updateUserInfo passes null here, while resetAvatar
        // forwards its own timezone.
        service.getUser(networkEid, userEid, timezone).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                UserResponse user = response.body();
                // An error status also lands here, because Retrofit leaves body() null for non-2xx
                // answers.
                if (user == null) {
                    errorListener.onFailure(new Throwable("response body empty"));
                    return;
                }
                // The user is stored before the listener runs, so code started from onSuccess
                // already sees it through getCurrentUser when it is the active user.
                storeIfActiveUser(user);
                userListener.onSuccess(user);
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void getUsers(String networkEid, String groupEid, String query, int offset, int limit,
                         UserCollectionListener userCollectionListener, ErrorListener errorListener) {
        service.getUsers(networkEid, groupEid, query, offset, limit)
                .enqueue(usersCallback(userCollectionListener, errorListener));
    }

    @Override
    public void getPresenceStatus(String networkEid, String userEid, SuccessListener<PresenceResponse> successListener,
                                  ErrorListener errorListener) {
        // Through bodyCallback, an error status reaches errorListener with its code, while a 2xx
        // answer with an empty body reaches onSuccess as null.
        service.getPresenceStatus(networkEid, userEid).enqueue(bodyCallback(successListener, errorListener));
    }

    @Override
    public void getDndStatus(String networkEid, String userEid, SuccessListener<DndResponse> successListener,
                             ErrorListener errorListener) {
        service.getDndStatus(networkEid, userEid).enqueue(bodyCallback(successListener, errorListener));
    }

    @Override
    public void setDndStatus(String networkEid, String userEid, DndRequest dndRequest,
                             SuccessListener<DndResponse> successListener, ErrorListener errorListener) {
        // The returned status is only passed to the listener. Keeping it with the stored user
        // takes a separate call to setDndOfActiveUserInStorage.
        service.setDndStatus(networkEid, userEid, dndRequest).enqueue(bodyCallback(successListener, errorListener));
    }

    /**
     * The status is kept with the stored active user (the user of the network in use).
     */
    @Override
    public void setDndOfActiveUserInStorage(DndResponse dnd, String networkEid) {
        // Nothing is stored when no active profile user exists. Otherwise withDnd builds a
        // data-class copy carrying the new status, and that copy replaces the stored user, whose
        // other fields stay as they were.
        UserResponse user = dbHandler.getActiveProfileUser();
        if (user != null) {
            dbHandler.replaceUser(UserDndKt.withDnd(user, dnd), true);
        }
    }

    /**
     * The service answers the update with feedback only, so the user is fetched again and handed
     * to the listener as it is stored now.
     */
    @Override
    public void updateUserInfo(final String userEid, UserProfileRequest userProfileRequest, final String networkEid,
                               final UserListener userListener, final ErrorListener errorListener) {
        service.updateUserProfile(networkEid, userEid, userProfileRequest).enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                // Only the status is checked, and the FeedbackResponse body is not read.
                if (!response.isSuccessful()) {
                    errorListener.onFailure(new Throwable("request failed with status " + response.code()));
                    return;
                }
                // A null timezone is passed. Because getUser stores the result when it is the
                // active user, editing one's own profile also refreshes the local copy.
                getUser(networkEid, userEid, null, userListener, errorListener);
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void resetAvatar(final String networkEid, final String userEid, final String timezone,
                            final UserListener userListener, final ErrorListener errorListener) {
        service.resetAvatar(networkEid, userEid).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The refetch uses the caller's timezone and, through getUser, replaces the stored
                // active user when that is the user whose avatar was reset.
                getUser(networkEid, userEid, timezone, userListener, errorListener);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void forgotPassword(String email, PasswordRequestListener passwordRequestListener, ErrorListener errorListener) {
        // The method reference adapts PasswordRequestListener to the Runnable that voidCallback
        // expects. Success carries no data, and an error status goes to errorListener with its
        // code.
        service.forgotPassword(email).enqueue(voidCallback(passwordRequestListener::onSuccess, errorListener));
    }

    /**
     * The service mails the user a link to set a new password.
     */
    @Override
    public void changePassword(String currentUserEid, PasswordRequestListener passwordRequestListener, ErrorListener errorListener) {
        service.changePassword(currentUserEid).enqueue(voidCallback(passwordRequestListener::onSuccess, errorListener));
    }

    @Override
    public void getLikers(String networkEid, String messageEid, int offset, int limit,
                          UserCollectionListener userCollectionListener, ErrorListener errorListener) {
        service.getMessageLikers(networkEid, messageEid, offset, limit)
                .enqueue(usersCallback(userCollectionListener, errorListener));
    }

    /**
     * A null reaction type returns the reactors of every type.
     */
    @Override
    public void getReactors(String networkEid, String messageEid, ReactableModel.ReactionType reactionType, int offset,
                            int limit, UserCollectionListener userCollectionListener, ErrorListener errorListener) {
        // The enum constant name is lowercased, so a constant named ABC goes out as "abc".
        // Locale.US keeps the result independent of the device locale, whose casing rules could
        // otherwise change letters such as I.
        String reaction = reactionType != null ? reactionType.name().toLowerCase(Locale.US) : null;
        service.getMessageReactors(networkEid, messageEid, reaction, offset, limit)
                .enqueue(usersCallback(userCollectionListener, errorListener));
    }

    @Override
    public void setTimezone(String currentUserEid, String currentNetworkEid, TimeZoneRequestBody timeZoneRequestBody,
                            TimezoneListener timezoneListener, ErrorListener errorListener) {
        // The service takes the network before the user, the reverse of this method's parameter
        // order.
        service.setTimezone(currentNetworkEid, currentUserEid, timeZoneRequestBody)
                .enqueue(voidCallback(timezoneListener::onSuccess, errorListener));
    }

    /**
     * Only the active profile user is written back. Fetching any other user leaves storage
     * unchanged, and with no active user nothing is stored.
     */
    private void storeIfActiveUser(UserResponse user) {
        UserResponse activeUser = dbHandler.getActiveProfileUser();
        if (activeUser != null && activeUser.getEid().equals(user.getEid())) {
            dbHandler.replaceUser(user, true);
        }
    }

    /**
     * Hands the page and the total number of users to the listener.
     */
    private static Callback<UsersCollectionResponse> usersCallback(final UserCollectionListener listener,
                                                                   final ErrorListener errorListener) {
        // The listener gets the page and the total from pagination. For example, offset 0 and
        // limit 20 on a list of 135 users gives 20 users and a total of 135.
        return new Callback<UsersCollectionResponse>() {
            @Override
            public void onResponse(Call<UsersCollectionResponse> call, Response<UsersCollectionResponse> response) {
                UsersCollectionResponse users = response.body();
                // A null body, which includes any non-2xx answer, is reported as "response body
                // empty" instead of the status code.
                if (users == null) {
                    errorListener.onFailure(new Throwable("response body empty"));
                    return;
                }
                listener.onSuccess(users.getUsers(), users.getPagination().getTotal());
            }

            @Override
            public void onFailure(Call<UsersCollectionResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        };
    }

    /**
     * Unlike usersCallback, success is decided by the status code rather than the body, so a 2xx
     * answer with no body passes null to the listener.
     */
    private static <T> Callback<T> bodyCallback(final SuccessListener<T> listener, final ErrorListener errorListener) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (!response.isSuccessful()) {
                    errorListener.onFailure(new Throwable("request failed with status " + response.code()));
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                errorListener.onFailure(t);
            }
        };
    }

    /**
     * For calls with no body, only the status matters: any 2xx status, 204 included, runs the
     * listener, and anything else reports the code.
     */
    private static Callback<Void> voidCallback(final Runnable listener, final ErrorListener errorListener) {
        return new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    errorListener.onFailure(new Throwable("request failed with status " + response.code()));
                    return;
                }
                listener.run();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                errorListener.onFailure(t);
            }
        };
    }
}
