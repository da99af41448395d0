package com.vallelix.module.data.model.domain

enum class JourneyStatus(val value: String) {
    TO_COMPLETE("to_complete"),
    COMPLETED("completed");

    companion object {
        /**
         * Takes the value or the name; null for anything else.
         */
        fun fromString(status: String): JourneyStatus? =
            values().find { it.value == status || it.name == status }
    }
}
