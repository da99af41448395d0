/*
 * Forwards all AdapterDelegate calls to a ComposeAttachmentDelegate with the video layout, where
 * the one listener serves only as the delete callback.
 */
package com.vallelix.controller.adapter.delegates

import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import nl.vallelix.talpabackstage.R

class HorizontalComposeVideoAttachmentDelegate(
    listener: (ComposeAttachmentUiModel) -> Unit = {}
) : AdapterDelegate<ComposeAttachmentUiModel, ComposeAttachmentDelegate.ViewHolder> by ComposeAttachmentDelegate(
    layout = R.layout.compose_attachment_video_item_view,
    deleteClickListener = listener,
)
