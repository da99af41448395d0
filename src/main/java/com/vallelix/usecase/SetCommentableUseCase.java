/*
 * Sets whether a message accepts comments through the repository and adapts its success and
 * failure callbacks to the Listener.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.message.MessageRepository;

public class SetCommentableUseCase {

    public interface Listener {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    private final MessageRepository repository;

    public SetCommentableUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    public void setIsCommentable(String networkEid, String messageEid, boolean isCommentable, Listener listener) {
        repository.updateMessageCommentable(networkEid, messageEid, isCommentable, listener::onSuccess, throwable -> listener.onFailure(throwable));
    }

}
