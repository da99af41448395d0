/*
 * Shows HTML read-only with Aztec. Each constructor runs init, which turns off input and the
 * cursor, installs Glide image and video-thumbnail loaders, registers an attachments tag-handler
 * plugin and sets the link style. setHtml runs the tag handler's rewrite, turns newlines into
 * breaks and parses the result. It then starts a thumbnail load for each video span and covers
 * unknown-HTML spans with transparent images. Link taps go through the lifecycle handler, which
 * sets and clears the static listener on EnhancedMovementMethod.
 */
package com.vallelix.ui.view.customView.htmlTextView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.text.InputType
import android.text.Spannable
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleOwner
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.vallelix.extensions.getVideoEid
import com.vallelix.extensions.getVideoThumbnailUrl
import com.vallelix.util.NetworkColors
import kotlin.math.max
import nl.vallelix.talpabackstage.R
import org.wordpress.aztec.AztecText
import org.wordpress.aztec.EnhancedMovementMethod
import org.wordpress.aztec.Html
import org.wordpress.aztec.formatting.LinkFormatter
import org.wordpress.aztec.glideloader.GlideImageLoader
import org.wordpress.aztec.glideloader.GlideVideoThumbnailLoader
import org.wordpress.aztec.spans.AztecVideoSpan
import org.wordpress.aztec.spans.UnknownHtmlSpan

class HtmlTextView : AztecText {
    private lateinit var tagHandler: AttachmentsTagHandler

    private lateinit var videoThumbnailLoader: GlideVideoThumbnailLoader

