/*
 * Renders an HTML message body and shows the optional read-more label only when the body is too
 * long. The file mapping is pushed to the view before setHtml, so it is in place when the HTML is
 * set.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.widget.TextView
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.HasBody
import com.vallelix.ui.view.customView.htmlTextView.HtmlTextView

class HtmlBodyRenderer(private val messageBodyText: HtmlTextView, private val messageReadMoreText: TextView?) :
    Renderer<HasBody> {

    /**
     * The setter's JVM name is changed because the explicit setAttachmentNameToMimeTypeMap
     * function has the same JVM signature.
     */
    @set:JvmName("updateAttachmentNameToMimeTypeMap")
    var attachmentNameToMimeTypeMap: Map<String, String> = mapOf()

    fun setAttachmentNameToMimeTypeMap(attachmentToMimeTypeMap: Map<String, String>) {
        attachmentNameToMimeTypeMap = attachmentToMimeTypeMap
    }

    override fun render(item: HasBody) {
        messageReadMoreText?.setVisible(item.body.isTooLong)
        messageBodyText.setFileMapping(attachmentNameToMimeTypeMap)
        messageBodyText.setHtml(item.body.displayText.toString())
    }
}
