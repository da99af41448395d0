/*
 * Builds display text for files, namely a breadcrumb of the folder path and a readable file size.
 * formatPath first normalises the path by naming an unnamed root after the network and shortening
 * long paths. It then passes the result to formatNormalisedPath, which joins the names with arrow
 * image spans between them.
 */
package com.vallelix.usecase

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.format.Formatter
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.getDrawableCompat
import com.vallelix.extensions.setTintCompat
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.ui.view.customView.CenteredImageSpan
import nl.vallelix.talpabackstage.R
import javax.inject.Inject

class FilesStringProvider @Inject constructor(private val context: Context) {

    fun formatPath(path: List<FileModel.PathItem>): CharSequence {
        if (path.isEmpty()) return ""
        val normalisedPath = arrayListOf<FileModel.PathItem>().apply {
            // A root item with an empty name keeps its eid but is shown under the network title
            // string.
            if (path[0].name.isEmpty()) {
                // replace the invalid root item with the network name
                add(
                    FileModel.PathItem(
                        path[0].eid,
                        context.getString(R.string.FILE_VIEWER_NETWORK_TITLE),
                    ),
                )
            } else {
                add(path[0])
            }
            // Example: [root, a, b, c, d] has 5 items and becomes root, "...", d, while [root, a,
            // b] has exactly 3 items and is kept whole.
            if (path.size > 3) {
                add(FileModel.PathItem("", "..."))
                add(path[path.size - 1])
            } else {
                addAll(path.subList(1, path.size))
            }
        }

        return formatNormalisedPath(normalisedPath)
    }

    @Suppress("MagicNumber")
    private fun formatNormalisedPath(path: List<FileModel.PathItem>): CharSequence =
        SpannableStringBuilder().apply {
            repeat(path.size) {
                append(path[it].name)
                if (it != path.size - 1) {
                    // The span covers length-3 to length-2, which is the middle of these five
                    // spaces, so the arrow sits with two spaces on each side.
                    append("     ")
                    context.getDrawableCompat(R.drawable.arrow_right)
                        ?.setTintCompat(context.getColorCompat(R.color.silver_chalice))
                    setSpan(
                        CenteredImageSpan(context, R.drawable.arrow_right),
                        this.length - 3,
                        this.length - 2,
                        0,
                    )
                }
            }
        }

    /**
     * Formatter chooses the unit from the byte count and the context's locale.
     */
    fun getFileSize(sizeInBytes: Long): String = Formatter.formatFileSize(context, sizeInBytes)
}
