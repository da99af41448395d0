/*
 * Returns the active user as a domain model, converting it with toModel.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import javax.inject.Inject

class GetActiveUserUseCaseCo @Inject constructor(
    private val getUserUseCase: GetUserUseCaseCo,
) {

    /**
     * Throws a plain Throwable, not a typed exception, when getActiveUser returns null.
     */
    fun execute(): UserModel =
        getUserUseCase.getActiveUser()
            ?.toModel()
            ?: throw Throwable("no active user found in userRepository")
}
