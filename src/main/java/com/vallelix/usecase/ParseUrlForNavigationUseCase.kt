/*
 * Resolves a link into a UrlType for in-app navigation, falling back to UrlType.Web(url) whenever
 * the link cannot or may not be opened natively. execute and executeCo both pair the active
 * network with the combined feature toggles and send each pair through getUrlType. getUrlType
 * checks that the link is on the network's host, maps its first path segment through
 * SupportedPath.parse, and builds a specific type with toUrlType. It then discards that type for
 * Web if the matching feature is off. The companion helpers pull Join and ConfirmEmail credentials
 * straight from a URL's query.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.UrlType
import com.vallelix.module.data.model.domain.UrlType.ConfirmEmail
import com.vallelix.module.data.model.domain.UrlType.ConversationsList
import com.vallelix.module.data.model.domain.UrlType.Drive
import com.vallelix.module.data.model.domain.UrlType.EventsList
import com.vallelix.module.data.model.domain.UrlType.GroupsList
import com.vallelix.module.data.model.domain.UrlType.Join
import com.vallelix.module.data.model.domain.UrlType.NewsList
import com.vallelix.module.data.model.domain.UrlType.Organization
import com.vallelix.module.data.model.domain.UrlType.People
import com.vallelix.module.data.model.domain.UrlType.TasksList
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryRx
import com.vallelix.usecase.model.SupportedPath
import com.vallelix.usecase.model.SupportedPath.CONFIRM_EMAIL
import com.vallelix.usecase.model.SupportedPath.DRIVE
import com.vallelix.usecase.model.SupportedPath.EVENTS
import com.vallelix.usecase.model.SupportedPath.FILES
import com.vallelix.usecase.model.SupportedPath.GROUP
import com.vallelix.usecase.model.SupportedPath.GROUPS
import com.vallelix.usecase.model.SupportedPath.INBOX
import com.vallelix.usecase.model.SupportedPath.JOIN
import com.vallelix.usecase.model.SupportedPath.JOURNEY
import com.vallelix.usecase.model.SupportedPath.JOURNEYS
import com.vallelix.usecase.model.SupportedPath.NEWS
import com.vallelix.usecase.model.SupportedPath.ORGANIZATION
import com.vallelix.usecase.model.SupportedPath.PAGE
import com.vallelix.usecase.model.SupportedPath.PAGES
import com.vallelix.usecase.model.SupportedPath.PEOPLE
import com.vallelix.usecase.model.SupportedPath.POLL
import com.vallelix.usecase.model.SupportedPath.TASKS
import com.vallelix.usecase.model.SupportedPath.UPDATE
import com.vallelix.usecase.model.SupportedPath.USER
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import javax.inject.Inject

@Suppress("TooManyFunctions")
class ParseUrlForNavigationUseCase @Inject constructor(
    private val networkRepositoryRx: NetworkRepositoryRx,
    private val featureToggleRepository: FeatureToggleRepository,
    private val networkRepositoryCo: NetworkRepositoryCo,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo
) {

    /**
     * Each network emission subscribes to the toggle stream, and every toggle emission
     * re-evaluates the same url. Any error is replaced by a single Web(url), after which the
     * stream completes. This includes toHttpUrl rejecting a malformed url.
     */
    fun execute(url: String): Observable<UrlType> {
        return networkRepositoryRx
            .observeActiveNetwork()
            .flatMap { network ->
                featureToggleRepository.observeCombinedToggles()
                    .map { getUrlType(network, url, it) }
            }
            .onErrorReturnItem(UrlType.Web(url))
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun executeCo(url: String): Flow<UrlType> {
        // Unlike the flatMap in execute, flatMapLatest cancels collection of the previous toggle
        // flow when a new network arrives. catch emits Web(url) for an upstream exception, and the
        // flow then ends.
        return networkRepositoryCo.activeNetworkFlow
            .flatMapLatest { network ->
                featureToggleRepositoryCo.combinedTogglesFlow
                    .map { getUrlType(network, url, it) }
            }
            .catch { emit(UrlType.Web(url)) }
    }

    /**
     * Both toHttpUrl calls throw on malformed input, so a bad base or target url reaches the Web
     * fallback of the calling stream rather than returning here.
     */
    private fun getUrlType(network: NetworkResponse, url: String, featureToggle: FeatureToggleModel): UrlType {
        val baseUrl = network.baseUrl.toHttpUrl()
        val targetUrl = url.toHttpUrl()

        // The link becomes Web if SupportedPath.parse rejects its first segment or toUrlType
        // returns null. Even a recognised type is then passed through isFeatureEnabled, which can
        // still turn it into Web.
        return if (isTargetUrlParsable(targetUrl, baseUrl)) {
            targetUrl.pathSegments.first().let(SupportedPath::parse)
                ?.let { targetUrl.toUrlType(it) }
                ?: UrlType.Web(url)
        } else {
            UrlType.Web(url)

        }.let { urlType ->
            if (urlType.isFeatureEnabled(network, featureToggle)) urlType else UrlType.Web(url)
        }
    }

    /**
     * Conversation counts as enabled when the network reports no features object. Events use a
     * network flag, while tasks, pages and journeys use the toggle model. Every type not listed is
     * always enabled.
     */
    @SuppressWarnings("CyclomaticComplexMethod", "DestructuringDeclarationWithTooManyEntries")
    private fun UrlType.isFeatureEnabled(
        network: NetworkResponse,
        featureToggle: FeatureToggleModel
    ) = when (this) {
        is UrlType.Conversation -> network.features?.privateMessagesEnabled ?: true
        is UrlType.Event -> network.isEventsEnabled
        is UrlType.EventsList -> network.isEventsEnabled
        is UrlType.TasksList -> featureToggle.taskManagement
        is UrlType.Page -> featureToggle.dynamicPages
        is UrlType.Journey -> featureToggle.employeeJourney
        is UrlType.Journeys -> featureToggle.employeeJourney
        else -> true
    }

    /**
     * Only the host is compared, so a different scheme or port on the same host still counts as
     * parsable.
     */
    private fun isTargetUrlParsable(targetUrl: HttpUrl, baseUrl: HttpUrl) =
        (targetUrl.host == baseUrl.host && targetUrl.pathSegments.isNotEmpty())

    @Suppress("SwallowedException", "TooGenericExceptionCaught", "NestedBlockDepth")
    private fun HttpUrl.toUrlType(path: SupportedPath): UrlType? =
        pathSegments.let {
            // Each SupportedPath takes one of three routes: an id from the path, required query
            // values, or a bare single-segment link that maps to a list screen. A null result
            // becomes Web in getUrlType.
            when (path) {
                // For example, segments [user-segment, abc] leave two non-blank entries, so
                // eidFromPath returns User("abc").
                USER -> it.eidFromPath { eid -> UrlType.User(eid) }
                GROUP -> it.eidFromPath { eid -> UrlType.Group(eid) }
                UPDATE -> it.eidFromPath { eid -> UrlType.Update(eid) }

                // A non-blank event parameter gives Event. Otherwise only a lone segment with no
                // query at all gives EventsList, and anything else is null.
                EVENTS -> valuesFromQuery(
                    this, URL_PARAM_EVENT
                ) { UrlType.Event(it.getValue(URL_PARAM_EVENT)) }
                    ?: it.noEid(this, ::EventsList)

                NEWS -> valuesFromQuery(
                    this, URL_PARAM_ITEM
                ) { UrlType.News(it.getValue(URL_PARAM_ITEM)) }
                    ?: it.noEid(this, ::NewsList)

                INBOX -> valuesFromQuery(
                    this, URL_PARAM_CONVERSATION
                ) { UrlType.Conversation(it.getValue(URL_PARAM_CONVERSATION)) }
                    ?: it.noEid(this, ::ConversationsList)

                ORGANIZATION -> it.noEid(this, ::Organization)
                PEOPLE -> it.noEid(this, ::People)
                // Drive keeps the full URL string rather than an id.
                DRIVE -> it.noEid(this, { Drive(toString()) })
                GROUPS -> it.noEid(this, ::GroupsList)

                TASKS -> valuesFromQuery(this, URL_PARAM_TASK)
                { UrlType.Task(it.getValue(URL_PARAM_TASK)) }
                    ?: it.noEid(this, ::TasksList)

                // With an id in the path this gives File. A bare single segment without a query
                // falls back to Drive holding the whole URL.
                FILES -> it.eidFromPath { eid -> UrlType.File(eid) }
                    ?: it.noEid(this, { Drive(toString()) })

                PAGES -> it.eidFromPath { eid -> UrlType.Page(eid) }
                PAGE -> it.eidFromPath { eid -> UrlType.Page(eid) }
                POLL -> it.eidFromPath { eid -> UrlType.Poll(eid) }

                // There is no list fallback here, so a missing or blank progress value yields
                // null.
                JOURNEYS -> valuesFromQuery(this, URL_PARAM_PROGRESS)
                { UrlType.Journeys(it.getValue(URL_PARAM_PROGRESS)) }

                JOURNEY -> it.eidFromPath { eid -> UrlType.Journey(eid) }

                // Both email and authentication_code must be present and non-blank. The Join also
                // carries the full URL.
                JOIN -> valuesFromQuery(
                    this, URL_PARAM_EMAIL, URL_PARAM_AUTHENTICATION_CODE
                ) {
                    UrlType.Join(
                        this.toString(), it.getValue(URL_PARAM_EMAIL),
                        it.getValue(URL_PARAM_AUTHENTICATION_CODE)
                    )
                }

                // All three confirm parameters are required, and a blank value counts as missing.
                CONFIRM_EMAIL -> valuesFromQuery(
                    this, URL_PARAM_CONFIRM_EMAIL, URL_PARAM_CONFIRM_TOKEN, URL_PARAM_NETWORK_EID
                ) {
                    UrlType.ConfirmEmail(
                        this.toString(),
                        it.getValue(URL_PARAM_CONFIRM_EMAIL),
                        it.getValue(URL_PARAM_CONFIRM_TOKEN),
                        it.getValue(URL_PARAM_NETWORK_EID)
                    )
                }
            }
        }

    // The eid is the last of two or three non-blank path segments.
    private fun List<String>.eidFromPath(
        function: (String) -> UrlType
    ) = this
        .filterNot { it.isBlank() }.let { pathList ->
            when (pathList.size) {
                // For example, [x, "", abc] filters to [x, abc], so "abc" is passed on. A single
                // segment, or more than three, gives null.
                2 -> function(pathList[1])
                3 -> function(pathList[2])
                else -> null
            }
        }


    /**
     * Blank segments are not filtered here. A trailing slash such as x/ gives [x, ""] of size 2,
     * so it yields null and ends as Web.
     */
    private fun List<String>.noEid(
        linkUrl: HttpUrl,
        function: () -> UrlType
    ): UrlType? {
        return if (this.size == 1 && linkUrl.querySize == 0) {
            function()
        } else {
            null
        }
    }

    /**
     * The query values are collected into a map, and block runs only when every requested name has
     * a non-blank value. That guarantees getValue inside block finds each key. queryParameter
     * returns only the first value of a repeated name.
     */
    fun valuesFromQuery(
        targetUrl: HttpUrl,
        vararg queryNames: String,
        block: (Map<String, String>) -> UrlType
    ): UrlType? {
        val valuesMap = mutableMapOf<String, String>()
        // A URL without a query can never satisfy the names, so it returns null before any lookup.
        if (targetUrl.pathSegments.isEmpty() || targetUrl.querySize == 0) return null

        queryNames.forEach { queryName ->
            targetUrl.queryParameter(queryName)?.let {
                if (it.isNotBlank()) {
                    valuesMap[queryName]=it
                }
            }
        }
        // With no names passed, all() is true, so block would run with an empty map.
        if (queryNames.all { valuesMap.containsKey(it) }){
            return block(valuesMap)
        } else {
            return null
        }
    }

    /**
     * These are the query parameter names read both by toUrlType and by the extraction helpers
     * below.
     */
    companion object {
        private const val URL_PARAM_ITEM = "item"
        private const val URL_PARAM_EVENT = "event"
        private const val URL_PARAM_TASK = "task"
        private const val URL_PARAM_CONVERSATION = "conversation"
        private const val URL_PARAM_PROGRESS = "progress"
        private const val URL_PARAM_EMAIL = "email"
        private const val URL_PARAM_AUTHENTICATION_CODE = "authentication_code"
        private const val URL_PARAM_CONFIRM_EMAIL = "confirm_email"
        private const val URL_PARAM_CONFIRM_TOKEN = "confirm_token"
        private const val URL_PARAM_NETWORK_EID = "networkEID"

        /**
         * This checks neither host nor path, only the query. It returns null if the url does not
         * parse or if either value is missing or blank. The authentication code is stored in the
         * password field.
         */
        fun extractActivateAccountCredentials(url: String): Join? {
            val httpUrl = url.toHttpUrlOrNull()
            val email = httpUrl?.queryParameter(URL_PARAM_EMAIL)
            val code = httpUrl?.queryParameter(URL_PARAM_AUTHENTICATION_CODE)
            return if (!email.isNullOrBlank() && !code.isNullOrBlank()) {
                Join(
                    url = url,
                    email = email,
                    password = code
                )
            } else {
                null
            }
        }

        /**
         * As with the helper above, any unparsable url or missing or blank value among the three
         * gives null. Only the query is checked, not the host or path.
         */
        fun extractConfirmEmailCredentials(url: String): UrlType.ConfirmEmail? {
            val httpUrl = url.toHttpUrlOrNull()
            val email = httpUrl?.queryParameter(URL_PARAM_CONFIRM_EMAIL)
            val token = httpUrl?.queryParameter(URL_PARAM_CONFIRM_TOKEN)
            val networkEID = httpUrl?.queryParameter(URL_PARAM_NETWORK_EID)
            return if (!email.isNullOrBlank() && !token.isNullOrBlank() && !networkEID.isNullOrBlank()) {
                ConfirmEmail(
                    url = url,
                    email = email,
                    token = token,
                    networkEid = networkEID
                )
            } else {
                null
            }
        }
    }
}
