/*
 * Serves message reads and updates by pairing VallelixService calls with the IDBHandler cache.
 * getMessageDetails uses CacheOptions to decide whether to answer from loadMessageDetails, from
 * fetchMessageDetails, or from both. fetchMessageDetails takes its query map and its permission to
 * cache from MessageDetailEmbedProvider.setEmbed. Several write methods patch the cached message
 * before calling their listener, so a caller that reloads inside its callback sees the change.
 * Methods that enqueue a call return before the reply arrives, and their results come only through
 * the listeners passed in.
 */
package com.vallelix.storage.repository.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.request.EditedMessageRequest;
import com.vallelix.module.data.model.api.request.NewMessageRequest;
import com.vallelix.module.data.model.api.response.ApiResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse;
import com.vallelix.module.data.model.error.LocalError;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.CacheOptions;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Thin layer over the web service and the local database. Network results arrive on Retrofit
 * callbacks, and most successful writes are mirrored into the cached copy of the message. Retrofit
 * calls onResponse for any HTTP reply, including error statuses, so the handlers here check the
 * status before treating a reply as a success.
 */
public class MessageRepositoryImpl implements MessageRepository {
    private static final String TAG = MessageRepositoryImpl.class.getSimpleName();

    private final VallelixService service;
    /**
     * Holds the cached messages that loadMessageDetails reads and that successful writes rewrite
     * through addMessage, updateRsvpStatus or removeMessage.
     */
    private final IDBHandler dbHandler;
    private final MessageDetailEmbedProvider messageDetailEmbedProvider;

    public MessageRepositoryImpl(VallelixService service, IDBHandler dbHandler,
                                 MessageDetailEmbedProvider messageDetailEmbedProvider) {
        this.service = service;
        this.dbHandler = dbHandler;
        this.messageDetailEmbedProvider = messageDetailEmbedProvider;
    }

    /**
     * Delegates with an empty tab set, which makes a fetched message be saved with the
     * single-argument addMessage call.
     */
    @Override
    public void getMessageDetails(@NonNull String networkEid, @NonNull String messageEid,
                                  int rsvpLimit,
                                  @NonNull MessageEmbedFlag embedFlag,
                                  @NonNull CacheOptions cacheOption,
                                  @NonNull MessageCacheListener msgCallbacks,
                                  @NonNull MessageRepository.ErrorListener errCallbacks) {
        getMessageDetails(networkEid, messageEid, Collections.emptySet(), rsvpLimit, embedFlag,
            cacheOption, msgCallbacks, errCallbacks);
    }

    @Override
    public void getMessageDetails(@NonNull String networkEid, @NonNull String messageEid,
                                  @NonNull Set<String> tabEids,
                                  int rsvpLimit,
                                  @NonNull MessageEmbedFlag embedFlag,
                                  @NonNull CacheOptions cacheOption,
                                  @NonNull MessageCacheListener msgCallbacks,
                                  @NonNull MessageRepository.ErrorListener errCallbacks) {
        // The cache lookup runs synchronously before any call is enqueued, so under
        // CACHE_AND_UPDATE a cached copy reaches the listener ahead of the network result.
        if (cacheOption == CacheOptions.CACHE_ONLY || cacheOption == CacheOptions.CACHE_AND_UPDATE) {
            MessageResponse message = loadMessageDetails(messageEid, embedFlag);
            if (message != null) {
                // CACHE_ONLY marks the cached copy as final. CACHE_AND_UPDATE marks it as
                // preliminary because a FROM_SERVICE result may follow, so one request can call
                // onSuccess twice.
                msgCallbacks.onSuccess(message,
                    cacheOption == CacheOptions.CACHE_ONLY ? ResultOrigin.FROM_CACHE_FINAL : ResultOrigin.FROM_CACHE_PRELIMINARY);
            } else if (cacheOption == CacheOptions.CACHE_ONLY) {
                // A cache miss is an error only for CACHE_ONLY. Under CACHE_AND_UPDATE a miss is
                // silent, and the fetch supplies either the result or the error.
                errCallbacks.onFailure(new LocalError(LocalError.Code.NOT_FOUND));
            }
        }

        // An option value other than the three named in these two conditions triggers neither
        // branch and calls no listener.
        if (cacheOption == CacheOptions.UPDATE_ONLY || cacheOption == CacheOptions.CACHE_AND_UPDATE) {
            fetchMessageDetails(networkEid, messageEid, tabEids, rsvpLimit, embedFlag,
                msgCallbacks, errCallbacks);
        }
    }

