/*
 * Forwards a request to turn the subscription to one message on or off to the message repository,
 * adapting the repository's success and failure callbacks to a small listener interface.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.message.MessageRepository;
import javax.inject.Inject;

public class SubscribeMessageUseCase {
    private final MessageRepository repository;

    @Inject
    public SubscribeMessageUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    public void setIsSubscribed(String networkEid, String messageEid, boolean isSubscribed, Listener listener) {
        repository.updateMessageSubscription(networkEid, messageEid, isSubscribed,
            listener::onSuccess,
            listener::onFailure
        );
    }

    public interface Listener {
        void onSuccess();

        void onFailure(Throwable e);
    }
}
