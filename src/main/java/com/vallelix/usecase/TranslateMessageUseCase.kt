/*
 * Fetches the server's translation of one message and stores it locally under that message's eid.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.TranslationService
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.message.MessageTranslationRepository
import javax.inject.Inject

class TranslateMessageUseCase @Inject constructor(
    private val translationService: TranslationService,
    private val messageTranslationRepository: MessageTranslationRepository
) {
    suspend fun execute(networkEid: String, messageEid: String, languageCode: String? = null, sourceLanguageCode: String? = null) {
        val response = translationService.getTranslation(networkEid, messageEid)
        // Only the eid, body and title come from the response; both language codes are the
        // caller's arguments, stored as given and null when omitted.
        messageTranslationRepository.save(messageEid, TranslationModel(response.eid, response.translation.body, response.translation.title, languageCode, sourceLanguageCode))
    }
}
