/*
 * Turns attachment and navigation models into Activity launches from a given Context, so image
 * lists, file previews and HLS videos each open their own screen. Every method starts the activity
 * at once and keeps no state.
 */
package com.vallelix.util

import android.content.Context
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.filepreview.FilePreviewActivity
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.activities.VideoActivity
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.navigation.NavigateToFilePreview

object NavigationHelpers {
    /**
     * The images are split into two lists, URLs and names, in the same order, so one index means
     * the same image in both.
     */
    fun navigateToFullScreenImageActivity(context: Context, position: Int, images: List<AttachmentUiModel.Image>, messageType: MessageModel.Type) {
        context.startActivity(FullscreenImageActivity.getStartIntent(context, position, images.map { it.url }, images.map { it.name }, messageType))
    }

    fun handleNavigateTo(context: Context, navigation: NavigateTo) {
        // Navigation types other than NavigateToFilePreview match no branch and do nothing.
        when (navigation) {
            is NavigateToFilePreview -> {
                with(navigation) {
                    context.startActivity(FilePreviewActivity.getStartIntent(context = context, fileUrl = fileUrl, fileName = fileName, mimeType = mimeType, networkEid = networkEid))
                }
            }
        }
    }

    fun navigateToVideoActivity(context: Context, video: AttachmentUiModel.Video) {
        // A video without HLS format URLs returns here, and no activity starts.
        val formatUrls = video.hls ?: return

        context.startActivity(VideoActivity.getStartIntentForHls(context, formatUrls, video.url, video.name))
    }
}