    /**
     * Nothing is cached when a message is created. For a comment, the listener also gets the
     * cached parent with its comment count raised and its subscription set, and that parent is not
     * written back to the database here.
     */
    @Override
    public void createMessage(@NonNull String networkId, @NonNull NewMessageRequest newMessage,
                              @NonNull final MessageRepository.MessageCreationListener listener,
                              @NonNull final MessageRepository.ErrorListener errorListener) {
        service.createMessage(networkId, newMessage).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(final Call<ApiResponse> call, Response<ApiResponse> response) {
                if (!response.isSuccessful()) { errorListener.onFailure(new Throwable("unsuccessful response: " + response.code())); return; }
                final ApiResponse apiResponse = response.body();
                // updatedParent is null for anything that is not a comment, and also when the
                // parent has no cached copy.
                final MessageResponse updatedParent = isComment(newMessage) ? getUpdatedParentForNewComment(newMessage) : null;
                listener.onSuccess(apiResponse, updatedParent);
            }

            @Override
            public void onFailure(final Call<ApiResponse> call, final Throwable error) {
                errorListener.onFailure(error);
            }
        });
    }

    @Override
    public void updateMessage(@NonNull String networkId, @NonNull final String messageEid, @NonNull final EditedMessageRequest messageRequest,
                              @NonNull final MessageUpdateListener listener,
                              @NonNull final ErrorListener errorListener) {
        // Only the listener is told of the edit; the cached copy of the message is left unchanged.
        service.updateMessage(networkId, messageEid, messageRequest).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(final Call<Void> call, final Response<Void> response) {
                if (!response.isSuccessful()) { errorListener.onFailure(new Throwable("unsuccessful response: " + response.code())); return; }
                listener.onSuccess();
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable error) {
                errorListener.onFailure(error);
            }
        });
    }

    @Override
    public void updateMessageCommentable(@NonNull String networkId, @NonNull final String messageEid,
                                         final boolean isCommentable,
                                         @NonNull final MessageUpdateListener listener, @NonNull final ErrorListener errorListener) {
        service.setMessageCommentable(networkId, messageEid, isCommentable).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(final Call<Void> call, final Response<Void> response) {
                if (!response.isSuccessful()) { errorListener.onFailure(new Throwable("unsuccessful response: " + response.code())); return; }
                // The cache is patched only if the message is already cached, and the listener is
                // called either way once the server has accepted the change.
                final MessageResponse message = dbHandler.getMessage(messageEid);
                if (message != null) {
                    message.setCommentable(isCommentable);
                    dbHandler.addMessage(message);
                }
                listener.onSuccess();
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable error) {
                errorListener.onFailure(error);
            }
        });
    }

    @Override
    public void updateMessageLocked(@NonNull String networkId, @NonNull final String messageEid, final boolean isLocked,
                                    @NonNull final MessageUpdateListener listener, @NonNull final ErrorListener errorListener) {
        service.lockMessage(networkId, messageEid, isLocked).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(final Call<Void> call, final Response<Void> response) {
                if (!response.isSuccessful()) { errorListener.onFailure(new Throwable("unsuccessful response: " + response.code())); return; }
                // Same cache patch as in updateMessageCommentable, applied to the locked flag.
                final MessageResponse message = dbHandler.getMessage(messageEid);
                if (message != null) {
                    message.setLocked(isLocked);
                    dbHandler.addMessage(message);
                }
                listener.onSuccess();
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable error) {
                errorListener.onFailure(error);
            }
        });
    }

    @Override
    public void getFiles(@NonNull String networkId, @NonNull String containerEid, int offset, int limit,
                         @NonNull final MessageCollectionListener messageListener,
                         @NonNull final ErrorListener errorListener) {
        service.getFiles(networkId, containerEid, offset, limit).enqueue(new Callback<MessagesCollectionResponse>() {
            @Override
            public void onResponse(final Call<MessagesCollectionResponse> call, final Response<MessagesCollectionResponse> response) {
                // body() is null for non-2xx replies, so those are passed to the error listener
                // before the body is read. getRecentFiles and getMessageComments do the same.
                if (!response.isSuccessful()) { errorListener.onFailure(new Throwable("unsuccessful response: " + response.code())); return; }
                final List<MessageResponse> messageResponses = response.body().getMessages();
                messageListener.onSuccess(messageResponses);
            }

            @Override
            public void onFailure(final Call<MessagesCollectionResponse> call, final Throwable error) {
                errorListener.onFailure(error);
            }
        });
    }

    @Override
    public void getRecentFiles(@NonNull String networkId, int limit, @NonNull MessageCollectionListener messageListener,
                               @NonNull ErrorListener errorListener) {
        // Unlike getFiles, this call takes no container or offset, only a count limit.
        service.getRecentFiles(networkId, limit).enqueue(new Callback<MessagesCollectionResponse>() {
            @Override
            public void onResponse(Call<MessagesCollectionResponse> call, Response<MessagesCollectionResponse> response) {
                if (!response.isSuccessful()) { errorListener.onFailure(new Throwable("unsuccessful response: " + response.code())); return; }
                final List<MessageResponse> messageResponses = response.body().getMessages();
                messageListener.onSuccess(messageResponses);
            }

            @Override
            public void onFailure(Call<MessagesCollectionResponse> call, Throwable error) {
                errorListener.onFailure(error);
            }
        });
    }

    /**
     * Synchronous cache read that returns null when nothing is stored. Events are read through
     * getEvent, matching the EVENT embed used to fetch them, and every other flag reads through
     * getMessage.
     */
    @Nullable
    @Override
    public MessageResponse loadMessageDetails(@NonNull String messageEid,
                                              @NonNull MessageEmbedFlag embedFlag) {
        MessageResponse message;
        if (embedFlag == MessageEmbedFlag.EVENT) {
            message = dbHandler.getEvent(messageEid);
        } else {
            message = dbHandler.getMessage(messageEid);
        }
        return message;
    }

    @Override
    public void updateMessageLikeStatus(@NonNull String networkId, @NonNull final String messageEid,
                                        final boolean isLiked, @NonNull final ErrorListener errorListener) {
        // One callback serves both the like call and the unlike call chosen below. It has no
        // success listener, so a success shows only in the cache.
        final retrofit2.Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) { errorListener.onFailure(new Throwable("unsuccessful response: " + response.code())); return; }
                final MessageResponse message = dbHandler.getMessage(messageEid);
                // Without cached metadata the previous like state is unknown, so neither the count
                // nor the state is touched.
                if (message != null && message.getEndUserMetadata() != null) {
                    // The count moves only when the state actually changes, so a repeated like
                    // leaves it steady. With 5 likes and hasReacted false, liking gives 6, and
                    // liking again leaves 6.
                    if (isLiked != message.getEndUserMetadata().getHasReacted()) {
                        // update the cached number of likes
                        int newLikesNum = isLiked ? message.getNumReactions() + 1 : message.getNumReactions() - 1;
                        message.setNumReactions(newLikesNum);
                    }

                    message.getEndUserMetadata().setHasReacted(isLiked);
                    dbHandler.addMessage(message);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable error) {
                errorListener.onFailure(error);
            }
        };
        if (isLiked) {
            service.likeMessage(networkId, messageEid).enqueue(callback);
        } else {
            service.unlikeMessage(networkId, messageEid).enqueue(callback);
        }
    }

    @Override
    public void updateMessageSubscription(@NonNull String networkId, @NonNull final String messageEid,
                                          final boolean isSubscribed, @NonNull final MessageUpdateListener listener,
                                          @NonNull final ErrorListener errorListener) {
        // Works like the like callback but keeps no count, and the listener is called after a
        // success whether or not the message was cached.
        final retrofit2.Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) { errorListener.onFailure(new Throwable("unsuccessful response: " + response.code())); return; }
                final MessageResponse message = dbHandler.getMessage(messageEid);
                if (message != null && message.getEndUserMetadata() != null) {
                    message.getEndUserMetadata().setSubscribed(isSubscribed);
                    dbHandler.addMessage(message);
                }
                listener.onSuccess();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable error) {
                errorListener.onFailure(error);
            }
        };
        if (isSubscribed) {
            service.subscribeToMessage(networkId, messageEid).enqueue(callback);
        } else {
            service.unsubscribeFromMessage(networkId, messageEid).enqueue(callback);
        }
    }

    @Override
    public void updateMessageRead(@NonNull String networkId, @NonNull final String messageEid,
                                  @NonNull final ErrorListener errorListener) {
        service.readMessage(networkId, messageEid).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable error) {
                errorListener.onFailure(error);
            }
        });
    }

    @Override
    public void updateMessageMarkedRead(@NonNull String networkId, @NonNull final String messageEid) {
        service.markMessageRead(networkId, messageEid).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                dbHandler.updateMessageRead(messageEid, true);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    @Override
    public void getMessageComments(@NonNull String networkId, @NonNull String parentEid,
                                   int offset, int limit,
                                   @NonNull final MessageCollectionListener listener, @NonNull final ErrorListener errorListener) {
        // Comments are fetched as ordinary messages filtered by the "parent" query parameter, and
        // offset and limit page through them.
        final Map<String, String> queryParams = new HashMap<>();
        queryParams.put("parent", parentEid);

        service.getMessages(networkId, offset, limit, queryParams).enqueue(new Callback<MessagesCollectionResponse>() {
            @Override
            public void onResponse(Call<MessagesCollectionResponse> call, Response<MessagesCollectionResponse> response) {
                if (!response.isSuccessful()) { errorListener.onFailure(new Throwable("unsuccessful response: " + response.code())); return; }
                final List<MessageResponse> comments = response.body().getMessages();
                listener.onSuccess(comments);
            }

            @Override
            public void onFailure(Call<MessagesCollectionResponse> call, Throwable error) {
                errorListener.onFailure(error);
            }
        });
    }

    @Override
    public void updateRsvpStatus(@NonNull final MessageRsvpStatusParams params, @NonNull final Runnable listener, @NonNull final ErrorListener errorListener) {
        // Lowercasing uses Locale.US so that the status text sent does not change with the device
        // language, as it could in locales whose case rules differ for the letter i.
        service.updateMessageRsvp(params.getNetworkEid(), params.getEventEid(), params.getStatus().toString().toLowerCase(Locale.US))
            .enqueue(new Callback<Void>() {
                @Override
                public void onResponse(final Call<Void> call, final Response<Void> response) {
                    if (!response.isSuccessful()) { errorListener.onFailure(new Throwable("unsuccessful response: " + response.code())); return; }
                    // The cache is updated before the listener runs, so a listener that reloads
                    // from dbHandler sees the new status.
                    saveMessageRsvpStatus(params.getEventEid(), params.getStatus());
                    listener.run();
                }

                @Override
                public void onFailure(final Call<Void> call, final Throwable error) {
                    errorListener.onFailure(error);
                }
            });
    }

    @Override
    public void cancelEvent(@NonNull String networkId, @NonNull String messageEid,
                            @NonNull final EventCancelListener listener, @NonNull final ErrorListener errorListener) {
        // Cancel and reinstate leave the cache unchanged and only notify their listeners.
        service.cancelMessage(networkId, messageEid).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(final Call<Void> call, final Response<Void> response) {
                if (!response.isSuccessful()) { errorListener.onFailure(new Throwable("unsuccessful response: " + response.code())); return; }
                listener.onSuccess();
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable error) {
                errorListener.onFailure(error);
            }
        });
    }

    @Override
    public void reinstateEvent(@NonNull String networkId, @NonNull String messageEid,
                               @NonNull final EventReinstateListener listener, @NonNull final ErrorListener errorListener) {
        service.reinstateMessage(networkId, messageEid).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(final Call<Void> call, final Response<Void> response) {
                if (!response.isSuccessful()) { errorListener.onFailure(new Throwable("unsuccessful response: " + response.code())); return; }
                listener.onSuccess();
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable error) {
                errorListener.onFailure(error);
            }
        });
    }

    @Override
    public void deleteMessage(@NonNull String networkId, @NonNull final String messageEid,
                              @NonNull final MessageDeletedListener listener, @NonNull final ErrorListener errorListener) {
        service.deleteMessage(networkId, messageEid).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) { errorListener.onFailure(new Throwable("unsuccessful response: " + response.code())); return; }
                // The message is removed from the cache before the listener is called, so a reload
                // from the listener no longer finds it.
                dbHandler.removeMessage(messageEid);
                listener.onSuccess();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable error) {
                errorListener.onFailure(error);
            }
        });
    }

    /**
     * Used by updateRsvpStatus to write only the status into the cached event rather than storing
     * a whole message.
     */
    private void saveMessageRsvpStatus(@NonNull String messageEid, @NonNull MessageResponse.RsvpStatus myStatus) {
        dbHandler.updateRsvpStatus(messageEid, myStatus);
    }

    /**
     * Fetches the message with the embed parameters for embedFlag and reports it as FROM_SERVICE.
     * It then stores the message only when setEmbed allowed caching.
     */
    private void fetchMessageDetails(@NonNull String networkEid,
                                     @NonNull final String messageEid,
                                     @NonNull final Set<String> tabEids,
                                     int rsvpLimit,
                                     @NonNull final MessageEmbedFlag embedFlag,
                                     @NonNull final MessageCacheListener msgCallbacks,
                                     @NonNull final ErrorListener errCallbacks) {

        final Map<String, String> queryParams = new HashMap<>();
        final boolean canCache = messageDetailEmbedProvider.setEmbed(queryParams, rsvpLimit, embedFlag);

        service.getMessage(networkEid, messageEid, queryParams).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Retrofit returns a null body both for non-2xx replies and for an empty body, so
                // both cases end here in errCallbacks.
                final MessageResponse message = response.body();

                if (message == null) {
                    errCallbacks.onFailure(new Throwable("reponse body empty"));
                    return;
                }

                // The listener is called before the cache write, so reading dbHandler inside
                // onSuccess still returns the previous copy.
                msgCallbacks.onSuccess(message, ResultOrigin.FROM_SERVICE);

                if (canCache) {
                    // For an event fetched without the EVENT flag, the audience held by the cached
                    // copy is put onto the fetched message, so the save below replaces the cached
                    // message without losing it. A fetched audience, if any, is overwritten even
                    // when the cached one is null.
                    if (embedFlag != MessageEmbedFlag.EVENT && "event".equals(message.getMessageType())) {
                        // keep the audience already cached for this event
                        MessageResponse cachedMessage = dbHandler.getMessage(messageEid);
                        if (cachedMessage != null) {
                            MessageResponse.Embedded cachedEmbed = cachedMessage.getEmbedded();
                            if (cachedEmbed != null) {
                                MessageResponse.Embedded fetchedEmbed = message.getEmbedded();
                                if (fetchedEmbed == null) {
                                    // An empty Embedded is attached when the reply has none, so
                                    // the copied audience has a place to go.
                                    fetchedEmbed = new MessageResponse.Embedded();
                                    message.setEmbedded(fetchedEmbed);
                                }
                                fetchedEmbed.setAudience(cachedEmbed.getAudience());
                            }
                        }
                    }

                    // With tab IDs, the message is stored through the varargs addMessage together
                    // with them; an empty set uses the single-argument form.
                    if (tabEids.size() > 0) {
                        dbHandler.addMessage(message, tabEids.toArray(new String[]{}));
                    } else {
                        dbHandler.addMessage(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable error) {
                errCallbacks.onFailure(error);
            }
        });
    }

    /**
     * Returns the cached parent with numComments raised by one, for example from 4 to 5, and with
     * its subscription set. Returns null when the request has no parent ID, is not a comment, or
     * has no cached parent.
     */
    private MessageResponse getUpdatedParentForNewComment(NewMessageRequest newMessage) {
        if (newMessage.getParentEid() == null ||
                newMessage.getParentEid().getEid() == null ||
                !isComment(newMessage)) return null;

        final String parentEid = newMessage.getParentEid().getEid();
        final MessageResponse parent = dbHandler.getMessage(parentEid);
        if (parent == null) return null;
        parent.setNumComments(parent.getNumComments() + 1);

        // Posting a comment marks the author as subscribed in the cached parent, unless that
        // parent carries no metadata.
        if (parent.getEndUserMetadata() != null) {
            parent.getEndUserMetadata().setSubscribed(true);
        }
        return parent;
    }

    /**
     * A null type counts as not a comment, and the match against "comment" is exact and
     * case-sensitive.
     */
    private boolean isComment(NewMessageRequest newMessage) {
        return newMessage.getType() != null && newMessage.getType().equals("comment");
    }
}
