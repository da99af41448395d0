/*
 * Streams the interactor's uploadAvatar results for an UploadAvatar action into the supplied
 * collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ChatSettingsInteractorActionProcessorInlinedFlatMapLatest8(
    private val interactor: ChatSettingsInteractor
) : suspend (FlowCollector<ChatSettingsResult>, ChatSettingsAction.UploadAvatar) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, avatar: ChatSettingsAction.UploadAvatar) {
        // Any exception from that flow propagates out of invoke uncaught.
        collector.emitAll(interactor.uploadAvatar(avatar))
    }
}
