/*
 * Turns link and image click callbacks into HtmlBodyAction values and hands each one to a
 * postAction function that the owner assigns; the methods themselves return nothing.
 */
package com.vallelix.viewmodel.delegates.htmlbody

import javax.inject.Inject

interface HtmlBodyViewModelDelegate {
    fun onLinkClicked(networkEid: String, url: String)

    fun onImageClicked(networkEid: String, messageEid: String, imageUrl: String)

    class Impl @Inject constructor() : HtmlBodyViewModelDelegate {
        // Must be assigned before either click method runs, because reading an unset lateinit
        // throws UninitializedPropertyAccessException.
        lateinit var postAction: (HtmlBodyAction) -> Unit

        override fun onLinkClicked(networkEid: String, url: String) {
            postAction(
                HtmlBodyAction.LinkClicked(
                    networkEid = networkEid,
                    url = url
                )
            )
        }

        // imageUrl becomes the action's url field.
        override fun onImageClicked(networkEid: String, messageEid: String, imageUrl: String) {
            postAction(
                HtmlBodyAction.ImageClicked(
                    networkEid = networkEid,
                    messageEid = messageEid,
                    url = imageUrl
                )
            )
        }
    }
}
