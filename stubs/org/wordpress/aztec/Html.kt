// Stand-in for the Aztec editor's Html (org.wordpress.aztec): the loader interfaces and the HTML-to-styled-text conversion.
package org.wordpress.aztec

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.text.style.BulletSpan
import android.text.style.QuoteSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import org.wordpress.aztec.formatting.LinkFormatter
import org.wordpress.aztec.plugins.html2visual.IHtmlTagHandler
import org.wordpress.aztec.spans.AztecImageSpan
import org.wordpress.aztec.spans.AztecMediaSpan
import org.wordpress.aztec.spans.AztecURLSpan
import org.wordpress.aztec.spans.AztecVideoSpan
import org.wordpress.aztec.spans.UnknownHtmlSpan

object Html {

    /** Loads the image of an `<img>` for AztecText. */
    interface ImageGetter {
        fun loadImage(source: String, callbacks: Callbacks, maxWidth: Int, minWidth: Int)

        interface Callbacks {
            fun onImageFailed()
            fun onImageLoaded(drawable: Drawable?)
            fun onImageLoading(drawable: Drawable?)
        }
    }

    /** Loads the thumbnail of a video. */
    interface VideoThumbnailGetter {
        fun loadVideoThumbnail(source: String, callbacks: Callbacks, maxWidth: Int, minWidth: Int)

        interface Callbacks {
            fun onThumbnailFailed()
            fun onThumbnailLoaded(drawable: Drawable?)
            fun onThumbnailLoading(drawable: Drawable?)
        }
    }

    /**
     * Tags are matched by this expression, not parsed by TagSoup as in Aztec, which repairs broken
     * markup; a tag it cannot match stays in the text as plain characters.
     */
    private val TOKEN = Regex(
        """<!--.*?-->|<(/?)([\w-]+)((?:\s+[^\s=>/]+(?:\s*=\s*(?:"[^"]*"|'[^']*'|[^\s>]+))?)*)\s*(/?)>""",
        RegexOption.DOT_MATCHES_ALL
    )
    private val ATTRIBUTE = Regex("""([^\s=>/]+)(?:\s*=\s*(?:"([^"]*)"|'([^']*)'|([^\s>]+)))?""")
    private val ENTITY = Regex("&#?[A-Za-z0-9]+;")
    private val BLOCKS = setOf(
        "p", "div", "h1", "h2", "h3", "h4", "h5", "h6", "blockquote", "figure", "figcaption", "pre",
        "ul", "ol", "li", "section", "article", "header", "footer"
    )
    private val INLINES = setOf(
        "html", "body", "span", "font", "small", "big", "mark", "abbr", "label", "b", "strong", "i", "em",
        "cite", "u", "ins", "s", "strike", "del", "code", "a", "sup", "sub"
    )
    private val HEADING_SIZES = floatArrayOf(2f, 1.5f, 1.17f, 1f, 0.83f, 0.67f)

    /**
     * Converts [source] to styled text: the usual inline and block elements become spans, `<img>`
     * and `<video>` become media spans (without drawables yet), links are drawn by
     * [linkFormatter], tags that a plugin can handle go to that plugin, and any other element
     * becomes an UnknownHtmlSpan. Whitespace collapses as in a browser; with [keepLineBreaks]
     * line breaks in the source stay.
     */
    fun fromHtml(
        source: String,
        plugins: List<IHtmlTagHandler>,
        linkFormatter: LinkFormatter,
        maxMediaWidth: Int,
        keepLineBreaks: Boolean
    ): SpannableStringBuilder = Converter(source, plugins, linkFormatter, maxMediaWidth, keepLineBreaks).convert()

    private class Element(val tag: String, val start: Int, val attributes: AztecAttributes, val plugin: IHtmlTagHandler?)

