package com.vallelix.module.data.model.ui

/**
 * code is the ISO country code, idd the calling code without "+".
 */
data class CountryUiModel(
    val code: String,
    val name: String,
    val idd: String
)
