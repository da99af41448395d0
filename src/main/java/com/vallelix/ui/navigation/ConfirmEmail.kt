/*
 * Navigation target holding a URL with an optional email, token and network id.
 */
package com.vallelix.ui.navigation

data class ConfirmEmail(
    val url: String,
    val email: String?,
    val token: String?,
    val networkEid: String?
) : NavigateTo
