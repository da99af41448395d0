/*
 * Identifies a page to show; for a journey step, the stepEid serves as pageEid.
 */
package com.vallelix.ui.activities.custompage

sealed class PageRequest(open val pageEid: String) {
    data class Default(override val pageEid: String) : PageRequest(pageEid)
    data class Journey(val journeyEid: String, val stepEid: String) : PageRequest(stepEid)
}
