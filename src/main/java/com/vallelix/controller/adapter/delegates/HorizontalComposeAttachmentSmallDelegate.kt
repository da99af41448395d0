/*
 * Supplies the compose attachment row used for comment items by forwarding every AdapterDelegate
 * call to a ComposeAttachmentDelegate built with that layout and both click callbacks.
 */
package com.vallelix.controller.adapter.delegates

import android.view.ViewGroup
import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import nl.vallelix.talpabackstage.R

class HorizontalComposeAttachmentSmallDelegate(
    itemClickListener: (ComposeAttachmentUiModel) -> Unit = {},
    deleteClickListener: (ComposeAttachmentUiModel) -> Unit = {},
) : AdapterDelegate<ComposeAttachmentUiModel, ComposeAttachmentDelegate.ViewHolder> by ComposeAttachmentDelegate(
    layout = R.layout.compose_attachment_comment_item_view,
    itemClickListener = itemClickListener,
    deleteClickListener = deleteClickListener,
)
