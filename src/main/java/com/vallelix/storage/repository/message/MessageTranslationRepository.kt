/*
 * Holds an in-memory map from message id to translation inside a state flow and exposes filtered
 * views of it as flows. Each write copies the current map, changes the copy and emits it.
 */
package com.vallelix.storage.repository.message

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.domain.TranslationModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MessageTranslationRepository @Inject constructor() {

    // Map of messageEid -> TranslationModel
    private val _storageFlow = MutableStateFlow(ConcurrentHashMap<String, TranslationModel>())
    private val storageFlow = _storageFlow.asStateFlow()

    fun getAllTranslationsFlow(): Flow<ConcurrentHashMap<String, TranslationModel>> = storageFlow

    /**
     * Keeps translations whose parentEid or parentCommentEid equals the argument, and emits only
     * when the filtered map's contents change.
     */
    fun getTranslationsByParentEidFlow(parentEid: String): Flow<Map<String, TranslationModel>> =
        _storageFlow.asStateFlow()
            .map { translation ->
                translation.filter { (_, translation) -> translation.parentEid == parentEid || translation.parentCommentEid == parentEid }
            }
            .distinctUntilChanged()

    /**
     * Searches the values by their messageEid field, not by map key; no match gives an empty
     * Optional.
     */
    fun getTranslationsByEidFlow(messageEid: String): Flow<Optional<TranslationModel>> =
        _storageFlow.asStateFlow()
            .map { it.values.firstOrNull { translation -> translation.messageEid == messageEid }.toOptional() }
            .distinctUntilChanged()

    fun save(messageEid: String, translationModel: TranslationModel) {
        // Copying gives the state flow a new instance, because re-setting the same mutated map
        // instance would not emit.
        val values = ConcurrentHashMap(_storageFlow.value).apply { this[messageEid] = translationModel }
        _storageFlow.tryEmit(values)
    }

    fun remove(messageEid: String) {
        val values = ConcurrentHashMap(_storageFlow.value).apply { remove(messageEid) }
        _storageFlow.tryEmit(values)
    }
}
