/*
 * Exposes the conversation and current-user pairs as chat settings results. Each collection of
 * this flow collects the source through a new HeaderChatCollector, which wraps every pair as
 * ChatLoaded.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.ConversationModel
import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HeaderChatFlow(
    private val source: Flow<Pair<ConversationModel, UserModel>>
) : Flow<ChatSettingsResult> {
    override suspend fun collect(collector: FlowCollector<ChatSettingsResult>) = source.collect(
        collector = HeaderChatCollector(
            downstream = collector
        )
    )
}
