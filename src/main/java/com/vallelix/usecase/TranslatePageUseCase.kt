/*
 * Fetches a page translation for a message and saves it through the message translation
 * repository, keyed by the message eid.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.TranslationService
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.message.MessageTranslationRepository

class TranslatePageUseCase(
    private val translationService: TranslationService,
    private val messageTranslationRepository: MessageTranslationRepository
) {
    suspend fun execute(networkEid: String, messageEid: String) {
        val response = translationService.getPageTranslation(networkEid, messageEid)
        // The saved model gets only the eid, body and title, with no language codes.
        messageTranslationRepository.save(
            messageEid,
            TranslationModel(response.eid, response.translation.body, response.translation.title),
        )
    }
}
