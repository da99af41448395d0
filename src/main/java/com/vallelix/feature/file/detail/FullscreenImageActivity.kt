/*
 * Full-screen image viewer. The start intent carries the image URLs and names, the starting
 * position, and optional message and task types used for analytics. A ViewPager2 backed by
 * ImagesAdapter shows one Glide-loaded image per page. On each page change the toolbar title and
 * counter follow, and a page reached by dragging sends a swipe event when a message type is known.
 * The single-image getStartIntent wraps its URL and title in one-element lists and calls the list
 * overload.
 */
package com.vallelix.feature.file.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.vallelix.extensions.sendSwipeImageEvent
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.usecase.kvi.AnalyticsWrapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

/**
 * Shows one image, or the images of a message to swipe through, on a black background. The
 * toolbar shows the current image's name and its place in the row.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class FullscreenImageActivity : Hilt_FullscreenImageActivity() {

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    /**
     * urls and names are matched by index; a position past the end of names gets an empty title.
     */
    private lateinit var urls: List<String>
    private lateinit var names: List<String?>
    private var messageType: MessageModel.Type? = null
    private var taskType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_image)

        setSupportActionBar(findViewById<Toolbar>(R.id.fullscreen_image_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Missing extras give empty lists, so the pager has no pages and the title stays empty.
        urls = intent.getStringArrayListExtra(EXTRA_URLS).orEmpty()
        names = intent.getStringArrayListExtra(EXTRA_NAMES).orEmpty()
        // Null when absent, which turns off the swipe event.
        messageType = intent.getSerializableExtra(EXTRA_MESSAGE_TYPE) as? MessageModel.Type
        taskType = intent.getStringExtra(EXTRA_TASK_TYPE)

        val pager = findViewById<ViewPager2>(R.id.fullscreen_image_pager)
        pager.adapter = ImagesAdapter(urls)
        // Jumps without animation before the callback is registered, so the starting page counts
        // as no swipe.
        pager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0), false)
        // Set by hand, because the callback registered below does not report the page already
        // shown.
        updateTitle(pager.currentItem)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Set when a drag starts and cleared once the page it leads to is selected.
            private var isUserSwipe = false

            override fun onPageScrollStateChanged(state: Int) {
                // Only a drag sets the flag; page changes made in code do not pass through this
                // state.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) isUserSwipe = true
            }

            override fun onPageSelected(position: Int) {
                updateTitle(position)
                // Only swipes by the user count, not the initial page.
                if (isUserSwipe) {
                    // taskType may be null and is passed on as it is.
                    messageType?.let { analyticsWrapper.sendSwipeImageEvent(it, taskType) }
                    isUserSwipe = false
                }
            }
        })
    }

    private fun updateTitle(position: Int) {
        supportActionBar?.title = names.getOrNull(position).orEmpty()
        // At position 1 of three images the subtitle is formatted with 2 and 3; a single image
        // shows no subtitle.
        supportActionBar?.subtitle = if (urls.size > 1) getString(R.string.IMAGE_POSITION, position + 1, urls.size) else null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private class ImagesAdapter(private val urls: List<String>) : RecyclerView.Adapter<ImagesAdapter.ViewHolder>() {

        class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                ImageView(parent.context).apply {
                    /**
                     * ViewPager2 requires its pages to fill it, hence match-parent in both
                     * directions.
                     */
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                },
            )

        /**
         * Loading into the view drops any earlier request for a reused holder; failed loads show
         * the error drawable.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            Glide.with(holder.imageView)
                .load(urls[position])
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_image_failed)
                .into(holder.imageView)
        }

        override fun getItemCount(): Int = urls.size
    }

    /**
     * Keys shared by getStartIntent and onCreate. getStartIntent copies the lists into ArrayList
     * because putStringArrayListExtra takes that type, and names may hold nulls.
     */
    companion object {
        private const val EXTRA_URLS = "IMAGE_URLS"
        private const val EXTRA_NAMES = "IMAGE_NAMES"
        private const val EXTRA_POSITION = "IMAGE_POSITION"
        private const val EXTRA_MESSAGE_TYPE = "MESSAGE_TYPE"
        private const val EXTRA_TASK_TYPE = "TASK_TYPE"

        /**
         * The images of a message, opened at the tapped one.
         */
        @JvmStatic
        @JvmOverloads
        fun getStartIntent(
            context: Context,
            selectedAttachmentPosition: Int,
            attachmentUrls: List<String>,
            attachmentNames: List<String?>,
            type: MessageModel.Type?,
            taskType: String? = null,
        ): Intent = Intent(context, FullscreenImageActivity::class.java)
            .putStringArrayListExtra(EXTRA_URLS, ArrayList(attachmentUrls))
            .putStringArrayListExtra(EXTRA_NAMES, ArrayList(attachmentNames))
            .putExtra(EXTRA_POSITION, selectedAttachmentPosition)
            .putExtra(EXTRA_MESSAGE_TYPE, type)
            .putExtra(EXTRA_TASK_TYPE, taskType)

        /**
         * A single image.
         */
        @JvmStatic
        @JvmOverloads
        fun getStartIntent(
            context: Context,
            href: String,
            title: String?,
            type: MessageModel.Type? = null,
            taskType: String? = null,
        ): Intent = getStartIntent(context, 0, listOf(href), listOf(title), type, taskType)
    }
}
