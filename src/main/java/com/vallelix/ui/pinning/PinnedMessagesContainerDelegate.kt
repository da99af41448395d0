/*
 * Shows the pinned messages as pages of a ViewPager2 inside a single row of an outer
 * delegate-based list. The row's ViewHolder owns an inner DelegatableAdapter with one delegate for
 * each pinned kind (update, news item, poll) and mirrors its pages in a tab indicator. Each bind
 * stores the model, diffs its messages into the inner adapter, and sets the indicator's visibility
 * and the pager's margins from tabsVisible. Taps and page changes go to the constructor callbacks
 * together with the pager position, so a model must be bound before either can fire.
 */
package com.vallelix.ui.pinning

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflater
import com.vallelix.extensions.setVisible
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.models.Message
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil

import io.noties.markwon.Markwon

import nl.vallelix.vallelix.databinding.LayoutPinnedItemsBinding
import nl.vallelix.talpabackstage.R

class PinnedMessagesContainerDelegate(
    private val dateUtil: DateUtil,
    private val stringProvider: StringProvider,
    private val pinnedMessageClickListener: (message: Message, currentPosition: Int, size: Int) -> Unit,
    internal val pinnedItemsSwipeListener: (messages: Any, position: Any) -> Unit,
    private val showMoreClickListener: (message: Any) -> Unit,
    private val markWon: Markwon? = null
) : AdapterDelegate<PinnedItemsUiModel, PinnedMessagesContainerDelegate.ViewHolder> {

    /**
     * The view type is the hash of the model class, so every PinnedItemsUiModel row shares one
     * type and one kind of ViewHolder.
     */
    override fun getViewType(): Int = PinnedItemsUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, viewType: Int): Boolean = item is PinnedItemsUiModel

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        LayoutPinnedItemsBinding.inflate(parent.context.inflater, parent, false)
    )

    override fun onBindViewHolder(item: PinnedItemsUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: LayoutPinnedItemsBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Reports the tapped message with the pager's current page and the size of the bound list,
         * e.g. page 1 of 3. It reads item only when invoked, so it follows the latest bind.
         */
        private val clickListener: (Message) -> Unit = {
            val currentPosition = binding.pinnedItemsViewPager.currentItem
            pinnedMessageClickListener.invoke(it, currentPosition, item.pinnedMessages.size)
        }

        // Reports swipes between the pinned pages
        private val viewPagerCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Passes the whole bound list with the new index, so the listener picks out the
                // message itself.
                pinnedItemsSwipeListener.invoke(item.pinnedMessages, position)
            }
        }

        // Use a separate delegatable adapter inside the pinned items adapter
        private val pinnedItemsAdapter = DelegatableAdapter().apply {
            // All three delegates share the same clickListener, so a tap on any kind reaches
            // pinnedMessageClickListener with the pager position.
            addDelegate(PinnedUpdateDelegate(
                dateUtil, clickListener, showMoreClickListener, markWon))
            addDelegate(PinnedNewsItemDelegate(
                dateUtil, clickListener, showMoreClickListener))
            addDelegate(PinnedPollDelegate(
                stringProvider, dateUtil, clickListener, showMoreClickListener))
        }
        /**
         * Set by bind. The listeners above read it only when they run, and reading it before the
         * first bind throws.
         */
        lateinit var item: PinnedItemsUiModel

        init {
            binding.apply {
                // The adapter has to be set before the mediator attaches, because
                // TabLayoutMediator.attach throws when the pager has no adapter.
                pinnedItemsViewPager.adapter = pinnedItemsAdapter

                // The tab lambda sets nothing, so the tabs have no text and only follow the page
                // count and the current selection.
                TabLayoutMediator(indicatorTabLayout, pinnedItemsViewPager) { tab, position ->
                }.attach()

                // Registered once per ViewHolder, so a recycled holder keeps a single callback
                // that reads whichever item was bound last.
                pinnedItemsViewPager.registerOnPageChangeCallback(viewPagerCallback)
            }
        }

        fun bind(item: PinnedItemsUiModel) {
            this.item = item
            // Diffs the items shown now against the new list, so only the pages that changed are
            // updated.
            pinnedItemsAdapter.setItemsWithDiffs(
                item.pinnedMessages,
                CommonDiffUtilCallback(pinnedItemsAdapter.items as List<PinnedUpdateUiModel>, item.pinnedMessages))

            binding.indicatorTabLayout.setVisible(item.tabsVisible)

            // Worked case: with tabs visible, the pager gets view_default_margin on top, start and
            // end and 0 at the bottom. Without tabs, all four margins are view_margin_small.
            val topPadding =
                if (item.tabsVisible) itemView.resources.getDimensionPixelSize(R.dimen.view_default_margin) else itemView.resources.getDimensionPixelSize(
                    R.dimen.view_margin_small)

            val bottomPadding =
                if (item.tabsVisible) 0 else itemView.resources.getDimensionPixelSize(R.dimen.view_margin_small)
            binding.pinnedItemsViewPager.updateLayoutParams<LinearLayout.LayoutParams> {
                this.topMargin = topPadding
                this.marginStart = topPadding
                this.marginEnd = topPadding
                this.bottomMargin = bottomPadding
            }
        }
    }
}
