package com.vallelix.backend;

import java.time.Instant;

/**
 * Forgotten passwords (API host, no session needed): the address of an account gets a reset link,
 * kept with the account ("resetRequested"); the stand-in sends no mail. An address that no account
 * has gets the same answer, so the reply doesn't tell which addresses exist.
 */
final class PasswordHandler implements Routes.Area {
    private final Store store;

    PasswordHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Routes routes) {
        routes.api("POST", "users/password/forgot", call -> {
            String email = call.field("email");
            if (email == null || email.isBlank()) {
                throw Routes.fail(400, 400, "email is missing");
            }
            Store.Account account = store.account(email.trim());
            if (account != null) {
                account.resetRequested = Instant.now();
                System.out.println("password reset link for " + account.login());
            }
            return Routes.noContent();
        });
    }
}
