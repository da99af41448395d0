/*
 * Collects event-list filters step by step and turns them into an EventListParams through
 * createParams. The network ID is fixed at construction, and every other field is optional.
 */
package com.vallelix.storage.repository.event;

import com.vallelix.feature.event.usecase.GetEventsListUseCase;
import com.vallelix.module.data.model.domain.HasEventModel;

import java.time.ZonedDateTime;

public class ParamsBuilder {
    private final String networkId;
    private ZonedDateTime startFrom;
    private String lastSeenId;
    private String authorEid;
    private HasEventModel.EventResponse status;
    /**
     * Stays 0 unless setLimit is called.
     */
    private int limit;

    public ParamsBuilder(String networkId) {
        this.networkId = networkId;
    }

    /**
     * Start date and last-seen ID are set together because the repository treats either one being
     * non-null as a pagination request.
     */
    public ParamsBuilder setStartFrom(
            ZonedDateTime startFrom,
            String lastSeenId
    ) {
        this.startFrom = startFrom;
        this.lastSeenId = lastSeenId;
        return this;
    }

    public ParamsBuilder setAuthorEid(String authorEid) {
        this.authorEid = authorEid;
        return this;
    }

    /**
     * presence must be non-null, since switching on a null enum throws NullPointerException.
     */
    public ParamsBuilder setPresence(GetEventsListUseCase.PresenceOption presence) {
        switch (presence) {
            // Both options clear the status filter. CREATED_BY_ME does not set authorEid here, so
            // that must come from setAuthorEid.
            case ALL:
            case CREATED_BY_ME:
                status = null;
                break;
            case ATTENDING:
                status = HasEventModel.EventResponse.ATTEND;
                break;
            case DECLINED:
                status = HasEventModel.EventResponse.DECLINE;
                break;
            case MAYBE:
                status = HasEventModel.EventResponse.MAYBE;
                break;
            case NO_RESPONSE:
                status = HasEventModel.EventResponse.UNSPECIFIED;
                break;
        }
        return this;
    }

    public ParamsBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Each call creates a new params object from the builder's current values, so one builder can
     * produce several snapshots.
     */
    public EventsRepository.EventListParams createParams() {
        return new EventsRepository.EventListParams(
                networkId,
                startFrom,
                lastSeenId,
                authorEid,
                status,
                limit
        );
    }
}
