/*
 * Loads a message's details with the EVENT embed flag through the repository, honouring the
 * caller's embed version and cache options, and reports the outcome to the Listener.
 */
package com.vallelix.usecase;

import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.storage.repository.CacheOptions;
import com.vallelix.storage.repository.message.MessageRepository;

import javax.inject.Inject;

public class GetEventDetailUseCase {

    public interface Listener {
        void onSuccess(MessageResponse message);

        void onFailure(Throwable throwable);
    }

    private final MessageRepository repository;

    @Inject
    public GetEventDetailUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    public void getEventDetail(String networkEid, String eventEid, int embedVersion, CacheOptions cacheOptions, Listener listener) {
        // The origin value from the repository callback is dropped; the listener receives only the
        // message.
        repository.getMessageDetails(networkEid, eventEid, embedVersion, MessageRepository.MessageEmbedFlag.EVENT, cacheOptions, (message, origin) -> listener.onSuccess(message), listener::onFailure);
    }

}
