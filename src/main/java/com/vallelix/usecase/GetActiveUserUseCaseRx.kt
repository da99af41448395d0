/*
 * Wraps the active user lookup in an RxJava Single that emits the user's domain model or fails
 * with a Throwable when none is found.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.util.tryOnSuccess
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class GetActiveUserUseCaseRx @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
) {

    fun execute(): Single<UserModel> {
        // The lookup runs each time the Single is subscribed to, not when execute is called.
        return Single.create { emitter ->
            getUserUseCase.getActiveUser()
                ?.toModel()
                ?.run(emitter::tryOnSuccess)
                ?: emitter.tryOnError(Throwable("no active user founded in userRepository"))
        }
    }
}
