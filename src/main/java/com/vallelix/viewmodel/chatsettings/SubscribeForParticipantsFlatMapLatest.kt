/*
 * Builds the participant stream for one chat. The active user is paired with the chat's users,
 * each of whom carries its presence and DND flow, and ParticipantsLoadedFlow turns each pair into
 * a result.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.extensions.filterSome
import com.vallelix.usecase.BaseUsersUseCase
import com.vallelix.util.combineLatestWithPair
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

internal class SubscribeForParticipantsFlatMapLatest(
    private val interactor: ChatSettingsInteractor
) {
    /**
     * Suspends while the combined stream is forwarded into the collector, and returns only once
     * that stream completes or is cancelled.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Any>,
        chatParticipants: BaseUsersUseCase.Params.ChatParticipants
    ) {
        // The user list for chatParticipants.collectionEid goes through transformLatest. Each new
        // list cancels the presence subscriptions built for the previous list and starts fresh
        // ones.
        collector.emitAll(
            ParticipantsLoadedFlow(
                combineLatestWithPair(
                    interactor.usersRepository.getActiveUserFlow().filterSome(),
                    interactor.usersRepository.getUsersByCollectionFlow(chatParticipants.collectionEid)
                        .transformLatest { users ->
                            // Combine the presence/DND state of every participant
                            emitAll(
                                CombinedPresenceFlow(
                                    users
                                        .map {
                                            // Each user gets its own presence flow, looked up by
                                            // that user's eid and carrying the user model with it.
                                            ParticipantPresenceFlow(
                                                interactor.presenceDndRepository.getPresenceDndByUserEidFlow(
                                                    it.eid
                                                ),
                                                it
                                            )
                                        }
                                        .toTypedArray()
                                )
                            )
                        }
                )
            )
        )
    }
}
