/*
 * Binds a list of compose attachments to a RecyclerView. The constructor picks one delegate and a
 * layout orientation from the attachment type, then installs the adapter. Each render call
 * replaces the adapter's items, with diffs against the list shown before.
 */
package com.vallelix.controller.adapter.delegates.renderers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.HorizontalComposeAttachmentDelegate
import com.vallelix.controller.adapter.delegates.VerticalComposeAttachmentDelegate
import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.ui.CommonDiffUtilCallback

class ComposeAttachmentsRenderer(
    recyclerView: RecyclerView,
    attachmentType: ComposeAttachmentUiModel.AttachmentType,
    itemClickListener: (ComposeAttachmentUiModel) -> Unit = {},
    deleteClickListener: (ComposeAttachmentUiModel) -> Unit
) : Renderer<List<ComposeAttachmentUiModel>> {

    private val adapter = DelegatableAdapter()

    init {
        // Image attachments scroll horizontally and get both item and delete clicks. File
        // attachments stack vertically and get only the delete listener, so itemClickListener is
        // unused for them.
        when (attachmentType) {
            ComposeAttachmentUiModel.AttachmentType.IMAGE -> {
                adapter.addDelegate(HorizontalComposeAttachmentDelegate(itemClickListener, deleteClickListener))
                recyclerView.layoutManager =
                    LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            }
            ComposeAttachmentUiModel.AttachmentType.FILE -> {
                adapter.addDelegate(VerticalComposeAttachmentDelegate(deleteClickListener))
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            }
            else -> {
                // NO OP
            }
        }
        // Set after the when, so it runs for every type, including one that adds no delegate.
        recyclerView.adapter = adapter
    }

    override fun render(item: List<ComposeAttachmentUiModel>) {
        // The callback is built from adapter.items before they are replaced, so it compares the
        // old list against the new one.
        adapter.setItemsWithDiffs(item, CommonDiffUtilCallback(adapter.items, item))
    }
}
