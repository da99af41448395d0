// Stand-in for the Aztec editor's IHtmlTagHandler plugin interface (org.wordpress.aztec.plugins.html2visual).
package org.wordpress.aztec.plugins.html2visual

import android.text.Editable
import org.xml.sax.Attributes

/**
 * A plugin that renders HTML tags itself. AztecText.fromHtml offers every tag to its plugins
 * before handling it; the first one that can handle it gets its opening and its closing.
 */
interface IHtmlTagHandler {
    fun canHandleTag(tag: String): Boolean

    /**
     * Renders [tag] into [output], which holds the text converted so far; [nestingLevel] is the
     * number of elements open around it.
     */
    fun handleTag(opening: Boolean, tag: String, output: Editable, attributes: Attributes, nestingLevel: Int): Boolean
}
