/*
 * Shows one "unpin" row in a message-options list and passes taps to two callbacks: the row
 * container goes to clickHandler, and the configuration icon goes to configureClickHandler. The
 * listeners are attached once in init and read messageOption only when tapped, so bindTo must run
 * before any tap, and each rebind changes which option they report.
 */
package com.vallelix.ui.fragments.options.message

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.setVisible
import com.vallelix.util.NetworkColors
import nl.vallelix.vallelix.R.id
import nl.vallelix.talpabackstage.R

class UnpinOptionViewHolder(
    itemView: View,
    clickHandler: (MessageOption) -> Unit,
    configureClickHandler: (MessageOption) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Assigned only in bindTo; a tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var messageOption: MessageOption

    init {
        itemView.findViewById<LinearLayout>(id.unpinOptionContainer).setOnClickListener { clickHandler(messageOption) }
        itemView.findViewById<ImageView>(id.messageOptionConfiguration).setOnClickListener { configureClickHandler(messageOption) }
    }

    fun bindTo(messageOption: MessageOption) {
        this.messageOption = messageOption

        itemView.findViewById<ImageView>(id.messageOptionIcon).setImageResource(R.drawable.ic_thumbtack_slash)
        itemView.findViewById<TextView>(id.messageOptionText).text = messageOption.text
        // Both branches set visibility explicitly, so a recycled row never keeps the secondary
        // line of a previously bound option.
        if (messageOption.textSecondary == null) {
            itemView.findViewById<TextView>(id.messageOptionTextSecondary).setVisible(false)
        } else {
            itemView.findViewById<TextView>(id.messageOptionTextSecondary).text = messageOption.textSecondary
            itemView.findViewById<TextView>(id.messageOptionTextSecondary).setVisible(true)
        }
        // The tint is read from the shared NetworkColors instance on every bind.
        itemView.findViewById<ImageView>(id.messageOptionConfiguration)
            .imageTintList =
            ColorStateList.valueOf(NetworkColors.getInstance().getToolbarBgColor())
    }
}
