package com.vallelix.feature.legaldocuments.usecase;

import com.vallelix.storage.repository.network.NetworkRepository;
import javax.inject.Inject;

/**
 * Accepts the terms of service through the network repository and reports the outcome
 * to a {@link Listener}.
 */
public class AcceptTermsAndConditionsUseCase {

    private final NetworkRepository repository;

    @Inject
    public AcceptTermsAndConditionsUseCase(NetworkRepository repository) {
        this.repository = repository;
    }

    /**
     * Exactly one listener callback runs per request; the response body is dropped and only
     * success is signalled.
     */
    public void acceptTerms(String termsId, String language, final Listener listener) {
        repository.acceptTermsOfService(
                termsId,
                language,
                acceptTermsResponse -> listener.onSuccess(),
                networkError -> listener.onFailure(networkError));
    }

    public interface Listener {
        void onSuccess();

        void onFailure(Throwable throwable);
    }
}
