/*
 * Renders a recipient row with a circular avatar and a name, and reports a tap on the row with the
 * bound model. The delegate inflates the shared group row layout, and its inner ViewHolder reaches
 * the delegate's click callback directly. The holder sets its click handling and hides unused
 * views once, when it is created, and each bind only updates the model, the avatar and the name.
 */
package com.vallelix.controller.adapter.delegates

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallelix.extensions.getInflater
import com.vallelix.ui.models.RecipientItemUiModel
import nl.vallelix.vallelix.databinding.RowGroupItemBinding
import nl.vallelix.talpabackstage.R

class RecipientItemDelegate(
    private val recipientClickListener: (recipientItemUiModel: RecipientItemUiModel) -> Unit
) : AdapterDelegate<RecipientItemUiModel, RecipientItemDelegate.ViewHolder> {

    override fun getViewType(): Int = RecipientItemUiModel::class.java.hashCode()
    override fun isForViewType(item: Any, position: Int): Boolean = item is RecipientItemUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(RowGroupItemBinding.inflate(parent.context.getInflater(), parent, false))
    }

    override fun onBindViewHolder(item: RecipientItemUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(
        private val binding: RowGroupItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var item: RecipientItemUiModel

        init {
            // The listener is set once per holder and reads item when tapped, so it reports
            // whichever recipient is bound at that moment.
            binding.root.setOnClickListener {
                recipientClickListener(item)
            }

            // bind never shows these views again, so hiding them once here keeps them hidden
            // across rebinds.
            binding.statusContainerLinearLayout.visibility = View.GONE
            binding.groupDescriptionTextView.visibility = View.GONE
        }

        fun bind(item: RecipientItemUiModel) {
            this.item = item

            // The grey circle placeholder is shown until the avatar loads, and both are cropped to
            // a circle.
            Glide.with(binding.root).load(item.avatar)
                .placeholder(R.drawable.grey_circle)
                .circleCrop()
                .into(binding.groupAvatar.target)

            binding.groupNameTextView.text = item.name
        }
    }
}
