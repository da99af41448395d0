/*
 * Inflates and binds rows for every MessageOption except UNPIN, handing clickHandler to each
 * holder for its clicks.
 */
package com.vallelix.feature.options.message

import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflater
import com.vallelix.module.data.model.domain.OptionType
import nl.vallelix.vallelix.databinding.ItemMessageOptionBinding

/**
 * Every option row except unpin, which UnpinOptionDelegate shows.
 */
class MessageOptionDelegate(
    private val clickHandler: (MessageOption) -> Unit
) : AdapterDelegate<MessageOption, MessageOptionViewHolder> {

    /**
     * The view type comes from this class's hash code, so it is the same for every instance.
     */
    override fun getViewType(): Int = MessageOptionDelegate::class.java.hashCode()

    /**
     * Items of other types, and unpin options, are left to other delegates.
     */
    override fun isForViewType(item: Any, position: Int): Boolean =
        item is MessageOption && item.optionType != OptionType.UNPIN

    override fun onCreateViewHolder(parent: ViewGroup): MessageOptionViewHolder =
        MessageOptionViewHolder(ItemMessageOptionBinding.inflate(parent.context.inflater, parent, false), clickHandler)

    override fun onBindViewHolder(item: MessageOption, holder: MessageOptionViewHolder) = holder.bindTo(item)
}