    private class Converter(
        val source: String,
        val plugins: List<IHtmlTagHandler>,
        val linkFormatter: LinkFormatter,
        val maxMediaWidth: Int,
        val keepLineBreaks: Boolean
    ) {
        val out = SpannableStringBuilder()
        val open = ArrayList<Element>()

        fun convert(): SpannableStringBuilder {
            var pos = 0
            while (pos < source.length) {
                val token = TOKEN.find(source, pos)
                if (token == null) {
                    text(source.substring(pos))
                    break
                }
                text(source.substring(pos, token.range.first))
                pos = token.range.last + 1
                if (token.value.startsWith("<!--")) continue
                val tag = token.groupValues[2].lowercase()
                val selfClosing = token.groupValues[4] == "/"
                if (token.groupValues[1] == "/") {
                    close(tag)
                    continue
                }
                val attributes = attributes(token.groupValues[3])
                val plugin = plugins.firstOrNull { it.canHandleTag(tag) }
                when {
                    plugin != null -> {
                        plugin.handleTag(true, tag, out, attributes, open.size)
                        if (selfClosing) {
                            plugin.handleTag(false, tag, out, attributes, open.size)
                        } else {
                            open.add(Element(tag, out.length, attributes, plugin))
                        }
                    }
                    tag == "br" -> out.append('\n')
                    tag == "hr" -> lineBreak()
                    tag == "img" -> media(AztecImageSpan(attributes, maxMediaWidth))
                    tag == "video" -> {
                        media(AztecVideoSpan(attributes, maxMediaWidth))
                        // The sources and fallback text inside a video are not shown.
                        if (!selfClosing) pos = elementEnd(tag, pos)
                    }
                    tag in BLOCKS || tag in INLINES -> {
                        if (tag in BLOCKS) lineBreak()
                        val element = Element(tag, out.length, attributes, null)
                        if (selfClosing) end(element) else open.add(element)
                    }
                    else -> {
                        val end = if (selfClosing) pos else elementEnd(tag, pos)
                        val rawHtml = source.substring(token.range.first, end)
                        pos = end
                        val start = out.length
                        out.append('\uFFFC')
                        out.setSpan(UnknownHtmlSpan(tag, rawHtml), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            while (open.isNotEmpty()) end(open.removeAt(open.size - 1))
            while (out.isNotEmpty() && out[out.length - 1] == '\n') out.delete(out.length - 1, out.length)
            return out
        }

        private fun attributes(text: String): AztecAttributes {
            val attributes = AztecAttributes()
            ATTRIBUTE.findAll(text).forEach {
                val value = it.groupValues.drop(2).firstOrNull { v -> v.isNotEmpty() } ?: ""
                attributes.setValue(it.groupValues[1].lowercase(), decode(value))
            }
            return attributes
        }

        /** The index after the tag that closes the element of [tag] opened before [from]. */
        private fun elementEnd(tag: String, from: Int): Int {
            var depth = 1
            Regex("<(/?)${Regex.escape(tag)}\\b[^>]*>", RegexOption.IGNORE_CASE).findAll(source, from).forEach {
                if (it.groupValues[1] == "/") depth-- else if (!it.value.endsWith("/>")) depth++
                if (depth == 0) return it.range.last + 1
            }
            return from
        }

        private fun text(raw: String) {
            if (raw.isEmpty()) return
            var text = decode(raw)
            if (open.none { it.tag == "pre" }) {
                text = if (keepLineBreaks) text.replace(Regex("[ \\t\\r\\f]+"), " ") else text.replace(Regex("\\s+"), " ")
                if (out.isEmpty() || out[out.length - 1] == '\n') text = text.trimStart(' ')
            }
            out.append(text)
        }

        private fun decode(text: String): String = ENTITY.replace(text) {
            android.text.Html.fromHtml(it.value, android.text.Html.FROM_HTML_MODE_LEGACY).toString()
        }

        private fun lineBreak() {
            if (out.isNotEmpty() && out[out.length - 1] != '\n') out.append('\n')
        }

        private fun media(span: AztecMediaSpan) {
            val start = out.length
            out.append('\uFFFC')
            out.setSpan(span, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        private fun close(tag: String) {
            val index = open.indexOfLast { it.tag == tag }
            if (index == -1) return
            // Elements left open inside this one end with it.
            while (open.size > index) end(open.removeAt(open.size - 1))
        }

        private fun end(element: Element) {
            if (element.plugin != null) {
                element.plugin.handleTag(false, element.tag, out, element.attributes, open.size)
                return
            }
            val start = element.start
            val spans = ArrayList<Any>()
            // Aztec gives these elements span classes of its own that it can turn back into HTML;
            // this stub uses the framework's StyleSpan, QuoteSpan, BulletSpan and the like
            // instead.
            when (element.tag) {
                "b", "strong" -> spans.add(StyleSpan(Typeface.BOLD))
                "i", "em", "cite" -> spans.add(StyleSpan(Typeface.ITALIC))
                "u", "ins" -> spans.add(UnderlineSpan())
                "s", "strike", "del" -> spans.add(StrikethroughSpan())
                "code", "pre" -> spans.add(TypefaceSpan("monospace"))
                "sup" -> spans.add(SuperscriptSpan())
                "sub" -> spans.add(SubscriptSpan())
                "blockquote" -> spans.add(QuoteSpan())
                "li" -> spans.add(BulletSpan())
                "a" -> element.attributes.getValue("href")?.let { spans.add(AztecURLSpan(it, linkFormatter)) }
                "h1", "h2", "h3", "h4", "h5", "h6" -> {
                    spans.add(RelativeSizeSpan(HEADING_SIZES[element.tag[1] - '1']))
                    spans.add(StyleSpan(Typeface.BOLD))
                }
            }
            val style = element.attributes.getValue("style")?.replace(" ", "")
            when {
                style == null -> Unit
                style.contains("text-align:center") -> spans.add(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER))
                style.contains("text-align:right") -> spans.add(AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE))
            }
            if (out.length > start) {
                spans.forEach { out.setSpan(it, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
            if (element.tag in BLOCKS) lineBreak()
        }
    }
}
