package com.vallelix.ui.globalsearch.drilldown

/**
 * A file-private compile-time constant, visible only inside the interactor file.
 */
private const val SEARCH_FEEDBACK_TYPEFORM_TOKEN = "<typeform-token>"
