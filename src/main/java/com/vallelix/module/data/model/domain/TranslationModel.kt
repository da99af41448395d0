package com.vallelix.module.data.model.domain

/**
 * A message translated into the user's language; the parent eids tie a comment's translation to
 * the message it belongs to.
 */
data class TranslationModel(
    val messageEid: String,
    val body: String,
    val title: String?,
    val languageCode: String? = null,
    val sourceLanguageCode: String? = null,
    val parentEid: String? = null,
    val parentCommentEid: String? = null
)
