/*
 * Fills a message's timestamp row from a HasTimestamp item: the relative time text, the edited
 * label and its divider, an optional timestamp icon, and, for polls, the ended label and its
 * divider. Optional views that are absent are skipped, so one renderer serves layouts that lack
 * them.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.TextView
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.HasPoll
import com.vallelix.ui.models.HasTimestamp
import com.vallelix.util.DateUtil

class TimestampRenderer(
    private val messageTimestampTextView: TextView,
    private val isEditedTextView: View,
    private val isEditedDividerTextView: View,
    private val messageTimestampImageView: View? = null,
    private val isEndedDividerTextView: View? = null,
    private val isEndedTextView: View? = null,
    private val dateUtil: DateUtil
) : Renderer<HasTimestamp> {

    override fun render(item: HasTimestamp) {
        messageTimestampTextView.text = dateUtil.timeSince(item.timeStamp)

        isEditedTextView.setVisible(item.isEdited)
        isEditedDividerTextView.setVisible(item.isEdited)

        messageTimestampImageView?.setVisible(true)

        // The ended views are changed only for POLL items that also implement HasPoll; for any
        // other item they keep their previous visibility.
        if (item.type == MessageModel.Type.POLL) {
            if (item is HasPoll) {
                isEndedDividerTextView?.setVisible(item.isEnded)
                isEndedTextView?.setVisible(item.isEnded)
            }
        }
    }
}
