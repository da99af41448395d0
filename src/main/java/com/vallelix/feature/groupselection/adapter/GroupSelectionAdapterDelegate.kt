/*
 * Renders group rows for a delegate-based RecyclerView adapter. The delegate claims every
 * GroupSelectionUiModel item, inflates one row per view holder, and passes each item to the
 * holder's bind. The holder keeps the bound group so its one click listener, attached at creation,
 * always reports the item the row currently shows, and only when that group is enabled.
 */
package com.vallelix.feature.groupselection.adapter

import android.graphics.drawable.GradientDrawable
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.GroupSelectionUiModel
import com.vallelix.util.NetworkColors
import com.vallelix.util.TypefaceUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.vallelix.vallelix.databinding.ItemSelectGroupBinding
import nl.vallelix.talpabackstage.R

class GroupSelectionAdapterDelegate(private val onItemClick: (GroupSelectionUiModel) -> Unit) :
    AdapterDelegate<GroupSelectionUiModel, GroupSelectionAdapterDelegate.ViewHolder> {

    /**
     * The view type is the hash of this delegate's class object, so every instance of this
     * delegate reports the same type.
     */
    override fun getViewType(): Int = GroupSelectionAdapterDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is GroupSelectionUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(ItemSelectGroupBinding.inflate(parent.context.getInflater(), parent, false))

    override fun onBindViewHolder(item: GroupSelectionUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(private val viewBinding: ItemSelectGroupBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Set by bind and read by the click listener, so a recycled row always reports the group
         * it is showing now.
         */
        private lateinit var group: GroupSelectionUiModel

        init {
            // Only enabled groups can be picked
            viewBinding.root.setOnClickListener {
                if (group.enabled) {
                    onItemClick(group)
                }
            }
            // Styling is done once per holder, not on every bind; the cast requires the text
            // avatar's background to be a GradientDrawable, which is filled with the toolbar color
            // from NetworkColors.
            viewBinding.textAvatar.typeface = TypefaceUtils.getTypefaceAwesome(itemView.context)
            (viewBinding.textAvatar.background as GradientDrawable).setColor(
                NetworkColors.getInstance().toolbarBgColor
            )
        }

        fun bind(group: GroupSelectionUiModel) {
            this.group = group
            // Disabled groups are dimmed to half opacity but stay visible; the click listener
            // ignores them.
            viewBinding.root.alpha = if (group.enabled) 1f else 0.5f

            // Avatar priority is image URL first, then avatar text, then a plain grey circle; each
            // branch sets both views' visibility because recycled holders keep the previous row's
            // state.
            when {
                !group.avatarUrl.isNullOrEmpty() -> {
                    viewBinding.textAvatar.isVisible = false
                    viewBinding.imgAvatar.isVisible = true
                    Glide.with(itemView)
                        .load(group.avatarUrl)
                        .placeholder(R.drawable.grey_circle)
                        .circleCrop()
                        .into(viewBinding.imgAvatar)
                }

                !group.avatarText.isNullOrEmpty() -> {
                    viewBinding.imgAvatar.isVisible = false
                    viewBinding.textAvatar.isVisible = true
                    viewBinding.textAvatar.text = group.avatarText
                }

                else -> {
                    // With neither a URL nor text, the grey circle is loaded into the image view,
                    // replacing any picture left from an earlier row.
                    viewBinding.textAvatar.isVisible = false
                    viewBinding.imgAvatar.isVisible = true
                    Glide.with(itemView)
                        .load(R.drawable.grey_circle)
                        .circleCrop()
                        .into(viewBinding.imgAvatar)
                }
            }

            viewBinding.textMainText.text = group.name

            // Only null hides the subtitle; an empty description keeps it visible with no text.
            if (group.description != null) {
                viewBinding.textSubText.isVisible = true
                viewBinding.textSubText.text = group.description
            } else {
                viewBinding.textSubText.isVisible = false
            }

            // The arrow marks groups that have children, and the check mark marks the selected
            // group.
            viewBinding.imgNext.setVisible(group.hasChildren)
            viewBinding.selectedImageView.isVisible = group.isSelected
        }
    }
}
