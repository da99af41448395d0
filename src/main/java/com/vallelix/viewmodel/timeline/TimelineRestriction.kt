package com.vallelix.viewmodel.timeline

/**
 * Whether a timeline may be shown. Only a user's timeline is ever restricted: an external viewer
 * may not see other people's timelines, and an anonymized or deleted user's timeline is gone.
 */
sealed class TimelineRestriction {
    data object Unrestricted : TimelineRestriction()
    data object BlockedForExternalUser : TimelineRestriction()
    data object AnonymizedProfile : TimelineRestriction()
}
