package com.vallelix.feature.event.audience

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * Told by an audience list how many people it holds for its RSVP status, after each load.
 */
interface OnAudienceRefreshListener {
    fun onRefresh(rsvpFilter: MessageResponse.RsvpStatus, attendingCount: Int)
}
