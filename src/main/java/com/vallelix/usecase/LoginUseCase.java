/*
 * Logs in with email and password through the auth repository.
 */
package com.vallelix.usecase;

import com.vallelix.controller.push.PushRegistrar;
import com.vallelix.storage.repository.auth.AuthRepository;

import javax.inject.Inject;

public class LoginUseCase {

    public interface Listener {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    private final AuthRepository repository;
    private final PushRegistrar pushRegistrar;

    @Inject
    public LoginUseCase(AuthRepository repository, PushRegistrar pushRegistrar) {
        this.repository = repository;
        this.pushRegistrar = pushRegistrar;
    }

    public void login(String email, String password, Listener listener) {
        // After a successful login, the push registrar is notified before the listener. If
        // onLoggedIn throws, onSuccess is not reached.
        repository.login(email, password, () -> {
            pushRegistrar.onLoggedIn();
            listener.onSuccess();
        }, listener::onFailure);
    }
}
