/*
 * Sends a like or unlike for a message to the repository. Only failures are reported.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.message.MessageRepository;

import javax.inject.Inject;

public class LikeMessageUseCase {

    public interface Listener {
        void onFailure(Throwable throwable, boolean isLiked);
    }

    private final MessageRepository repository;

    @Inject
    public LikeMessageUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    public void likeMessage(String networkEid, String messageEid, boolean isLiked, Listener listener) {
        // On failure, the listener receives !isLiked, the state before the request. For example, a
        // failed like reports false.
        repository.updateMessageLikeStatus(networkEid, messageEid, isLiked, throwable -> listener.onFailure(throwable, !isLiked));
    }

}
