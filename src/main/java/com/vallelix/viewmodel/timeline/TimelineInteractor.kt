/*
 * Turns timeline actions into results. InitTimeline observes the stored timeline and runs a
 * realtime listener. LoadData and LoadMore only fetch pages into storage and report progress, so
 * their tiles reach the screen through that observation. Compose options come from one of two use
 * cases, chosen by a feature toggle, and OpenComposeScreen is answered at once with a navigation
 * result. Message, poll and event actions go to their delegates, and every branch except
 * OpenComposeScreen does its work on the injected dispatcher.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.feature.settings.profile.selection.pronouns.PronounsRepository
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.storage.repository.PinnedMessagesRepository
import com.vallelix.storage.repository.TimelineRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.ui.navigation.NavigateToCompose
import com.vallelix.usecase.GetComposeOptionsUseCase
import com.vallelix.usecase.ListenForTimelineUpdatesUseCase
import com.vallelix.usecase.LoadTimelineUseCase
import com.vallelix.usecase.ToggledGetComposeOptionsUseCase
import com.vallelix.viewmodel.delegates.event.EventAction
import com.vallelix.viewmodel.delegates.event.EventActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.delegates.poll.PollAction
import com.vallelix.viewmodel.delegates.poll.PollInteractorDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * Loads a network, group or user timeline into the database and observes it there, with its pins
 * and the compose options; message, poll and event actions go to their delegates.
 */
