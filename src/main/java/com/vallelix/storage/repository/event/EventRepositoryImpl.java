/*
 * Serves upcoming and past event lists cache-first. On a plain first-page request it emits
 * whatever the local database holds, then fetches a page from the service. A successful response
 * clears the table on a first load, stores the messages and re-reads the filtered list from the
 * database for the listener. The shared isFirstLoad flag decides both when the table is wiped and
 * how the request's start date is chosen. Because of that, the upcoming and past flows affect each
 * other's state.
 */
package com.vallelix.storage.repository.event;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse;
import com.vallelix.module.data.model.domain.HasEventModel;
import com.vallelix.module.data.model.domain.ModelMappersKt;
import com.vallelix.module.data.model.domain.ModelToApiMappersKt;
import com.vallelix.storage.IDBHandler;

import java.io.IOException;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventRepositoryImpl implements EventsRepository {

    private final VallelixService service;
    private final IDBHandler dbHandler;
    /**
     * Shared by both lists. It becomes true on any refresh and goes false only after a successful
     * response has cleared the events table.
     */
    private boolean isFirstLoad = true;

    public EventRepositoryImpl(VallelixService service, IDBHandler dbHandler) {
        this.service = service;
        this.dbHandler = dbHandler;
    }

    @Override
    public void getUpcomingEvents(
            final EventListParams params,
            boolean refresh,
            final EventsListListener listener,
            final ErrorListener errorListener
    ) {
        // Only a non-refresh first page shows cached rows early. These are marked as the last page
        // and are skipped when empty, so the network result can follow.
        if (!refresh
                && params.startFrom == null  // startFrom acts as a flag for pagination
                && params.lastSeenEid == null // lastSeenEid acts as a flag for pagination
        ) {
            loadFutureEvents(params.authorEid, params.status, true, false, listener);
        }

        // Non-short-circuit OR that never resets the flag. refresh=true sets it, and refresh=false
        // keeps a pending true from an earlier refresh that has not completed yet.
        isFirstLoad = refresh | isFirstLoad;
        fetchFutureEvents(params, listener, errorListener);
    }

    @Override
    public void getPastEvents(
            final EventListParams params,
            boolean refresh,
            final EventsListListener listener,
            final ErrorListener errorListener
    ) {
        if (!refresh
                && params.startFrom == null  // startFrom acts as a flag for pagination
                && params.lastSeenEid == null // lastSeenEid acts as a flag for pagination
        ) {
            loadPastEvents(params.authorEid, params.status, true, false, listener);
        }

        isFirstLoad = refresh | isFirstLoad;
        fetchPastEvents(params, listener, errorListener);
    }

    private void fetchFutureEvents(
            final EventListParams params,
            final EventsListListener listener,
            final ErrorListener errorListener
    ) {
        String timeZone = Calendar.getInstance().getTimeZone().getID();

        String startFromString;
        // After the first load, a status or author filter pages from the newest stored event date
        // rather than the caller's startFrom.
        if (!isFirstLoad && (params.status != null || params.authorEid != null)) {
            startFromString = dbHandler.getNewestEventDate()
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        } else {
            // With no filter, or on a first load, startFrom is sent as ISO offset text, or as null
            // when absent.
            startFromString = params.startFrom != null ? params.startFrom
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) : null;
        }

        service.getFutureEvents(
                params.networkEid,
                params.lastSeenEid,
                startFromString,
                timeZone,
                params.limit
        ).enqueue(new Callback<MessagesCollectionResponse>() {
            @Override
            public void onResponse(
                    Call<MessagesCollectionResponse> call,
                    Response<MessagesCollectionResponse> response
            ) {
                // body() is null on non-2xx responses, so those are passed to errorListener.
                if (!response.isSuccessful()) {
                    errorListener.onFailure(new IOException("HTTP " + response.code()));
                    return;
                }
                List<MessageResponse> messages = response.body().getMessages();

                // Clearing happens only after data has arrived, so a failed refresh leaves the
                // cached events in place.
                if (isFirstLoad) {
                    clearEvents();
                    isFirstLoad = false;
                }

                saveEvents(messages);

                // A short page ends paging. With limit 20, 12 messages gives isLastPage true,
                // while exactly 20 gives false and allows another request.
                boolean isLastPage = messages.size() < params.limit;
                // Reads back from the database with shouldRaiseIfEmpty true, so the listener is
                // always notified after a successful fetch, even with no rows.
                loadFutureEvents(params.authorEid, params.status, isLastPage, true, listener);
            }

            @Override
            public void onFailure(Call<MessagesCollectionResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    private void fetchPastEvents(
            final EventListParams params,
            final EventsListListener listener,
            final ErrorListener errorListener
    ) {
        String timeZone = Calendar.getInstance().getTimeZone().getID();

        String startFromString;
        // Same choice as the upcoming flow, but it anchors on the oldest stored event date.
        if (!isFirstLoad && (params.status != null || params.authorEid != null)) {
            startFromString = dbHandler.getOldestEventDate()
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        } else {
            startFromString = params.startFrom != null ? params.startFrom
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) : null;
        }

        service.getPastEvents(
                params.networkEid,
                params.lastSeenEid,
                startFromString,
                timeZone,
                params.limit
        ).enqueue(new Callback<MessagesCollectionResponse>() {
            @Override
            public void onResponse(
                    Call<MessagesCollectionResponse> call,
                    Response<MessagesCollectionResponse> response
            ) {
                if (!response.isSuccessful()) {
                    errorListener.onFailure(new IOException("HTTP " + response.code()));
                    return;
                }
                List<MessageResponse> messages = response.body().getMessages();

                if (isFirstLoad) {
                    clearEvents();
                    isFirstLoad = false;
                }

                // The same cache-then-reload sequence as fetchFutureEvents, applied to past
                // events.
                saveEvents(messages);

                boolean isLastPage = messages.size() < params.limit;
                loadPastEvents(params.authorEid, params.status, isLastPage, true, listener);
            }

            @Override
            public void onFailure(Call<MessagesCollectionResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    private void saveEvents(List<MessageResponse> messages) {
        dbHandler.addMessages(messages);
    }

    private void loadFutureEvents(
            String authorEid,
            HasEventModel.EventResponse presence,
            boolean isLastPage,
            boolean shouldRaiseIfEmpty,
            EventsListListener listener
    ) {
        MessageResponse.RsvpStatus status = null;
        // A null presence means no filter, and the status stays null when passed to the database.
        if (presence != null) {
            status = ModelToApiMappersKt.toMessageRsvpStatus(presence);
        }

        List<MessageResponse> messages = dbHandler.getFutureEvents(authorEid, status);

        // An empty result is delivered only when the caller asks for it. The early cache read
        // skips it so the UI is not shown an empty list before the network answers.
        if (!messages.isEmpty() || shouldRaiseIfEmpty) {
            listener.onSuccess(ModelMappersKt.toEventModelList(messages), isLastPage);
        }
    }

    private void loadPastEvents(
            String authorEid,
            HasEventModel.EventResponse presence,
            boolean isLastPage,
            boolean shouldRaiseIfEmpty,
            EventsListListener listener
    ) {
        MessageResponse.RsvpStatus status = null;
        if (presence != null) {
            status = ModelToApiMappersKt.toMessageRsvpStatus(presence);
        }

        List<MessageResponse> messages = dbHandler.getPastEvents(authorEid, status);

        if (!messages.isEmpty() || shouldRaiseIfEmpty) {
            listener.onSuccess(ModelMappersKt.toEventModelList(messages), isLastPage);
        }
    }

    private void clearEvents() {
        dbHandler.clearAllEvents();
    }
}
