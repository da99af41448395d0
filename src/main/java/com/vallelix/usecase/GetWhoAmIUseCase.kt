package com.vallelix.usecase

import com.vallelix.api.webservice.UserService
import com.vallelix.module.data.model.api.response.WhoAmIResponse
import javax.inject.Inject

/**
 * The logged-in account with what embed asks for, e.g. "user,users.avatar".
 */
class GetWhoAmIUseCase @Inject constructor(
    private val userService: UserService,
) {
    suspend fun execute(embed: String): WhoAmIResponse = userService.getWhoAmI(embed)
}
