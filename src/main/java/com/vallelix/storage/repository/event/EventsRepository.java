/*
 * Defines the contract for loading upcoming and past events in pages. EventListParams carries the
 * network, paging cursor, filters and page size, and results come back through EventsListListener
 * together with a last-page flag. Failures go to ErrorListener.
 */
package com.vallelix.storage.repository.event;

import com.vallelix.module.data.model.domain.EventModel;
import com.vallelix.module.data.model.domain.HasEventModel;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Objects;

public interface EventsRepository {

    /**
     * An immutable value object; equals and hashCode cover all six fields, so equal params hash
     * alike.
     */
    class EventListParams {
        public final String networkEid;
        public final ZonedDateTime startFrom;
        public final String lastSeenEid;
        public final HasEventModel.EventResponse status;
        public final String authorEid;
        public final int limit;

        /**
         * The argument order puts authorEid before status, which differs from the field order, so
         * positional calls must follow this signature.
         */
        public EventListParams(
                String networkEid,
                ZonedDateTime startFrom,
                String lastSeenEid,
                String authorEid,
                HasEventModel.EventResponse status,
                int limit
        ) {
            this.networkEid = networkEid;
            this.startFrom = startFrom;
            this.lastSeenEid = lastSeenEid;
            this.status = status;
            this.authorEid = authorEid;
            this.limit = limit;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            EventListParams that = (EventListParams) o;

            if (limit != that.limit) {
                return false;
            }
            // networkEid is dereferenced directly here and in hashCode, so it must be non-null.
            // The other object fields are compared null-safely.
            if (!networkEid.equals(that.networkEid)) {
                return false;
            }
            if (!Objects.equals(startFrom, that.startFrom)) {
                return false;
            }
            if (!Objects.equals(lastSeenEid, that.lastSeenEid)) {
                return false;
            }
            if (!Objects.equals(authorEid, that.authorEid)) {
                return false;
            }
            return Objects.equals(status, that.status);
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier combination, in which each null field contributes 0.
            int result = networkEid.hashCode();
            result = 31 * result + (startFrom != null ? startFrom.hashCode() : 0);
            result = 31 * result + (lastSeenEid != null ? lastSeenEid.hashCode() : 0);
            result = 31 * result + (authorEid != null ? authorEid.hashCode() : 0);
            result = 31 * result + (status != null ? status.hashCode() : 0);
            result = 31 * result + limit;
            return result;
        }
    }

    interface EventsListListener {
        /**
         * isLastPage tells the caller whether another page can be requested.
         */
        void onSuccess(List<EventModel> events, boolean isLastPage);
    }

    interface ErrorListener {
        void onFailure(Throwable error);
    }

    /**
     * In EventRepositoryImpl, refresh=true skips the early cached emission, and the next
     * successful response wipes the stored events.
     */
    void getUpcomingEvents(
            EventListParams params,
            boolean refresh,
            EventsListListener listener,
            ErrorListener errorListener
    );

    void getPastEvents(
            EventListParams params,
            boolean refresh,
            EventsListListener listener,
            ErrorListener errorListener
    );
}
