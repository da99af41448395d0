/*
 * Sealed action types for clicks inside an HTML body, each carrying networkEid and the clicked
 * URL.
 */
package com.vallelix.viewmodel.delegates.htmlbody

import com.vallelix.viewmodel.rx.Action

sealed class HtmlBodyAction : Action {
    data class LinkClicked(
        val networkEid: String,
        val url: String
    ) : HtmlBodyAction()

    data class ImageClicked(
        val networkEid: String,
        val messageEid: String,
        val url: String
    ) : HtmlBodyAction()
}