    /**
     * Lazy, so the handler is only created on the first setLinkTappedListener call. There is one
     * instance holding one callback, so a later call replaces the callback for every owner it
     * observes.
     */
    private val htmlLinkTapListenerLifeCycleHandler: HtmlLinkTapListenerLifecycleHandler by lazy {
        HtmlLinkTapListenerLifecycleHandler.Impl(this)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Never returns a negative selection index.
     */
    override fun getSelectionStart(): Int {
        // Clamps the -1 that Android reports for no selection to 0, so callers can use the value
        // as an index.
        return max(super.getSelectionStart(), 0)
    }

    /**
     * Never returns a negative selection index.
     */
    override fun getSelectionEnd(): Int {
        return max(super.getSelectionEnd(), 0)
    }

    /**
     * Spans whose attributes yield no eid are skipped, so this list can be shorter than the one
     * getVideoSpans returns.
     */
    fun getVideoEids(): List<String> {
        val videoSpans = text.getSpans(
            0,
            text.length,
            AztecVideoSpan::class.java
        )
        return videoSpans.mapNotNull { videoSpan ->
            videoSpan.attributes.getVideoEid()
        }
    }

    fun getVideoSpans(): List<AztecVideoSpan> {
        val videoSpans = text.getSpans(
            0,
            text.length,
            AztecVideoSpan::class.java
        )
        return videoSpans.toList()
    }

    /**
     * Called from every constructor after super, so the lateinit fields are set before any public
     * method can run.
     */
    private fun init() {
        setFocusOnVisible(false)
        setInCalypsoMode(false)
        isCursorVisible = false
        // Together with the hidden cursor and getDefaultEditable returning false, TYPE_NULL keeps
        // the view from taking typed input.
        setRawInputType(InputType.TYPE_NULL)

        val ctx: Context = context

        setImageGetter(GlideImageLoader(ctx))
        videoThumbnailLoader = GlideVideoThumbnailLoader(ctx)
        tagHandler = AttachmentsTagHandler(ctx)

        // As a plugin, the handler takes part in Aztec's parsing. setHtml also calls its
        // overrideTags directly before parsing.
        plugins.add(tagHandler)

        // The layout editor uses plain blue instead of querying NetworkColors.
        val linkStyle = if (isInEditMode) {
            LinkFormatter.LinkStyle(
                Color.BLUE, false
            )
        } else {
            val linkColor = NetworkColors.getInstance().networkLinkColor

            LinkFormatter.LinkStyle(
                linkColor, false
            )
        }

        linkFormatter = LinkFormatter(this, linkStyle)

        // These resource ids are read by loadVideos for the loading and failed thumbnails.
        drawableLoading = R.drawable.ic_image_loading
        drawableFailed = R.drawable.ic_image_failed
    }

    fun setFileMapping(fileMapping: Map<String, String>) {
        tagHandler.setAttachmentMapping(fileMapping)
    }

    fun setLinkTappedListener(
        lifecycleOwner: LifecycleOwner,
        onLinkTappedListener: (String) -> Unit
    ) {
        htmlLinkTapListenerLifeCycleHandler.apply {
            initOnLinkTappedListener(onLinkTappedListener)
            lifecycleOwner.lifecycle.addObserver(this)
        }
    }

    /**
     * Clears the shared static listener only if it is still the given one, so a listener set by
     * another view stays in place.
     */
    fun removeLinkTappedListener(onLinkTappedListener: AztecText.OnLinkTappedListener) {
        if (EnhancedMovementMethod.linkTappedListener == onLinkTappedListener) {
            EnhancedMovementMethod.linkTappedListener = null
        }
    }

    fun setHtml(html: String) {
        // A null result from overrideTags becomes empty HTML.
        var htmlString = tagHandler.overrideTags(html) ?: ""

        // Raw newlines would collapse as HTML whitespace, so each becomes a line break, e.g.
        // "a\nb" becomes "a<br/>b".
        htmlString = htmlString.replace("\n", "<br/>")
        fromHtml(htmlString)
        // These steps come after fromHtml because they read the spans the parse creates.
        loadVideos()
        hideUnknownSpans()
        setCalypsoMode(true)
    }

    override fun onUnknownHtmlTapped(unknownHtmlSpan: UnknownHtmlSpan) {
        // Do nothing.
    }

    override fun getDefaultEditable(): Boolean {
        return false
    }

    /**
     * Copies the spans to a list first. Each span is then swapped for a transparent ImageSpan over
     * the same range, so the unknown markup takes up space but draws nothing.
     */
    private fun hideUnknownSpans() {
        val spanList = text.getSpans(
            0,
            text.length,
            UnknownHtmlSpan::class.java
        ).toList()
        spanList.forEach { span ->
            val start: Int = text.getSpanStart(span)
            val end: Int = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(
                ImageSpan(ColorDrawable(Color.TRANSPARENT)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Starts one asynchronous thumbnail load for each video span that has a thumbnail URL. Spans
     * without a URL keep their current drawable.
     */
    private fun loadVideos() {
        val videoSpans = text.getSpans(
            0,
            text.length,
            AztecVideoSpan::class.java
        )

        val ctx: Context = context

        // The loading placeholder is built once and shared by all spans. The failed placeholder is
        // only built when a load fails.
        val loadingDrawable: BitmapDrawable? = getPlaceholderDrawableFromResID(context, drawableLoading, maxImagesWidth)
        val maxDimension = maxImagesWidth

        videoSpans.forEach { videoSpan ->
            videoSpan.attributes.getVideoThumbnailUrl()?.let {
                val callback = object : Html.VideoThumbnailGetter.Callbacks {
                    override fun onThumbnailFailed() {
                        replaceImage(getPlaceholderDrawableFromResID(ctx, drawableFailed, maxDimension))
                    }

                    override fun onThumbnailLoaded(drawable: Drawable?) {
                        replaceImage(drawable)
                    }

                    override fun onThumbnailLoading(drawable: Drawable?) {
                        replaceImage(drawable ?: loadingDrawable)
                    }

                    // Sets the span's drawable, then posts the refresh to the view's queue so the
                    // redraw runs on the UI thread whichever thread the loader calls back on.
                    private fun replaceImage(drawable: Drawable?) {
                        videoSpan.drawable = drawable
                        post {
                            refreshText(false)
                        }
                    }
                }
                videoThumbnailLoader.loadVideoThumbnail(it, callback, maxImagesWidth, minImagesWidth)
            }
        }
    }

    /**
     * Turns a drawable resource into a BitmapDrawable. Bitmaps are scaled down by
     * getScaledBitmapAtLongestSide. Vectors are drawn maxDimension wide and maxDimension / 1.778
     * high, e.g. 800 gives 449. Any other drawable type gives null.
     */
    private fun getPlaceholderDrawableFromResID(context: Context, drawableId: Int, maxDimension: Int): BitmapDrawable? {
        val drawable = AppCompatResources.getDrawable(context, drawableId)

        val drawableBitmap: Bitmap? = when (drawable) {
            is BitmapDrawable ->
                getScaledBitmapAtLongestSide(drawable.bitmap, maxDimension)

            is VectorDrawableCompat, is VectorDrawable -> {
                val bitmap = Bitmap.createBitmap(
                    maxDimension, (maxDimension / VIDEO_RATIO_DIVISOR).toInt(), Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }

            else -> null
        }

        if (drawableBitmap == null) {
            return null
        }

        // Marks the bitmap as mdpi, so the BitmapDrawable scales it by the screen density.
        drawableBitmap.density = DisplayMetrics.DENSITY_DEFAULT
        return BitmapDrawable(context.resources, drawableBitmap)
    }

    /**
     * Returns the bitmap unchanged when both sides fit within maxSize. Otherwise the width is
     * maxSize, or for a portrait bitmap the width times maxSize / height. The height is always
     * width / 1.778, e.g. 1000x2000 with maxSize 500 gives 250x140.
     */
    fun getScaledBitmapAtLongestSide(bitmap: Bitmap?, maxSize: Int): Bitmap? {
        var resultBitmap = bitmap

        if (resultBitmap != null &&
            (resultBitmap.width > maxSize || resultBitmap.height > maxSize)
        ) {
            val scaledWidth: Int = if (resultBitmap.height > resultBitmap.width) {
                val shrinkFactor = maxSize.toFloat() / resultBitmap.height
                (resultBitmap.width * shrinkFactor).toInt()
            } else {
                maxSize
            }
            val scaledHeight: Int = (scaledWidth / VIDEO_RATIO_DIVISOR).toInt()

            resultBitmap = Bitmap.createScaledBitmap(resultBitmap, scaledWidth, scaledHeight, true)
        }

        return resultBitmap
    }

    companion object {
        /**
         * Width-to-height divisor used for the heights of both vector placeholders and scaled
         * bitmaps.
         */
        private const val VIDEO_RATIO_DIVISOR = 1.778
    }
}
