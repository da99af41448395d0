/*
 * A message that carries its attachments as a list of UI models.
 */
package com.vallelix.ui.models

interface HasAttachments : Message {
    val attachments: List<AttachmentUiModel>
}
