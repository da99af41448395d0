/*
 * Maps each UserModel that arrives from upstream to exactly one navigation result for the chat
 * settings screen.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateToUserResultCollector<T>(
    private val collector: FlowCollector<ChatSettingsResult>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            (value as UserModel).let {
                // An anonymized user gives BlockNavigateToAnonymizedUser instead of a navigation;
                // every other state navigates by the user's eid.
                if (it.userState == UserModel.UserState.ANONYMIZED) {
                    ChatSettingsResult.BlockNavigateToAnonymizedUser
                } else {
                    ChatSettingsResult.NavigateToUser(it.eid)
                }
            }
        )
    }
}
