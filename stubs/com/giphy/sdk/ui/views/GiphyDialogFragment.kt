// Stand-in for the GIPHY UI SDK's picker (com.giphy.sdk.ui.views.GiphyDialogFragment): no GIF service can be had, so the user enters a GIPHY id.
package com.giphy.sdk.ui.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings

/**
 * Asks for the id of a GIPHY GIF and hands its [Media] to [gifSelectionListener]. The content type
 * reported is gif when the settings offer it, else the first type they offer.
 */
class GiphyDialogFragment : DialogFragment() {

    interface GifSelectionListener {
        fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType)
        fun onDismissed(selectedContentType: GPHContentType)
        fun didSearchTerm(term: String)
    }

    var gifSelectionListener: GifSelectionListener? = null

    private val settings by lazy {
        @Suppress("DEPRECATION")
        requireArguments().getSerializable(ARG_SETTINGS) as GPHSettings
    }

    private val contentType by lazy {
        settings.mediaTypeConfig.let { if (GPHContentType.gif in it) GPHContentType.gif else it.first() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val idField = EditText(requireContext()).apply {
            hint = "GIPHY id"
            isSingleLine = true
        }
        return AlertDialog.Builder(requireContext(), settings.theme.dialogTheme)
            .setTitle("GIF")
            .setView(idField)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val id = idField.text.toString().trim()
                if (id.isNotEmpty()) {
                    gifSelectionListener?.onGifSelected(Media.fromId(id), null, contentType)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        gifSelectionListener?.onDismissed(contentType)
    }

    companion object {
        private const val ARG_SETTINGS = "gph_settings"

        fun newInstance(settings: GPHSettings) = GiphyDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_SETTINGS, settings) }
        }
    }
}
