/*
 * Renders one row of a message options list. The option type picks an icon, and the option's text
 * fills the label. DELETE alone is tinted red and every other type grey. The click listener is
 * attached once, when the holder is created. It forwards whichever option was most recently passed
 * to bindTo, so a recycled holder reports its current row.
 */
package com.vallelix.feature.options.message

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.module.data.model.domain.OptionType
import nl.vallelix.vallelix.databinding.ItemMessageOptionBinding
import nl.vallelix.talpabackstage.R

class MessageOptionViewHolder(
    private val binding: ItemMessageOptionBinding,
    clickHandler: (MessageOption) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only bindTo assigns this field. A click delivered before the first bind would throw, because
     * the lateinit field is still unassigned.
     */
    private lateinit var messageOption: MessageOption

    init {
        itemView.setOnClickListener { clickHandler(messageOption) }
    }

    fun bindTo(messageOption: MessageOption) {
        this.messageOption = messageOption

        // This when has no else branch, so adding an OptionType constant stops compilation until
        // the constant gets an icon here. Paired states such as PIN and UNPIN, or TRANSLATE and
        // REMOVE_TRANSLATION, share one drawable.
        val iconRes = when (messageOption.optionType) {
            OptionType.NOTIFICATIONS_OFF -> R.drawable.notifications_off
            OptionType.NOTIFICATIONS_ON -> R.drawable.notifications_on
            OptionType.UN_VOTE -> R.drawable.undo_icon
            OptionType.EDIT -> R.drawable.edit_icon
            OptionType.NOT_COMMENTABLE_REACTABLE,
            OptionType.NOT_COMMENTABLE -> R.drawable.ic_comment_slash
            OptionType.COMMENTABLE_REACTABLE,
            OptionType.COMMENTABLE -> R.drawable.ic_comment
            OptionType.LOCK -> R.drawable.ic_lock_default
            OptionType.UNLOCK -> R.drawable.ic_unlocked_default
            OptionType.DELETE -> R.drawable.trash_icon
            OptionType.PIN,
            OptionType.UNPIN -> R.drawable.ic_thumbtack_solid
            OptionType.END_POLL -> R.drawable.ic_clear_default
            OptionType.CANCEL_EVENT -> R.drawable.cancel_icon
            OptionType.REINSTATE_EVENT -> R.drawable.reinstate_icon
            OptionType.EDIT_HISTORY -> R.drawable.ic_clock_grey_24dp
            OptionType.TRANSLATE,
            OptionType.REMOVE_TRANSLATION -> R.drawable.ic_translate
            OptionType.REPORT_MESSAGE,
            OptionType.REPORT_USER -> R.drawable.ic_passport_control
            OptionType.BLOCK_MESSAGE,
            OptionType.BLOCK_USER -> R.drawable.ic_remove_circle_outline
            OptionType.DUPLICATE -> R.drawable.ic_copy
            OptionType.NOT_REACTABLE -> R.drawable.ic_reaction_slash
            OptionType.REACTABLE -> R.drawable.ic_reaction_like_inactive
        }

        binding.messageOptionIcon.setImageResource(iconRes)
        // The tint is set on every bind, not only for DELETE. Otherwise a recycled holder that
        // once showed DELETE would keep its red tint.
        binding.messageOptionIcon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                itemView.context,
                if (messageOption.optionType == OptionType.DELETE) {
                    R.color.red
                } else {
                    R.color.grey
                }
            )
        )
        binding.messageOptionText.text = messageOption.text
    }
}
