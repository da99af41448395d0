/*
 * Finds the default recipient group for a network and offers it two ways: as an RxJava Single
 * through execute, or as a coroutine Flow through executeCo. Both paths first use the memberships
 * service's cached groups. If that cache is empty, they request a fetch and wait for an
 * initialization listener to deliver the groups. The group list then goes to
 * RecipientsHelper.getDefaultRecipientGroup. The result is reduced to a pair: the chosen group's
 * model (or null), and a flag saying whether that default is a single recipient.
 */
package com.vallelix.usecase

import com.vallelix.controller.recipient.RecipientsHelper
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.RecipientGroupResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.module.data.model.toRecipientGroup
import com.vallelix.service.MembershipsService
import com.vallelix.util.tryOnSuccess
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class LoadDefaultRecipientUseCase @Inject constructor(
    private val membershipService: MembershipsService,
    private val getNetworkUseCase: GetNetworkUseCase,
    private val userUseCase: GetUserUseCase,
    private val userUseCaseCo: GetUserUseCaseCo,
    @IoScheduler private val ioScheduler: Scheduler,
) {
    /**
     * Emits exactly once. observeOn moves the default-group selection and model conversion onto
     * the IO scheduler, whichever thread the listener calls back on.
     */
    fun execute(networkEid: String, composeMessageType: MessageModel.Type = MessageModel.Type.UPDATE): Single<Pair<RecipientGroupModel?, Boolean>> {
        return Single.create<List<RecipientGroupResponse>> { emitter ->
            val allRecipientGroups = membershipService.groups!!.takeIf { it.isNotEmpty() }
            if (allRecipientGroups != null) {
                emitter.tryOnSuccess(allRecipientGroups.map { it.toRecipientGroup() })
            } else {
                // Groups not loaded yet: fetch them and wait for the memberships service to report back
                membershipService.fetchGroups(networkEid, userUseCase.activeUser!!.eid)
                // The Single emits only when this listener fires, so if the memberships service
                // never reports back, subscribers wait indefinitely.
                membershipService.addInitializationListener { groupsResponse ->
                    emitter.tryOnSuccess(groupsResponse.map { it.toRecipientGroup() })
                }
            }
        }.observeOn(ioScheduler).map { groupsResponse ->
            val defaultRecipient =
                RecipientsHelper.getDefaultRecipientGroup(groupsResponse, networkEid, getNetworkUseCase, composeMessageType)
            // A found default with isSingleRecipient true gives (model, true). No default gives
            // (null, false), because the flag also requires a non-null result.
            defaultRecipient?.group?.toModel() to (defaultRecipient != null && defaultRecipient.isSingleRecipient)
        }
    }

    /**
     * Same lookup as execute, but as a Flow that emits at most one list and then completes. The
     * active user comes from userUseCaseCo.getActiveUser(), and the mapping runs in the
     * collector's context, since no flowOn is applied.
     */
    fun executeCo(networkEid: String, composeMessageType: MessageModel.Type = MessageModel.Type.UPDATE): Flow<Pair<RecipientGroupModel?, Boolean>> {
        return callbackFlow<List<RecipientGroupResponse>> {
            val allRecipientGroups = membershipService.groups!!.takeIf { it.isNotEmpty() }
            if (allRecipientGroups != null) {
                trySend(allRecipientGroups.map { it.toRecipientGroup() })
                // Closing right after the send makes the flow complete after its single value.
                close()
            } else {
                membershipService.fetchGroups(networkEid, userUseCaseCo.getActiveUser()!!.eid)
                membershipService.addInitializationListener { groupsResponse ->
                    trySend(groupsResponse.map { it.toRecipientGroup() })
                    // Closed here rather than after registering, so the flow stays open until the
                    // fetched groups arrive.
                    close()
                }
            }
            // Suspends until one of the close() calls above. Without it, callbackFlow would fail
            // when the block returns while the channel is still open.
            awaitClose()
        }.map { groupsResponse ->
            val defaultRecipient =
                RecipientsHelper.getDefaultRecipientGroup(groupsResponse, networkEid, getNetworkUseCase, composeMessageType)
            defaultRecipient?.group?.toModel() to (defaultRecipient != null && defaultRecipient.isSingleRecipient)
        }
    }
}
