/*
 * Builds the compose options offered for a timeline, depending on whether the container is the
 * user's own timeline, the network or a group. executeCo fetches the postable types once, maps
 * their type strings to options and emits that list. On a user timeline it then emits further
 * values from a check of the user's state and the network's features. Errors are logged as
 * warnings and end the flow without rethrowing.
 */
package com.vallelix.usecase

import com.gojuno.koptional.None
import com.gojuno.koptional.Some
import com.vallelix.api.webservice.PostableTypesService
import com.vallelix.dagger.IoScheduler
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.api.response.PostableTypesResponse
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.util.Logger
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.take
import javax.inject.Inject

class ToggledGetComposeOptionsUseCase @Inject constructor(
    private val postableTypesService: PostableTypesService,
    private val userRepositoryRx: UserRepository,
    private val getUserUseCaseCo: GetUserUseCaseCo,
    private val getNetworkUseCase: GetNetworkUseCase,
    @IoScheduler private val ioScheduler: Scheduler,
) {

    companion object {
        private const val TAG = "GetPostableTypesUseCase"
    }

    fun executeCo(
        networkEid: String,
        userEid: String?,
        containerEid: String,
        featureToggleModel: FeatureToggleModel
    ): Flow<List<ComposeOption>> = flow {
        // A single emission: the flow ends after this one response, which lets onCompletion run.
        val response = getPostableResponse(networkEid, userEid, containerEid)
        emit(response)
    }
        .map { response ->
            val isUpdateAvailable = containerEid != userEid || featureToggleModel.personalTimeline
            mapToComposeOptions(response, isUpdateAvailable)
        }
        // On a user timeline the private message option is appended once the postable types are emitted
        .onCompletion {
            if (containerEid == userEid) {
                emitAll(
                    addPrivateMessageOptionWithPossible(networkEid, containerEid)
                        .filterSome()
                        .toTypedFlow()
                )
            }
        }
        .catch { e -> Logger.reportWarning(TAG, throwable = e) }

    private suspend fun getPostableResponse(
        networkEid: String,
        userEid: String?,
        containerEid: String,
    ) = when {
        // Branch order matters: the user timeline check wins even if containerEid also equals
        // networkEid, and a null userEid never matches here.
        containerEid == userEid -> postableTypesService.getUserTimelinePostableTypes(
            networkEid,
            containerEid
        )
        containerEid == networkEid -> postableTypesService.getNetworkTimelinePostableTypes(
            networkEid
        )
        else -> postableTypesService.getGroupTimelinePostableTypes(
            networkEid,
            containerEid
        )
    }

    /**
     * Emits None for anonymized users. Otherwise it takes only the first present active user and
     * emits ComposePrivateMessage only when the container is not that user's own timeline and the
     * network has private messages enabled. flatMapLatest drops a pending lookup when a new user
     * state arrives.
     */
    private fun addPrivateMessageOptionWithPossible(
        networkEid: String,
        containerEid: String
    ) = getUserUseCaseCo.getUserFlow(networkEid, containerEid)
        .map { it.toModel().userState }
        .flatMapLatest { userState ->
            if (userState == UserModel.UserState.ANONYMIZED) flowOf(None)
            else userRepositoryRx.getActiveUserFlow()
                .filterSome()
                .take(1)
                .map { user ->
                    val networkFeatures = getNetworkUseCase.getNetwork(networkEid)!!.features
                    val showPrivateMessage =
                        user.eid != containerEid && (networkFeatures?.privateMessagesEnabled == true)
                    if (showPrivateMessage) Some(ComposeOption.ComposePrivateMessage) else None
                }
        }

    /**
     * Order and duplicates of messageTypes are kept, and unknown strings are dropped; e.g.
     * ["poll", "update", "video"] with isUpdateAvailable false gives [ComposePoll].
     */
    private fun mapToComposeOptions(
        postableResponse: PostableTypesResponse,
        isUpdateAvailable: Boolean,
    ): List<ComposeOption> = postableResponse.messageTypes.mapNotNull {
        when (it) {
            "update" -> if (isUpdateAvailable) ComposeOption.ComposeUpdate else null
            "news" -> ComposeOption.ComposeNews
            "poll" -> ComposeOption.ComposePoll
            else -> null
        }
    }
}
