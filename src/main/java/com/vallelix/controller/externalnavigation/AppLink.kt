package com.vallelix.controller.externalnavigation

import com.vallelix.usecase.model.SupportedPath
import kotlinx.parcelize.Parcelize
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A link into a network that opened the app (a VIEW intent), or that the app opens itself.
 */
@Parcelize
data class AppLink(val networkUrl: String) : ExternalNavigator {

    val url: String
        get() = networkUrl

    /** The link invites the user into a network ("/join"). */
    val isJoinNetworkLink: Boolean
        get() = firstPathSegment() == SupportedPath.JOIN.path

    /** The link confirms an e-mail address ("/useradmin"). */
    val isConfirmEmailLink: Boolean
        get() = firstPathSegment() == SupportedPath.CONFIRM_EMAIL.path

    private fun firstPathSegment(): String? = networkUrl.toHttpUrlOrNull()?.pathSegments?.firstOrNull()
}
