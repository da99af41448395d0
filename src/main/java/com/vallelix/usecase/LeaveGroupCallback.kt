/*
 * Bridges a Retrofit leave-group call to an RxJava Completable: on response it stores the group
 * body through the use case's database handler, pushes the converted model to its group
 * repository, then completes the emitter; on failure it forwards the error. Completion comes last,
 * so subscribers resume only after both stores are updated.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.util.tryOnComplete
import io.reactivex.rxjava3.core.CompletableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaveGroupCallback(
    private val useCase: LeaveGroupUseCaseRx,
    private val emitter: CompletableEmitter
) : Callback<GroupResponse> {
    override fun onResponse(call: Call<GroupResponse>, response: Response<GroupResponse>) {
        useCase.dbHandler.addGroup(response.body())
        response.body()!!.toModel().run {
            useCase.groupRepository.updateGroup(this)
        }
        emitter.tryOnComplete()
    }

    override fun onFailure(call: Call<GroupResponse>, t: Throwable) {
        emitter.tryOnError(t)
    }
}
