/*
 * Shows one MessageOption in a RecyclerView row and reports clicks on it. bindTo stores the
 * option, then sets the row's icon from its optionType and its label from its text. The click
 * listener is attached once in init and passes the most recently bound option to clickHandler, so
 * bindTo must run before the row can be clicked.
 */
package com.vallelix.ui.fragments.options.message

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.usecase.OptionType
import nl.vallelix.vallelix.R.id
import nl.vallelix.talpabackstage.R

/**
 * ViewHolder that associated to a [MessageOption].
 */
class MessageOptionViewHolder(
    itemView: View,
    clickHandler: (MessageOption) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Replaced on each bindTo, so a recycled holder reports the option it currently shows; reading
     * it before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var messageOption: MessageOption

    init {
        // The lambda reads messageOption when the click happens, not when the listener is
        // registered.
        itemView.setOnClickListener { clickHandler(messageOption) }
    }

    /**
     * Set data into the view.
     * @param messageOption Message to set in the view.
     */
    fun bindTo(messageOption: MessageOption) {
        this.messageOption = messageOption
        itemView.apply {
            // This when is used as a value, so it must cover every OptionType; a new type cannot
            // compile until it gets an icon here.
            val icon = when (messageOption.optionType) {
                OptionType.NOTIFICATIONS_OFF -> R.drawable.notifications_off
                OptionType.NOTIFICATIONS_ON -> R.drawable.notifications_on
                OptionType.UN_VOTE -> R.drawable.undo_icon
                OptionType.EDIT -> R.drawable.edit_icon
                OptionType.NOT_COMMENTABLE -> R.drawable.ic_comment_slash
                OptionType.COMMENTABLE -> R.drawable.ic_comment
                OptionType.LOCK -> R.drawable.ic_lock_default
                OptionType.UNLOCK -> R.drawable.ic_unlocked_default
                OptionType.DELETE -> R.drawable.trash_icon
                // Pin and unpin share one icon, so only the row text tells them apart.
                OptionType.PIN, OptionType.UNPIN -> R.drawable.ic_thumbtack_solid
                OptionType.END_POLL -> R.drawable.ic_clear_default
                OptionType.CANCEL_EVENT -> R.drawable.cancel_icon
                OptionType.REINSTATE_EVENT -> R.drawable.reinstate_icon
                OptionType.EDIT_HISTORY -> R.drawable.ic_clock_grey_24dp
                OptionType.TRANSLATE, OptionType.REMOVE_TRANSLATION -> R.drawable.ic_translate
                OptionType.REPORT -> R.drawable.ic_passport_control
            }
            findViewById<ImageView>(id.messageOptionIcon).setImageResource(icon)
            findViewById<TextView>(id.messageOptionText).text = messageOption.text
        }
    }
}
