/*
 * Fetches a user through a callback-based repository, passing the device's default time-zone id.
 * Each result is mirrored into a second, Rx-based repository, and the caller is told whether the
 * fetched user is the current user. observeUser wraps the same callback flow in a Single.
 * getActiveUser reads the current user directly without a fetch.
 */
package com.vallelix.usecase;

import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.domain.ModelMappersKt;
import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.util.DateTimeProvider;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Inject;

public class GetUserUseCase {

    private final UserRepository userRepository;
    /**
     * A separate UserRepository type from a different package, fully qualified because the simple
     * name clashes with the import.
     */
    private final com.vallelix.storage.repository.UserRepository userRepositoryRx;
    private final DateTimeProvider dateTimeProvider;

    @Inject
    public GetUserUseCase(UserRepository userRepository, com.vallelix.storage.repository.UserRepository userRepositoryRx, DateTimeProvider dateTimeProvider) {
        this.userRepository = userRepository;
        this.userRepositoryRx = userRepositoryRx;
        this.dateTimeProvider = dateTimeProvider;
    }

    public Single<UserResponse> observeUser(String networkEid, String userEid) {
        // Single.create runs the body per subscriber, so each subscription starts a new fetch.
        return Single.create(s -> {
            getUser(networkEid, userEid, new Listener() {
                @Override
                public void onSuccess(@NotNull UserResponse user, boolean self) {
                    s.onSuccess(user);
                }

                @Override
                public void onFailure(@NotNull Throwable throwable) {
                    // tryOnError drops the error if the subscriber has already disposed, instead
                    // of routing it to RxJava's global error handler.
                    s.tryOnError(throwable);
                }
            });
        });
    }

    public void getUser(String networkEid, String userEid, Listener listener) {
        // The zone id string comes from the default zone of the injected DateTimeProvider.
        String timezone = dateTimeProvider.getDefaultZoneId().getId();

        userRepository.getUser(networkEid, userEid, timezone, user -> {
            // keep the Rx user repository in sync
            userRepositoryRx.saveUser(ModelMappersKt.toModel(user));

            // The flag compares eids with the stored current user, so a current user must be
            // present when a fetch succeeds.
            final UserResponse currentUser = userRepository.getCurrentUser();
            listener.onSuccess(user, user.getEid().equals(currentUser.getEid()));
        }, listener::onFailure);
    }

    public UserResponse getActiveUser() {
        return userRepository.getCurrentUser();
    }

    public interface Listener {
        void onSuccess(@NotNull UserResponse user, boolean isActiveUser);
        void onFailure(@NotNull Throwable throwable);
    }
}
