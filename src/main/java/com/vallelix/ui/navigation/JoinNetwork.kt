/*
 * Navigation target holding a URL with an optional email and password.
 */
package com.vallelix.ui.navigation

data class JoinNetwork(
    val url: String,
    val email: String?,
    val password: String?
) : NavigateTo
