/*
 * Supplies the horizontal compose-attachment row by forwarding every AdapterDelegate member,
 * through Kotlin class delegation, to a ComposeAttachmentDelegate built with the horizontal item
 * layout and both click listeners.
 */
package com.vallelix.controller.adapter.delegates

import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import nl.vallelix.talpabackstage.R

class HorizontalComposeAttachmentDelegate(
    itemClickListener: (ComposeAttachmentUiModel) -> Unit = { _ -> },
    deleteClickListener: (ComposeAttachmentUiModel) -> Unit = { _ -> }
) : AdapterDelegate<ComposeAttachmentUiModel, ComposeAttachmentDelegate.ViewHolder> by ComposeAttachmentDelegate(
    R.layout.compose_attachment_horizontal_item_view,
    itemClickListener,
    deleteClickListener
)
