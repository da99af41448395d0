/*
 * Sets up ComposeAttachmentDelegate with a vertical row layout and forwards every AdapterDelegate
 * member to it through Kotlin class delegation. The constructor listener becomes the delete click
 * callback. The custom binding fills in the name and size text and hides the size view when the
 * size string is empty.
 */
package com.vallelix.controller.adapter.delegates

import android.view.View
import android.widget.TextView
import com.vallelix.extensions.isVisible
import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import nl.vallelix.talpabackstage.R

class VerticalComposeAttachmentDelegate(
    listener: (ComposeAttachmentUiModel) -> Unit = {},
) : AdapterDelegate<ComposeAttachmentUiModel, ComposeAttachmentDelegate.ViewHolder> by ComposeAttachmentDelegate(
        layout = R.layout.compose_attachment_vertical_item_view,
        deleteClickListener = listener,
        customBinding = { itemView, item ->
            itemView.findViewById<TextView>(R.id.nameTextView).text = item.name
            itemView.findViewById<TextView>(R.id.sizeTextView).text = item.size
            itemView.findViewById<View>(R.id.sizeTextView).isVisible = item.size.isNotEmpty()
        },
    )
