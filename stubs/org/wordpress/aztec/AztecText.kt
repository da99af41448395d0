// Stand-in for the Aztec rich-text editor's AztecText (org.wordpress.aztec): an EditText that shows HTML with its images, videos and links.
package org.wordpress.aztec

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import org.wordpress.aztec.formatting.LinkFormatter
import org.wordpress.aztec.plugins.html2visual.IHtmlTagHandler
import org.wordpress.aztec.spans.AztecImageSpan
import org.wordpress.aztec.spans.AztecMediaSpan
import org.wordpress.aztec.spans.UnknownHtmlSpan

/**
 * Shows the HTML given to [fromHtml] as styled text (see [Html.fromHtml]). Images are loaded
 * through the getter set with [setImageGetter], showing [drawableLoading] until they arrive and
 * [drawableFailed] if they cannot be loaded. Taps on links, images, videos and unknown HTML go to
 * the listeners (see [EnhancedMovementMethod]).
 */
open class AztecText : EditText {

    interface OnLinkTappedListener {
        fun onLinkTapped(widget: View, url: String)
    }

    interface OnImageTappedListener {
        fun onImageTapped(attrs: AztecAttributes, naturalWidth: Int, naturalHeight: Int)
    }

    interface OnVideoTappedListener {
        fun onVideoTapped(attrs: AztecAttributes)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /** Tag handlers that render tags before the editor does. */
    val plugins: MutableList<IHtmlTagHandler> = ArrayList()

    /** The look of links; set it before [fromHtml]. */
    var linkFormatter = LinkFormatter(this, LinkFormatter.LinkStyle(0, true))

    /** Drawable resources shown while an image loads and when it failed. */
    var drawableLoading = android.R.drawable.ic_menu_gallery
    var drawableFailed = android.R.drawable.ic_menu_report_image

    /** Media are shown at most this wide; loaders enlarge smaller images to the minimum. */
    var maxImagesWidth = resources.displayMetrics.widthPixels
    var minImagesWidth = (MIN_IMAGE_WIDTH_DP * resources.displayMetrics.density).toInt()

    /** Whether fromHtml keeps the line breaks in the source (WordPress "Calypso" HTML). */
    var isInCalypsoMode = false
        private set

    internal var isLinkTapEnabled = false
        private set
    internal var imageTappedListener: OnImageTappedListener? = null
    internal var videoTappedListener: OnVideoTappedListener? = null
    private var imageGetter: Html.ImageGetter? = null
    private var focusOnVisible = true

    init {
        movementMethod = EnhancedMovementMethod
    }

    fun setImageGetter(imageGetter: Html.ImageGetter) {
        this.imageGetter = imageGetter
    }

    /** Whether a tap on a link opens it rather than placing the cursor. */
    fun setLinkTapEnabled(enabled: Boolean) {
        isLinkTapEnabled = enabled
    }

    /** Whether the view takes the focus when it becomes visible. */
    fun setFocusOnVisible(focus: Boolean) {
        focusOnVisible = focus
    }

    fun setInCalypsoMode(isInCalypsoMode: Boolean) {
        this.isInCalypsoMode = isInCalypsoMode
    }

    /** Same as [setInCalypsoMode]. */
    fun setCalypsoMode(isCompatibleWithCalypso: Boolean) {
        setInCalypsoMode(isCompatibleWithCalypso)
    }

    /**
     * Link taps of every AztecText go to one listener (held by EnhancedMovementMethod); the last one
     * set wins.
     */
    fun setOnLinkTappedListener(listener: OnLinkTappedListener) {
        EnhancedMovementMethod.linkTappedListener = listener
    }

    fun setOnImageTappedListener(listener: OnImageTappedListener) {
        imageTappedListener = listener
    }

    fun setOnVideoTappedListener(listener: OnVideoTappedListener) {
        videoTappedListener = listener
    }

    /** Replaces the text with [source] rendered, and starts loading its images. */
    fun fromHtml(source: String) {
        setText(Html.fromHtml(source, plugins, linkFormatter, maxImagesWidth, isInCalypsoMode))
        loadImages()
    }

    /**
     * Lays the text out again, e.g. after a media span got a new drawable; with [keepSelection]
     * the selection stays where it was.
     */
    fun refreshText(keepSelection: Boolean) {
        val start = selectionStart
        val end = selectionEnd
        setText(text)
        if (keepSelection && start >= 0 && end <= length()) setSelection(start, end)
    }

    /** Shows the source of the unknown element. */
    open fun onUnknownHtmlTapped(unknownHtmlSpan: UnknownHtmlSpan) {
        AlertDialog.Builder(context)
            .setMessage(unknownHtmlSpan.rawHtml)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (focusOnVisible && visibility == View.VISIBLE && isShown) requestFocus()
    }

    private fun loadImages() {
        val getter = imageGetter ?: return
        text.getSpans(0, length(), AztecImageSpan::class.java).forEach { span ->
            val source = span.attributes.getValue("src") ?: return@forEach
            span.drawable = placeholder(drawableLoading)
            getter.loadImage(source, object : Html.ImageGetter.Callbacks {
                override fun onImageFailed() = show(span, placeholder(drawableFailed))

                override fun onImageLoaded(drawable: Drawable?) = show(span, drawable)

                override fun onImageLoading(drawable: Drawable?) = show(span, drawable ?: placeholder(drawableLoading))
            }, maxImagesWidth, minImagesWidth)
        }
    }

    private fun show(span: AztecMediaSpan, drawable: Drawable?) {
        span.drawable = drawable
        // Loaders may answer during layout, so the text is laid out again afterwards.
        post { refreshText(true) }
    }

    private fun placeholder(resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    companion object {
        private const val MIN_IMAGE_WIDTH_DP = 48
    }
}
