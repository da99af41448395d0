package com.vallelix.feature.legaldocuments.usecase;

import com.vallelix.module.data.model.api.response.TermsResponse;
import com.vallelix.storage.repository.network.NetworkRepository;

import javax.inject.Inject;

/**
 * Loads the current terms of service through the network repository and reports the outcome
 * to a {@link Listener}.
 */
public class GetTermsAndConditionsUseCase {

    private final NetworkRepository repository;

    @Inject
    public GetTermsAndConditionsUseCase(NetworkRepository repository) {
        this.repository = repository;
    }

    /**
     * On success the terms response is passed through unchanged; on failure the error is dropped.
     */
    public void getRecentTerms(String language, final Listener listener) {
        repository.getCurrentTerms(
                language,
                terms -> listener.onSuccess(terms),
                networkError -> listener.onFailure());
    }

    public interface Listener {
        void onSuccess(TermsResponse termsResponse);

        /**
         * Takes no argument, so callers cannot tell one failure cause from another.
         */
        void onFailure();
    }
}
