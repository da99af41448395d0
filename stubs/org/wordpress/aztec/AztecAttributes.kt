// Stand-in for the Aztec editor's AztecAttributes (org.wordpress.aztec): the attributes of one HTML element.
package org.wordpress.aztec

import org.xml.sax.Attributes
import org.xml.sax.helpers.AttributesImpl

/** The attributes of an HTML element, readable and changeable by name. */
class AztecAttributes(attributes: Attributes = AttributesImpl()) : AttributesImpl(attributes) {

    fun hasAttribute(key: String): Boolean = getIndex(key) != -1

    /** Sets [key] to [value], adding the attribute if it is missing. */
    fun setValue(key: String, value: String) {
        val index = getIndex(key)
        if (index == -1) {
            addAttribute("", key, key, "CDATA", value)
        } else {
            setValue(index, value)
        }
    }
}
