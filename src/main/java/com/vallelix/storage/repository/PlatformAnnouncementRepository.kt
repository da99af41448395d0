/*
 * Holds the single stored platform announcement and exposes it both as a one-shot read and as a
 * flow. The flow re-reads the database each time the PlatformAnnouncement update trigger fires,
 * and writes go straight to the database handler.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel
import com.vallelix.storage.IDBHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlatformAnnouncementRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger
) {
    /**
     * Each trigger signal causes a fresh database read, and consecutive equal results are dropped,
     * so collectors only see changes.
     */
    fun getPlatformAnnouncementFlow(): Flow<Optional<PlatformAnnouncementModel>> {
        return dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.PlatformAnnouncement)
            .map { getPlatformAnnouncement() }
            .distinctUntilChanged()
    }

    /** Property form of getPlatformAnnouncementFlow(). */
    @get:JvmName("platformAnnouncementFlow")
    val platformAnnouncementFlow: Flow<Optional<PlatformAnnouncementModel>>
        get() = getPlatformAnnouncementFlow()

    /**
     * A missing announcement becomes an empty Optional instead of null.
     */
    fun getPlatformAnnouncement(): Optional<PlatformAnnouncementModel> {
        return dbHandler.getPlatformAnnouncement().toOptional()
    }

    /**
     * Returns null when nothing is stored; otherwise it saves a copy marked dismissed and returns
     * Unit.
     */
    fun dismiss(): Unit? {
        return dbHandler.getPlatformAnnouncement()?.let { save(it.copy(dismissed = true)) }
    }

    fun clear() {
        dbHandler.clearPlatformAnnouncement()
    }

    fun save(platformAnnouncement: PlatformAnnouncementModel) {
        dbHandler.savePlatformAnnouncement(platformAnnouncement)
    }
}
