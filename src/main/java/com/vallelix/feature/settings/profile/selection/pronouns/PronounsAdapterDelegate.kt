/*
 * Renders each pronoun choice (predefined, none or custom) as a selectable row in a RecyclerView
 * and reports row taps through the supplied listener. Each ViewHolder keeps the model it last
 * bound, so the click listener and text watcher set up once in init always act on the row's
 * current item. Typing in the custom field writes straight back into the bound Custom model's
 * customText.
 */
package com.vallelix.feature.settings.profile.selection.pronouns

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflater
import com.vallelix.util.NetworkColors
import com.vallelix.util.UiUtils
import nl.vallelix.vallelix.databinding.ItemCustomSelectableBinding
import nl.vallelix.talpabackstage.R

class PronounsAdapterDelegate(
    private val clickListener: (PronounItemUiModel) -> Unit
) : AdapterDelegate<PronounItemUiModel, PronounsAdapterDelegate.ViewHolder> {

    /**
     * Derived from the delegate class's hash code, so every row this delegate creates shares one
     * constant view type.
     */
    override fun getViewType() = PronounsAdapterDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int) = item is PronounItemUiModel

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        ItemCustomSelectableBinding.inflate(parent.context.inflater, parent, false)
    )

    override fun onBindViewHolder(item: PronounItemUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(
        private val viewBinding: ItemCustomSelectableBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Set by bind and read only when an event fires, so a recycled holder always acts on the
         * item it currently shows.
         */
        lateinit var item: PronounItemUiModel

        init {
            viewBinding.root.setOnClickListener {
                clickListener(item)
            }

            // Keeps the custom item's text in sync with what the user types
            viewBinding.editCustomField.addTextChangedListener(afterTextChanged = { text ->
                (item as? PronounItemUiModel.Custom)?.customText = text?.toString().orEmpty()
            })
            UiUtils.updateEditTextColors(viewBinding.editCustomField, NetworkColors.getInstance().toolbarBgColor)
        }

        fun bind(item: PronounItemUiModel) {
            // Must be assigned before setText below, because setText fires the afterTextChanged
            // watcher, which writes into whatever item is held; in this order the Custom item just
            // receives its own text back.
            this.item = item
            when (item) {
                is PronounItemUiModel.Predefined -> {
                    viewBinding.textItem.text = item.text
                    viewBinding.editCustomField.visibility = View.GONE
                }
                is PronounItemUiModel.None -> {
                    viewBinding.textItem.text = viewBinding.root.resources.getText(R.string.PRONOUNS_DISPLAY_NO_PRONOUN)
                    viewBinding.editCustomField.visibility = View.GONE
                }
                is PronounItemUiModel.Custom -> {
                    viewBinding.textItem.text = viewBinding.root.resources.getText(R.string.LABEL_CUSTOM)
                    viewBinding.editCustomField.setText(item.customText)
                    // The edit field is shown only for the Custom row, and only while it is
                    // selected.
                    viewBinding.editCustomField.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                }
            }
            // INVISIBLE rather than GONE keeps the checkmark's space, so the row layout does not
            // shift when selection changes.
            viewBinding.imageCheckmark.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        }
    }
}
