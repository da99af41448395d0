/*
 * Holds four optional request fields, each null by default, so a caller can set any subset.
 */
package com.vallelix.module.data.model.api.request

import java.time.LocalTime

data class DndRequest(
    var dndEnabled: Boolean? = null,
    var scheduleEnabled: Boolean? = null,
    var start: LocalTime? = null,
    var end: LocalTime? = null
)
