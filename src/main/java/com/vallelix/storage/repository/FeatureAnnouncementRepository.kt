/*
 * Holds feature announcements in memory in two shared flows: one replays the latest set of most
 * recent announcements, the other replays a per-network map of announcement lists. Both replay one
 * value, so a new collector gets the latest save at once but waits until the first save is made.
 */
package com.vallelix.storage.repository

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureAnnouncementRepository @Inject constructor() {

    private val mostRecentAnnouncementStorage = MutableSharedFlow<Set<FeatureAnnouncementResponse>>(replay = 1, extraBufferCapacity = 1)

    fun getMostRecentAnnouncementFlow() = mostRecentAnnouncementStorage.asSharedFlow()

    /** Property form of getMostRecentAnnouncementFlow(). */
    @get:JvmName("mostRecentAnnouncementFlow")
    val mostRecentAnnouncementFlow
        get() = getMostRecentAnnouncementFlow()

    fun saveMostRecentAnnouncement(responses: List<FeatureAnnouncementResponse>?) {
        // A null list is stored as an empty set, and converting to a set drops equal duplicates.
        mostRecentAnnouncementStorage.tryEmit(responses?.toSet() ?: emptySet())
    }

    /**
     * The save methods mutate this map in place and emit it directly, so every emission is this
     * same live map.
     */
    private val announcementsMap = ConcurrentHashMap<String, List<FeatureAnnouncementResponse>>()
    private val announcementsStorage = MutableSharedFlow<ConcurrentHashMap<String, List<FeatureAnnouncementResponse>>>(
        replay = 1,
        extraBufferCapacity = 1
    )

    /**
     * Get a flow that emits the announcements of the given network whenever the announcements storage is updated.
     * Emits an empty list when nothing is stored for the network.
     */
    fun getAnnouncementsFlow(networkEid: String): Flow<List<FeatureAnnouncementResponse>> {
        return announcementsStorage.map { it[networkEid] ?: emptyList() }
    }

    /**
     * Save a list of announcements for a network.
     */
    fun saveAnnouncements(networkEid: String, announcements: List<FeatureAnnouncementResponse>) {
        announcementsMap[networkEid] = announcements
        announcementsStorage.tryEmit(announcementsMap)
    }

    fun addAnnouncements(networkEid: String, announcements: List<FeatureAnnouncementResponse>) {
        val existingAnnouncements = announcementsMap[networkEid] ?: emptyList()
        // Appends to any stored list without removing duplicates; a network with nothing stored
        // just gets the new list.
        val updatedList = existingAnnouncements + announcements
        announcementsMap[networkEid] = updatedList
        announcementsStorage.tryEmit(announcementsMap)
    }

    /**
     * Emits the first announcement of the network whose eid matches, or null when the network or
     * the eid is missing.
     */
    fun getAnnouncementsByEidFlow(networkEid: String, featureEid: String): Flow<FeatureAnnouncementResponse?> =
        announcementsStorage.map { announcementsMap ->
            announcementsMap[networkEid]?.find { it.eid == featureEid }
        }
}
