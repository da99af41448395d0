/*
 * Builds, as a Flow, the list of compose actions a user may take in a container: poll, update,
 * news, private message and public event. executeCo fetches the network once and picks one
 * permission source: the network itself, the caller's personal timeline, or a group. Each source's
 * permission data is turned into flags that getComposeOptions maps to options, with polls and
 * private messages also gated on network features. A failure inside the chosen source is logged by
 * its catch, which then ends the flow without emitting anything more.
 */
package com.vallelix.usecase

import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.hasPermission
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.util.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

public class GetComposeOptionsUseCase @Inject constructor(
    private val initRecipientGroupsUseCase: InitRecipientGroupsUseCase,
    private val loadRecipientUseCase: LoadRecipientUseCase,
    private val userRepositoryRx: UserRepository,
    private val getNetworkUseCase: GetNetworkUseCase,
    private val getUserUseCaseCo: GetUserUseCaseCo,
) {

    /**
     * A new list is emitted each time the chosen source emits. The flowOf value is true when the
     * container is the network, and that case wins over the personal-timeline check.
     */
    public fun executeCo(
        networkEid: String,
        userEid: String?,
        containerEid: String,
        featureToggleModel: FeatureToggleModel,
    ): Flow<List<ComposeOption>> = flowOf(containerEid == networkEid)
        .transformLatest {
            // A null userEid never equals the non-null containerEid, so the personal-timeline
            // branch is then never taken.
            val isPersonalTimeline = containerEid == userEid

            // A null network throws here, outside the per-branch catch blocks, so the exception
            // reaches the collector.
            val network = getNetworkUseCase.getNetwork(networkEid)!!

            val getComposeOptionsFlow = when {
                it -> {
                    initRecipientGroupsUseCase.executeCo(networkEid, MessageModel.Type.UNKNOWN).map {
                        var canPostPoll = false
                        var canPostUpdate = false
                        var canPostNews = false
                        var canPostPublicEvent = false

                        // A null permissions string becomes empty, and splitting it yields one
                        // empty entry that matches nothing. For example,
                        // "post_polls_to_network,post_news" sets the poll and news flags and
                        // leaves update and event false.
                        network.endUserMetaData.permissions.orEmpty().split(",").let { networkPermissions ->
                            canPostPoll = networkPermissions.contains("post_polls_to_all_groups") ||
                                networkPermissions.contains("post_polls_to_network")
                            canPostUpdate = networkPermissions.contains("post_updates_to_all_groups") ||
                                networkPermissions.contains("post_to_network")
                            canPostNews = networkPermissions.contains("post_news_to_all_groups") ||
                                networkPermissions.contains("post_news")
                            canPostPublicEvent = networkPermissions.contains("post_events_to_all_groups") ||
                                networkPermissions.contains("post_events_to_network")
                        }

                        // The recipient scan runs only when some network-wide grant is missing.
                        // Any single recipient can then enable a missing flag, and flags that are
                        // already true are never reset.
                        if (!canPostPoll || !canPostUpdate || !canPostNews || !canPostPublicEvent) {
                            for (recipient in it) {
                                if (!canPostPoll) {
                                    canPostPoll = recipient.hasPermission("post_poll")
                                }
                                if (!canPostUpdate) {
                                    canPostUpdate = recipient.hasPermission("post_message")
                                }
                                if (!canPostNews) {
                                    canPostNews = recipient.hasPermission("post_news")
                                }
                                if (!canPostPublicEvent) {
                                    // A public event is allowed only when some recipient's role is
                                    // exactly "admin".
                                    canPostPublicEvent = recipient.endUserMetadata?.role == "admin"
                                }

                                // The scan stops as soon as all four flags are true, since later
                                // recipients can't change anything.
                                if (canPostPoll && canPostUpdate && canPostNews && canPostPublicEvent) break
                            }
                        }

                        // canStartChat is fixed to false here, so a network container never offers
                        // a private message.
                        getComposeOptions(
                            network = network,
                            canPostPoll = canPostPoll,
                            canPostUpdate = canPostUpdate,
                            canPostNews = canPostNews,
                            canStartChat = false,
                            canPostPublicEvent = canPostPublicEvent,
                        )
                    }.catch { e ->
                        Logger.reportWarning(tag = TAG, throwable = e)
                    }
                }
                isPersonalTimeline -> {
                    getUserPermissionsCo(networkEid, containerEid, network, featureToggleModel.personalTimeline).map {
                        // contains is a substring test. It still works on the separator-free
                        // strings from getUserPermissionsCo, such as "post_messageSTART_CHAT".
                        val canPostUpdate = it.contains("post_message")
                        val canPostPoll = it.contains("post_poll")
                        val canPostNews = it.contains("post_news")
                        val canStartChat = it.contains(START_CHAT_LOCAL_PERM)

                        getComposeOptions(
                            network = network,
                            canPostPoll = canPostPoll,
                            canPostUpdate = canPostUpdate,
                            canPostNews = canPostNews,
                            canStartChat = canStartChat,
                            canPostPublicEvent = false,
                        )
                    }.catch { e ->
                        Logger.reportWarning(tag = TAG, throwable = e)
                    }
                }
                else -> {
                    // Group permissions come from the loaded recipient's metadata string.
                    getGroupPermissionsCo(networkEid, containerEid).map {
                        val canPostUpdate = it.contains("post_message")
                        val canPostPoll = it.contains("post_poll")
                        val canPostNews = it.contains("post_news")
                        val canStartChat = it.contains(START_CHAT_LOCAL_PERM)

                        getComposeOptions(
                            network = network,
                            canPostPoll = canPostPoll,
                            canPostUpdate = canPostUpdate,
                            canPostNews = canPostNews,
                            canStartChat = canStartChat,
                            canPostPublicEvent = false,
                        )
                    }.catch { e ->
                        Logger.reportWarning(tag = TAG, throwable = e)
                    }
                }
            }

            emitAll(getComposeOptionsFlow)
        }

    private fun getGroupPermissionsCo(networkEid: String, groupEid: String) =
        loadRecipientUseCase.executeCo(networkEid, groupEid, MessageModel.Type.UNKNOWN).map {
            // A null recipient throws here, and executeCo's catch logs it. Missing metadata or
            // permissions yields "", so no options are offered.
            it!!.endUserMetadata?.permissions ?: ""
        }

    /**
     * Emits a string of concatenated permission names for the user's timeline. It is recomputed
     * whenever the user's state changes, and transformLatest cancels the work for the previous
     * state.
     */
    private fun getUserPermissionsCo(
        networkEid: String,
        userEid: String,
        network: NetworkResponse,
        isExpEnabled: Boolean,
    ): Flow<String> = getUserUseCaseCo.getUserFlow(networkEid, userEid).map { it.toModel().userState }.transformLatest { state ->
        val permissionsFlow = if (state == UserModel.UserState.ANONYMIZED) {
            // An anonymized user's timeline gets no permissions, so the list is empty.
            flowOf("")
        } else {
            // Only the first active-user value that passes filterSome is used. A later change of
            // active user does not recompute the result unless the user state also emits.
            userRepositoryRx.getActiveUserFlow().filterSome().take(1).map {
                val canAccessNetworkUsers = network.hasPermission(
                    "access_network_users",
                )
                val isActiveUser = it.eid == userEid

                // Posting is allowed on any timeline when the network grants access_network_users
                // and the experiment toggle is on. Otherwise it is allowed only on the active
                // user's own timeline.
                val activeUserTimelinePermissions = if (canAccessNetworkUsers && isExpEnabled) {
                    "post_message"
                } else if (isActiveUser) {
                    "post_message"
                } else {
                    ""
                }

                // Chat is offered only for another user's timeline. For example, viewing someone
                // else's timeline with the toggle off gives "START_CHAT" alone, which offers a
                // private message if the network enables it.
                val startChatPermission = if (isActiveUser) "" else START_CHAT_LOCAL_PERM

                // The two parts are joined without a separator, which the substring checks in
                // executeCo depend on.
                activeUserTimelinePermissions + startChatPermission
            }
        }

        emitAll(permissionsFlow)
    }

    /**
     * Options are always added in the same order: poll, update, news, private message, public
     * event. A null network or null features turns off poll and private message even when the flag
     * is true.
     */
    private fun getComposeOptions(
        network: NetworkResponse?,
        canPostPoll: Boolean,
        canPostUpdate: Boolean,
        canPostNews: Boolean,
        canStartChat: Boolean,
        canPostPublicEvent: Boolean,
    ): List<ComposeOption> {
        val composeOptions = mutableListOf<ComposeOption>()
        val networkFeatures = network?.features

        if (canPostPoll && networkFeatures?.pollsEnabled == true) {
            composeOptions += ComposeOption.ComposePoll
        }

        if (canPostUpdate) {
            composeOptions += ComposeOption.ComposeUpdate
        }

        if (canPostNews) {
            composeOptions += ComposeOption.ComposeNews
        }

        if (canStartChat && networkFeatures?.privateMessagesEnabled == true) {
            composeOptions += ComposeOption.ComposePrivateMessage
        }

        if (canPostPublicEvent) {
            composeOptions += ComposeOption.ComposePublicEvent
        }

        return composeOptions
    }

    companion object {
        private const val TAG = "GetComposeOptionsUseCase"

        /**
         * This marker is produced locally by getUserPermissionsCo, and executeCo checks for it
         * alongside the server permission names.
         */
        const val START_CHAT_LOCAL_PERM = "START_CHAT"
    }
}
