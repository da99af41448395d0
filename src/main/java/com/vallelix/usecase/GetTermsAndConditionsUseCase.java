/*
 * Requests the current terms for a network from NetworkRepository and relays the result to a
 * listener. Success passes the response on unchanged. Failure discards the Throwable, so the
 * listener learns only that the request failed.
 */
package com.vallelix.usecase;

import com.vallelix.module.data.model.api.response.TermsResponse;
import com.vallelix.storage.repository.network.NetworkRepository;

import javax.inject.Inject;

public class GetTermsAndConditionsUseCase {
    public interface Listener {
        void onSuccess(TermsResponse terms);

        void onFailure();
    }

    private final NetworkRepository repository;

    @Inject
    public GetTermsAndConditionsUseCase(NetworkRepository repository) {
        this.repository = repository;
    }

    public void getRecentTerms(String networkEid, final Listener listener) {
        // The terms are forwarded without a null check.
        this.repository.getCurrentTerms(networkEid,(TermsResponse terms) -> {
                listener.onSuccess(terms);
            }, (Throwable t) -> {
                listener.onFailure();
            });
    }
}
