/*
 * Shows one unpin option row: a fixed unpin icon, the main text, optional secondary text, and a
 * configuration icon tinted with the network toolbar colour. The click listeners are set once in
 * init and read the most recently bound messageOption. As holders are recycled, a click therefore
 * reports whichever item is bound at that moment.
 */
package com.vallelix.feature.options.message

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.setVisible
import com.vallelix.util.NetworkColors
import nl.vallelix.vallelix.databinding.ItemMessageOptionUnpinBinding
import nl.vallelix.talpabackstage.R

class UnpinOptionViewHolder(
    private val binding: ItemMessageOptionUnpinBinding,
    clickHandler: (MessageOption) -> Unit,
    configureClickHandler: (MessageOption) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set in bindTo. Reading it before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var messageOption: MessageOption

    init {
        binding.unpinOptionContainer.setOnClickListener { clickHandler(messageOption) }
        binding.messageOptionConfiguration.setOnClickListener { configureClickHandler(messageOption) }
    }

    fun bindTo(messageOption: MessageOption) {
        this.messageOption = messageOption
        binding.messageOptionIcon.setImageResource(R.drawable.ic_thumbtack_slash)

        binding.messageOptionText.setText(messageOption.text)
        // Both branches set visibility, because a recycled view keeps the state left by its
        // previous item.
        if (messageOption.textSecondary == null) {
            binding.messageOptionTextSecondary.setVisible(false)
        } else {
            binding.messageOptionTextSecondary.setText(messageOption.textSecondary)
            binding.messageOptionTextSecondary.setVisible(true)
        }

        // The tint is read from the NetworkColors singleton on every bind rather than once.
        binding.messageOptionConfiguration.setImageTintList(
            ColorStateList.valueOf(NetworkColors.getInstance().toolbarBgColor)
        )
    }
}
