/*
 * Shows a slider attachment as a horizontally swipeable pager of images with a bullet indicator.
 * render stores the item and builds a fresh SliderAdapter for it. It then sets page spacing and
 * the swipe listener, and only after that binds the indicator to the pager. The adapter inflates
 * one image view per page and loads it either directly with Glide in low data mode or through the
 * timeline image loader. Taps are forwarded with the page position to the click callback, and page
 * changes trigger only the swipe callback.
 */
package com.vallelix.controller.adapter.delegates.renderers.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.delegates.renderers.Renderer
import com.vallelix.extensions.fallback
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.view.infinitePager.BulletIndicator
import com.vallelix.ui.view.infinitePager.InfinitePager
import com.vallelix.util.TimelineOptimizedImageLoader
import com.vallelix.util.UiUtils
import nl.vallelix.talpabackstage.R

class SliderAttachmentRenderer(
    private val messageEmbedSliderLayout: InfinitePager,
    private val messageEmbedSliderIndicator: BulletIndicator,
    private val shouldDisplaySmallImage: Boolean,
    private val sliderAttachmentClickListener: (AttachmentUiModel.Slider, Int) -> Unit,
    private val sliderSwipeListener: () -> Unit,
    private val timelineOptimizedImageLoader: TimelineOptimizedImageLoader,
    private val isLowDataModeEnabled: Boolean
) : Renderer<AttachmentUiModel.Slider> {

    inner class SliderAdapter(private val item: AttachmentUiModel.Slider) : PagerAdapter() {
        override fun getCount(): Int = item.attachments.size

        /**
         * Each page takes 96% of the pager width, so a sliver of the neighbouring page stays
         * visible.
         */
        override fun getPageWidth(position: Int): Float {
            return 0.96f
        }

        /**
         * Every attachment in the slider is cast to an Image, so any other attachment type throws
         * here. The inflated view itself is returned as the page key, which is what
         * isViewFromObject and destroyItem compare against.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val v = LayoutInflater.from(container.context)
                .inflate(R.layout.render_type_network_image, container, false)

            val imageView = v.findViewById<ImageView>(R.id.daimajia_slider_image)
            if (isLowDataModeEnabled) {
                // shouldDisplaySmallImage chooses between the small and the big preview, and
                // previewFallbackUrl is handed to the fallback extension alongside it.
                val url = if (shouldDisplaySmallImage)
                    (item.attachments[position] as AttachmentUiModel.Image).previewUrlSmall
                else
                    (item.attachments[position] as AttachmentUiModel.Image).previewUrlBig
                Glide.with(v)
                    .load(url)
                    .placeholder(R.drawable.image_placeholder)
                    .fallback(v.context, url, (item.attachments[position] as AttachmentUiModel.Image).previewFallbackUrl)
                    .centerCrop()
                    .into(imageView)
            } else {
                timelineOptimizedImageLoader.loadImage(item.attachments[position] as AttachmentUiModel.Image, imageView)
            }

            container.addView(v)

            // The click callback receives the whole slider plus the index of the tapped page,
            // captured when the page is created.
            v.setOnClickListener { sliderAttachmentClickListener(item, position) }

            return v
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Finds the child that is the page object by identity and removes only that one,
            // stopping at the first match.
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                if (isViewFromObject(child, obj)) {
                    container.removeViewAt(i)
                    break
                }
            }
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
    }

    lateinit var item: AttachmentUiModel.Slider

    /**
     * Created lazily as one instance, so repeated render calls can remove it before adding it
     * again, since the pager's listener list keeps duplicates.
     */
    private val pageChangeListener by lazy {
        object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                sliderSwipeListener()
            }
        }
    }

    override fun render(item: AttachmentUiModel.Slider) {
        this.item = item

        messageEmbedSliderLayout.apply {
            // The bullet indicator is hidden for sliders with more than ten images: 10 attachments
            // show it, 11 hide it.
            messageEmbedSliderIndicator.setVisible(item.attachments.size <= 10)
            // A new adapter is set on each render, so a reused row shows the current item's pages
            // rather than the previous one's.
            adapter = SliderAdapter(item)
            // A 3 dp gap between pages, converted to pixels for the pager.
            pageMargin = UiUtils.convertDpsToPixels(messageEmbedSliderLayout.context, 3f)
            removeOnPageChangeListener(pageChangeListener)
            addOnPageChangeListener(pageChangeListener)
        }
        // Runs after the adapter is set, so the indicator is wired to the pager with its current
        // adapter.
        messageEmbedSliderIndicator.setupWithViewPager(messageEmbedSliderLayout)
    }
}
