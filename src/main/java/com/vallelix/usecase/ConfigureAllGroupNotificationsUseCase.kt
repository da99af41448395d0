package com.vallelix.usecase

import com.vallelix.api.webservice.GroupService
import javax.inject.Inject
import retrofit2.HttpException

/**
 * Turns the notifications of all the user's groups of one kind on or off at once; groupType is the
 * API's group-type filter (such as "basic" or "department").
 */
class ConfigureAllGroupNotificationsUseCase @Inject constructor(
    private val groupService: GroupService,
) {
    suspend fun execute(networkEid: String, groupType: String, enable: Boolean) {
        val response = if (enable) {
            groupService.enableAllNotifications(networkEid, groupType)
        } else {
            groupService.disableAllNotifications(networkEid, groupType)
        }
        if (!response.isSuccessful) throw HttpException(response)
    }
}
