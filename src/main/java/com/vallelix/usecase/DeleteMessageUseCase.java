/*
 * Forwards a message delete to the repository and adapts the repository's success and failure
 * callbacks to the Listener.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.message.MessageRepository;

import javax.inject.Inject;

public class DeleteMessageUseCase {

    public interface Listener {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    private final MessageRepository repository;

    @Inject
    public DeleteMessageUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    public void deleteMessage(String networkEid, String messageEid, DeleteMessageUseCase.Listener listener) {
        repository.deleteMessage(networkEid, messageEid, listener::onSuccess, throwable -> listener.onFailure(throwable));
    }

}
