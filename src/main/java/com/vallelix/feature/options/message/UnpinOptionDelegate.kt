/*
 * Adapter delegate that claims MessageOption items whose optionType is UNPIN. It builds
 * UnpinOptionViewHolder rows wired to two handlers, one for the row and one for the configuration
 * icon.
 */
package com.vallelix.feature.options.message

import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflater
import com.vallelix.module.data.model.domain.OptionType
import nl.vallelix.vallelix.databinding.ItemMessageOptionUnpinBinding

class UnpinOptionDelegate(
    private val clickHandler: (MessageOption) -> Unit,
    private val configureClickHandler: (MessageOption) -> Unit
) : AdapterDelegate<MessageOption, UnpinOptionViewHolder> {

    /**
     * The id is the hash of the class object, so every instance of this delegate reports the same
     * view type.
     */
    override fun getViewType(): Int = UnpinOptionDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean =
        item is MessageOption &&
            item.optionType == OptionType.UNPIN

    override fun onCreateViewHolder(parent: ViewGroup): UnpinOptionViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ItemMessageOptionUnpinBinding.inflate(parent.context.inflater, parent, false)
        return UnpinOptionViewHolder(binding, clickHandler, configureClickHandler)
    }

    override fun onBindViewHolder(item: MessageOption, holder: UnpinOptionViewHolder) =
        holder.bindTo(item)
}
