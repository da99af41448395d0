/*
 * Sends a terms-of-service acceptance through the network repository and reports the outcome to a
 * Listener.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.network.NetworkRepository;

public class AcceptTermsAndConditionsUseCase {

    private final NetworkRepository repository;

    public AcceptTermsAndConditionsUseCase(NetworkRepository repository) {
        this.repository = repository;
    }

    public void acceptTerms(String networkEid, String termsAndConditionsVersion, final Listener listener) {
        // The response body is dropped; the listener only learns of success or receives the
        // Throwable.
        repository.acceptTermsOfService(networkEid, termsAndConditionsVersion, response -> listener.onSuccess(), listener::onFailure);
    }

    public interface Listener {
        void onSuccess();
        void onFailure(Throwable t);
    }
}
