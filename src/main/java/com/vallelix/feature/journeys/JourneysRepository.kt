/*
 * Keeps a local database cache of journeys and their quiz questions in step with the journey web
 * service, always scoped to one network id. Reads are flows that rerun a database query each time
 * the Journeys update trigger emits, drop results equal to the previous one and run on the IO
 * dispatcher. Writes call the service, convert responses with asModel and store them through
 * dbHandler. Step completions and quiz answers share one mutex, so they reach the server and the
 * cache in call order.
 */
package com.vallelix.feature.journeys

import com.vallelix.api.webservice.JourneyService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.journeys.quiz.asModel
import com.vallelix.module.data.model.api.request.QuestionRequest
import com.vallelix.module.data.model.api.response.CustomPageResponse
import com.vallelix.module.data.model.domain.JourneyStatus
import com.vallelix.module.data.model.domain.JourneysModel
import com.vallelix.module.data.model.domain.QuestionModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import com.vallelix.util.SharedStorageUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JourneysRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    private val journeyService: JourneyService,
    private val sharedStorageUtils: SharedStorageUtils,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Read from shared storage once, on first use, and kept for the repository's lifetime; a null
     * value there throws at that first use.
     */
    private val networkEid by lazy { sharedStorageUtils.getNetworkEid()!! }

    /**
     * Step completions and quiz answers run one at a time, in the order they were asked for: each
     * answer holds the whole journey, so an earlier one saved after a later one would put back the
     * journey as it was before the later step.
     */
    private val progressLock = Mutex()

    /**
     * The string is sent as the API order parameter, while the enum itself goes to the database
     * query, so server pages and cached lists use the same direction.
     */
    enum class Order(val string: String) {
        ASCENDING("asc"),
        DESCENDING("desc")
    }

    companion object {
        /**
         * Default page size for fetchJourneys.
         */
        private const val PAGE_LIMIT = 10
    }

    /**
     * Every trigger emission reruns the query; flowOn moves that query onto ioDispatcher, and
     * distinctUntilChanged keeps collectors from seeing an unchanged list twice.
     */
    fun getJourneysFlow(filter: JourneyStatus?, order: Order): Flow<List<JourneysModel>> {
        return dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.Journeys)
            .map { dbHandler.getJourneys(networkEid, filter, order) }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
    }

    // Fetch journeys from the API for the given offset/filter/order.
    // On the first page (offset == 0) the local DB is wiped before writing.
    // Returns true when a full page was returned — i.e. there may be more items.
    suspend fun fetchJourneys(
        offset: Int,
        filter: JourneyStatus?,
        order: Order,
        limit: Int = PAGE_LIMIT
    ): Boolean = withContext(ioDispatcher) {
        val apiFilter = filter?.toApiFilterString()
        val result = journeyService.getJourneys(networkEid, limit, offset, status = apiFilter, order = order.string)

        // The wipe runs only after the request returns, so a failed first-page call leaves the old
        // cache in place.
        if (offset == 0) dbHandler.deleteJourneys()
        val journeys = result.embedded.journeys.map { it.asModel() }
        dbHandler.saveJourneys(networkEid, journeys)

        // With limit 10, a page of 10 returns true and a page of 7 returns false.
        journeys.size >= limit
    }

    /** Asks the server whether at least one journey has the given status; nothing is stored. */
    suspend fun hasJourneys(status: JourneyStatus): Boolean = withContext(ioDispatcher) {
        journeyService.getJourneys(networkEid, limit = 1, status = status.toApiFilterString())
            .embedded.journeys.isNotEmpty()
    }

    suspend fun fetchJourneyDetails(journeyEid: String) = withContext(ioDispatcher) {
        val feedItem = journeyService.getJourneyDetails(networkEid, journeyEid)
        dbHandler.saveJourney(networkEid, feedItem.asModel())
    }

    /**
     * Emits null while the journey is not cached; fetchJourneyDetails fills it in.
     */
    fun getJourneyFlow(journeyEid: String): Flow<JourneysModel?> {
        return dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.Journeys)
            .map { dbHandler.getJourney(networkEid, journeyEid) }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
    }

    /**
     * The server answers with the updated journey, which replaces the cached one; the result is
     * true only when this step left the journey COMPLETED.
     */
    suspend fun markStepDone(journeyEid: String, stepEid: String): Boolean = progressLock.withLock {
        withContext(ioDispatcher) {
            val result = journeyService.markStepAsDone(networkEid, journeyEid, stepEid).asModel()
            dbHandler.saveJourney(networkEid, result)
            result.status == JourneyStatus.COMPLETED
        }
    }

    /**
     * Works like markStepDone, but sends the chosen answer in a QuestionRequest body.
     */
    suspend fun submitQuizAnswer(
        journeyEid: String,
        stepEid: String,
        choiceEid: String
    ): Boolean = progressLock.withLock {
        withContext(ioDispatcher) {
            val request = QuestionRequest(choiceEid)
            val result = journeyService.submitAnswer(networkEid, journeyEid, stepEid, request).asModel()
            dbHandler.saveJourney(networkEid, result)
            result.status == JourneyStatus.COMPLETED
        }
    }


    /**
     * The cached journey loses its isNew flag only after the server reports success; an
     * unsuccessful response leaves the cache unchanged.
     */
    suspend fun markJourneyAsViewed(journeyEid: String) = withContext(ioDispatcher) {
        val response = journeyService.markJourneyAsViewed(networkEid, journeyEid)
        if (response.isSuccessful) {
            val journeysModel = dbHandler.getJourney(networkEid, journeyEid)
            dbHandler.saveJourney(networkEid, journeysModel.copy(isNew = false))
        }
    }

    fun getQuestionFlow(questionEid: String): Flow<QuestionModel?> {
        return dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.Journeys)
            .map { dbHandler.getQuestion(networkEid, questionEid) }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
    }

    /**
     * Neither cached nor moved to ioDispatcher; it runs in the caller's context.
     */
    suspend fun getJourneyPage(journeyEid: String, pageEid: String): CustomPageResponse = journeyService.getJourneyPage(
        networkEid = networkEid,
        journeyEid = journeyEid,
        pageEid = pageEid
    )

    /**
     * TO_COMPLETE asks the server for two statuses at once, sent as a comma-separated list.
     */
    private fun JourneyStatus.toApiFilterString() = when (this) {
        JourneyStatus.TO_COMPLETE -> "new,started"
        JourneyStatus.COMPLETED -> "completed"
    }

    /**
     * Saving the question lets getQuestionFlow emit it on the next trigger.
     */
    suspend fun fetchQuestion(journeyEid: String, stepEid: String) = withContext(ioDispatcher) {
        val question = journeyService.getQuestion(networkEid, journeyEid, stepEid)
        dbHandler.saveQuestion(networkEid, question.asModel())
    }
}
