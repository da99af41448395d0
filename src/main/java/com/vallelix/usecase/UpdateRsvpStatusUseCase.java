/*
 * Changes the logged-in user's RSVP to an event message optimistically. The message is loaded, its
 * responder counts, audience and the user's own RSVP are edited in place, and the edited message
 * goes to the listener before the server request is sent. If the request fails, the message is
 * loaded again and passed along with the error so the caller can redraw it. The audience edit
 * keeps entries ordered by RSVP sort value and keeps the list's original length.
 */
package com.vallelix.usecase;

import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.storage.repository.message.MessageRepository;
import com.vallelix.storage.repository.user.UserRepository;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class UpdateRsvpStatusUseCase {
    private final MessageRepository messageRepository;
    private final UserRepository userRepository;

    public UpdateRsvpStatusUseCase(MessageRepository messageRepository, UserRepository userRepository) {
        this.messageRepository = messageRepository;
        this.userRepository = userRepository;
    }

    public void updateRsvpStatus(
        String networkEid,
        String messageEid,
        MessageResponse.RsvpStatus newRsvpStatus,
        Listener listener
    ) {
        updateRsvpStatus(
            networkEid,
            getMessage(messageEid),
            userRepository.getCurrentUser(),
            newRsvpStatus,
            listener
        );
    }

    private void updateRsvpStatus(
        String networkEid,
        MessageResponse message,
        UserResponse loggedInUser,
        MessageResponse.RsvpStatus newRsvpStatus,
        Listener listener
    ) {
        // Success is reported before the request is made, so the change shows at once; the
        // request's own success callback does nothing.
        listener.onSuccess(updateAttendingList(message, newRsvpStatus, loggedInUser));

        final MessageRepository.MessageRsvpStatusParams params = new MessageRepository.MessageRsvpStatusParams(
            networkEid,
            message.getEid(),
            newRsvpStatus
        );
        messageRepository.updateRsvpStatus(
            params,
            () -> {},
            e -> {
                // Reloaded by eid after the failure, so the listener receives whatever the
                // repository now holds for this message.
                MessageResponse updatedMessage = getMessage(message.getEid());
                listener.onFailure(e, updatedMessage);
            }
        );
    }

    private MessageResponse getMessage(String messageEid) {
        return messageRepository.loadMessageDetails(
            messageEid,
            MessageRepository.MessageEmbedFlag.EVENT
        );
    }

    private MessageResponse updateAttendingList(
        MessageResponse message,
        MessageResponse.RsvpStatus newRsvpStatus,
        UserResponse loggedInUser
    ) {
        final MessageResponse.RsvpStatus oldRsvpStatus = message.getEndUserMetadata().getRsvp();
        final Map<MessageResponse.RsvpStatus, Integer> responderCounts = message.getEvent().getResponderCounts();
        final List<UserResponse> attendingList = message.getEmbedded().getAudience();

        // Moves one responder from the old status to the new one: with counts {YES: 3, NO: 1}, old
        // NO and new YES, the result is {YES: 4, NO: 0}. Equal statuses cancel out. Both statuses
        // must already have a count, because a missing count unboxes null.
        responderCounts.put(newRsvpStatus, responderCounts.get(newRsvpStatus) + 1);
        responderCounts.put(oldRsvpStatus, responderCounts.get(oldRsvpStatus) - 1);

        final List<UserResponse> newAttendingList = getUpdatedAudienceWithRsvpStatus(attendingList, newRsvpStatus, loggedInUser);

        message.getEmbedded().setAudience(newAttendingList);
        message.getEndUserMetadata().setRsvp(newRsvpStatus);
        return message;
    }

    private List<UserResponse> getUpdatedAudienceWithRsvpStatus(
        List<UserResponse> audience,
        MessageResponse.RsvpStatus newRsvpStatus,
        UserResponse loggedInUser
    ) {
        // Makes one pass that inserts the user with the new RSVP before the first person whose
        // sort value is at least the new one, and removes the user's old entry. For [A(1), U(2),
        // B(3)] and a new value of 3, U is removed and U' is inserted before B, giving [A, U', B].
        final int previousSize = audience.size();
        ListIterator<UserResponse> iterator = audience.listIterator();
        final UserResponse loggedInUserNewRsvp = loggedInUser.withMeta(new UserResponse.Meta(newRsvpStatus, null));
        boolean alreadyPlaced = false;

        while (iterator.hasNext()) {
            // Peeks without moving the cursor, so iterator.add puts the new entry in front of this
            // person; the added entry sits behind the cursor and is never visited.
            UserResponse audiencePerson = audience.get(iterator.nextIndex());
            MessageResponse.RsvpStatus oldRsvp = audiencePerson.getMeta().getRsvp();

            boolean shouldBePlaced = newRsvpStatus.getSortValue() <= oldRsvp.getSortValue();

            if (!alreadyPlaced && shouldBePlaced) {
                iterator.add(loggedInUserNewRsvp);
                alreadyPlaced = true;
            }

            // Go to the next user
            iterator.next();

            if (audiencePerson.getEid().equals(loggedInUser.getEid())) {
                iterator.remove();
            }
        }

        // Keep the audience size unchanged
        if (audience.size() != previousSize) {
            // For an absent user, as in [A(1), B(3)] with a new value of 2, placing gives [A, U',
            // B], and the last entry is dropped to restore length 2. An absent user who sorts
            // after everyone leaves the list unchanged.
            if (alreadyPlaced) {
                // The user was added without being removed, drop the last element
                audience.remove(audience.size() - 1);
            }
            else {
                // The user was removed but not placed again, append at the end
                audience.add(loggedInUserNewRsvp);
            }
        }

        return audience;
    }

    public interface Listener {
        void onSuccess(MessageResponse message);

        void onFailure(Throwable e, MessageResponse message);
    }
}
