package com.vallelix.storage.repository

/** All unique identifiers for a given database update trigger */
sealed class DBUpdateTriggerIndex {
    /** Message updates */
    data class Message(val messageEid: String) : DBUpdateTriggerIndex()

    /** Multiple messages updated at the same time */
    data object Global : DBUpdateTriggerIndex()

    /** Online Platform Announcements */
    data object PlatformAnnouncement : DBUpdateTriggerIndex()

    /** Menu entries updates */
    data object Menu : DBUpdateTriggerIndex()

    /** Network information updates */
    data object Network : DBUpdateTriggerIndex()

    /** User information updates */
    data object User : DBUpdateTriggerIndex()

    /**
     * These have no fields, so each object is a single fixed key. Message keys differ by
     * messageEid, giving one trigger per message.
     */
    data object Groups : DBUpdateTriggerIndex()

    data object Journeys : DBUpdateTriggerIndex()

    data object Tags : DBUpdateTriggerIndex()

    data object Pronouns : DBUpdateTriggerIndex()

    data object Tasks : DBUpdateTriggerIndex()

    data object TasksSortAndFilter : DBUpdateTriggerIndex()
}
