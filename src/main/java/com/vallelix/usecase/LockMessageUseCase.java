/*
 * Sets or clears a message's locked flag through the repository and adapts its success and failure
 * callbacks to the Listener.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.message.MessageRepository;
import javax.inject.Inject;

public class LockMessageUseCase {

    public interface Listener {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    private final MessageRepository repository;

    @Inject
    public LockMessageUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    public void lockMessage(String networkEid, String messageEid, boolean isLocked, Listener listener) {
        repository.updateMessageLocked(networkEid, messageEid, isLocked, listener::onSuccess, throwable -> listener.onFailure(throwable));
    }

}