class TimelineInteractor @Inject constructor(
    private val timelineRepository: TimelineRepository,
    private val pinnedMessagesRepository: PinnedMessagesRepository,
    private val userRepository: UserRepository,
    private val groupRepository: GroupRepository,
    private val networkRepository: NetworkRepositoryCo,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val pronounsRepository: PronounsRepository,
    private val loadTimelineUseCase: LoadTimelineUseCase,
    private val listenForTimelineUpdatesUseCase: ListenForTimelineUpdatesUseCase,
    private val getComposeOptionsUseCase: GetComposeOptionsUseCase,
    private val toggledGetComposeOptionsUseCase: ToggledGetComposeOptionsUseCase,
    private val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    private val pollInteractorDelegate: PollInteractorDelegate,
    private val eventActionsInteractorDelegate: EventActionsInteractorDelegate,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractor<Action, Result> {

    /**
     * The actions are taken in the collector's context, so the actions posted together (init and
     * first load) all arrive; the work runs on the dispatcher.
     */
    override fun actionProcessor(actions: Flow<Action>): Flow<Result> = merge(
        actions.filterIsInstance<TimelineAction.InitTimeline>().flatMapLatest { merge(subscribe(it), listenForUpdates(it)).flowOn(dispatcher) },
        actions.filterIsInstance<TimelineAction.LoadData>().flatMapLatest { load(it.networkEid, it.groupEid, it.userEid, null).flowOn(dispatcher) },
        actions.filterIsInstance<TimelineAction.LoadMore>().flatMapLatest { load(it.networkEid, it.groupEid, it.userEid, it.olderThan).flowOn(dispatcher) },
        actions.filterIsInstance<TimelineAction.LoadComposeOptions>().flatMapLatest { loadComposeOptions(it).flowOn(dispatcher) },
        actions.filterIsInstance<TimelineAction.OpenComposeScreen>().map { openComposeScreen(it) },
        messageActionsInteractorDelegate.actionProcessor(actions.filterIsInstance<MessageDetailAction>()).flowOn(dispatcher),
        pollInteractorDelegate.actionProcessor(actions.filterIsInstance<PollAction>()).flowOn(dispatcher),
        eventActionsInteractorDelegate.actionProcessor(actions.filterIsInstance<EventAction>()).flowOn(dispatcher),
    )

    /** The container the timeline is stored under: the group, the user or the network. */
    private fun containerEid(networkEid: String, groupEid: String?, userEid: String?) = groupEid ?: userEid ?: networkEid

    /**
     * Any change in the timeline, pins, group, viewed user, active user, toggles or network
     * re-emits a full TimelineLoaded. The combine emits nothing until every source has produced a
     * value, including the active user after filterSome.
     */
    private fun subscribe(action: TimelineAction.InitTimeline): Flow<Result> {
        val containerEid = containerEid(action.networkEid, action.groupEid, action.userEid)
        val isNetworkTimeline = action.groupEid == null && action.userEid == null
        // flowOf(null) gives a single null when there is no group or user eid, so the inner
        // combine can still emit.
        val group = action.groupEid?.let { groupRepository.getGroupFlow(it).map { group -> group.toNullable() } } ?: flowOf(null)
        val viewed = action.userEid?.let { userRepository.getUserByEidFlow(it).map { user -> user.toNullable() } } ?: flowOf(null)
        // Pronouns are read once per emission, taking the first value or null. Any failure ends
        // the whole observation with LoadingFailed, and nothing resumes it until another
        // InitTimeline.
        return combine(
            timelineRepository.getTimelineFlow(containerEid, isNetworkTimeline, action.userEid != null),
            pinnedMessagesRepository.getAllMessagesFlow(containerEid),
            combine(group, viewed, userRepository.getActiveUserFlow().filterSome()) { g, v, a -> Triple(g, v, a) },
            featureToggleRepository.getCombinedTogglesFlow(),
            networkRepository.getActiveNetworkFlow(),
        ) { messages, pinned, (groupModel, viewedUser, activeUser), toggles, network ->
            TimelineResult.TimelineLoaded(
                messages = messages,
                pinnedMessages = pinned,
                group = groupModel,
                viewerEid = activeUser.eid,
                featureToggles = toggles,
                network = network,
                pronouns = pronounsRepository.getPronounsListFlow(null).firstOrNull(),
                restriction = restrictionOf(action.userEid, viewedUser, activeUser),
            ) as Result
        }.catch { emit(TimelineResult.LoadingFailed(it)) }
    }

    /**
     * The branch order matters. Only user timelines are checked, and an anonymized or deleted
     * profile is tested before the external check, so an external viewer of a deleted profile gets
     * AnonymizedProfile. An external user viewing their own timeline, or a viewed user not yet
     * stored, reaches the later branches.
     */
    private fun restrictionOf(userEid: String?, viewedUser: UserModel?, activeUser: UserModel): TimelineRestriction = when {
        userEid == null -> TimelineRestriction.Unrestricted
        viewedUser?.userState == UserModel.UserState.ANONYMIZED || viewedUser?.userState == UserModel.UserState.DELETED ->
            TimelineRestriction.AnonymizedProfile
        activeUser.isExternal == true && userEid != activeUser.eid -> TimelineRestriction.BlockedForExternalUser
        else -> TimelineRestriction.Unrestricted
    }

    /** Realtime changes reach the database; the subscription shows them. */
    private fun listenForUpdates(action: TimelineAction.InitTimeline): Flow<Result> = flow<Result> {
        // The use case's flow is collected only for its effect and emits no result. It runs until
        // a newer InitTimeline cancels it, and a failure comes out as MessageDetailResult.Error
        // rather than LoadingFailed.
        listenForTimelineUpdatesUseCase.execute(action.networkEid, action.groupEid, action.userEid).collect {}
    }.catch { emit(MessageDetailResult.Error(it)) }

    /** A page older than olderThan, or the newest page when it is null (which replaces the stored one). */
    private fun load(networkEid: String, groupEid: String?, userEid: String?, olderThan: Date?): Flow<Result> =
        flow<Result> {
            // Nothing from this call is emitted, because the stored page reaches the screen
            // through subscribe. LoadingFinished follows only when the call returns normally.
            loadTimelineUseCase.execute(networkEid, feedEid = groupEid, filter = userEid, olderThan = olderThan)
            emit(TimelineResult.LoadingFinished)
        }
            .onStart { emit(TimelineResult.LoadingStarted) }
            .catch { emit(TimelineResult.LoadingFailed(it)) }

    /** The server's postable types when that endpoint is on, else the options the permissions allow. */
    private fun loadComposeOptions(action: TimelineAction.LoadComposeOptions): Flow<Result> = flow {
        val toggles = featureToggleRepository.getCombinedTogglesFlow().first()
        val containerEid = containerEid(action.networkEid, action.groupEid, action.userEid)
        // Both use cases get the same arguments. The container eid is the group eid on a group
        // timeline, the user eid on a user timeline and the network eid otherwise.
        val options = if (toggles.postableOptionsEndpoint) {
            toggledGetComposeOptionsUseCase.executeCo(action.networkEid, action.userEid, containerEid, toggles)
        } else {
            getComposeOptionsUseCase.executeCo(action.networkEid, action.userEid, containerEid, toggles)
        }
        // Only the first options list is taken. A failure comes out as MessageDetailResult.Error
        // and leaves fabState unchanged.
        emit(TimelineResult.ComposeOptionsLoaded(options.first()) as Result)
    }.catch { emit(MessageDetailResult.Error(it)) }

    /**
     * A group or user timeline posts to its own container only; a private message goes to the
     * user whose timeline it is.
     */
    private fun openComposeScreen(action: TimelineAction.OpenComposeScreen): Result {
        // For a private message, user timeline u1 gives recipient u1, while network and group
        // timelines give the network eid. For other types, group g1 gives g1, user u1 gives u1 and
        // network n gives n.
        val recipientEid = if (action.messageType == MessageModel.Type.PRIVATE) {
            action.userEid ?: action.networkEid
        } else {
            containerEid(action.networkEid, action.groupEid, action.userEid)
        }
        // True on group and user timelines and false only on the network timeline, whatever the
        // message type.
        val isSingleRecipient = action.groupEid != null || action.userEid != null
        return MessageDetailResult.Navigation(NavigateToCompose(recipientEid, isSingleRecipient, action.messageType))
    }
}
