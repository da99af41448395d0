/*
 * Joins a group through the service API, then fetches that group again and stores it locally. Both
 * steps are exposed as one cold Flow of Unit that emits no values and only completes or fails. The
 * join callback closes the first callbackFlow. onCompletion then runs a second callbackFlow that
 * fetches the group, writes it to the database handler and the repository, and closes. The whole
 * chain runs on the injected IO dispatcher.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.FeedbackResponse
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.GroupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class JoinGroupUseCaseCo @Inject constructor(
    private val groupRepository: GroupRepository,
    private val dbHandler: IDBHandler,
    private val api: VallelixService,
    @IoDispatcher
    private val dispatcher: CoroutineDispatcher,
) {

    fun execute(networkEid: String, groupEid: String): Flow<Unit> {
        return callbackFlow<Unit> {
            api.joinGroup(networkEid, groupEid).enqueue(object : Callback<FeedbackResponse> {
                override fun onResponse(call: Call<FeedbackResponse>, response: Response<FeedbackResponse>) {
                    // Any HTTP response, including an error status, ends the join normally,
                    // because the body and status code are not checked.
                    close()
                }

                override fun onFailure(call: Call<FeedbackResponse>, t: Throwable) {
                    // Being a member already counts as a successful join
                    if (t is ApiError && t.code == ApiError.Code.ALREADY_MEMBER) {
                        close()
                    } else {
                        close(t)
                    }
                }
            })
            // awaitClose suspends the producer until a callback closes the channel; without it
            // callbackFlow fails with IllegalStateException.
            awaitClose()
        }.onCompletion { cause ->
            // Refresh the stored group after the join attempt, whatever its outcome
            emitAll(callbackFlow<Unit> {
                api.getGroup(networkEid, groupEid).enqueue(object : Callback<GroupResponse> {
                    override fun onResponse(call: Call<GroupResponse>, response: Response<GroupResponse>) {
                        dbHandler.addGroup(response.body())
                        groupRepository.updateGroup(response.body()!!.toModel())
                        close()
                    }

                    override fun onFailure(call: Call<GroupResponse>, t: Throwable) {
                        // A failed fetch ends the flow with the join's cause: a failed join
                        // rethrows its error, while a successful or already-member join completes
                        // normally and the fetch error is dropped.
                        close(cause)
                    }
                })
                awaitClose()
            })
        }.flowOn(dispatcher)
    }
}
