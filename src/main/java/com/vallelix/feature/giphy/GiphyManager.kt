/*
 * Wraps the GIPHY picker dialog as a cold Flow of results. Each collection builds and shows a
 * light-themed dialog with three sticker columns. It emits a single GiphyResult, Success when
 * media is picked or Cancelled when the dialog is dismissed without a pick, and then the flow
 * closes. Cancelling the collector also dismisses the dialog.
 */
package com.vallelix.feature.giphy

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.Giphy
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.views.GiphyDialogFragment
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object GiphyManager {
    private const val GIPHY_API_KEY = "YOUR_GIPHY_API_KEY"
    /**
     * Content types the dialog allows, passed in this order as mediaTypeConfig.
     */
    private val supportedContentTypes = arrayOf(
        GPHContentType.recents,
        GPHContentType.emoji,
        GPHContentType.gif,
        GPHContentType.sticker,
        GPHContentType.text
    )

    fun initialize(context: Context) {
        Giphy.configure(context, GIPHY_API_KEY)
    }

    fun showGiphyDialog(
        fragmentManager: FragmentManager
    ): Flow<GiphyResult> = callbackFlow {
        val settings = GPHSettings().apply {
            theme = GPHTheme.Light
            stickerColumnCount = 3
            mediaTypeConfig = supportedContentTypes
        }

        val giphyDialog = GiphyDialogFragment.newInstance(settings)

        // The listener is attached before the dialog is shown, so no callback can arrive without
        // it.
        giphyDialog.gifSelectionListener = object : GiphyDialogFragment.GifSelectionListener {
            override fun onGifSelected(
                media: Media,
                searchTerm: String?,
                selectedContentType: GPHContentType
            ) {
                // trySend does not suspend, which this plain callback could not do, and a failed
                // send is ignored.
                trySend(GiphyResult.Success(media))
                // The selection closes the flow itself, so the later dismissal callback sends
                // nothing.
                close()
                giphyDialog.dismiss()
            }

            override fun onDismissed(selectedContentType: GPHContentType) {
                trySend(GiphyResult.Cancelled)
                close()
            }

            override fun didSearchTerm(term: String) {}
        }

        giphyDialog.show(fragmentManager, "giphy_dialog")

        // Cleanup
        awaitClose {
            // Runs when the flow is closed or its collector is cancelled, for example when the
            // launching lifecycle scope ends, so the dialog is dismissed once collection stops.
            giphyDialog.dismiss()
        }
    }

}
