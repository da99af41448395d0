/*
 * Maps the domain task type onto string-valued task kinds.
 */
package com.vallelix.feature.tasks.data

import com.vallelix.module.data.model.domain.HasTaskModel

enum class TaskType(val type: String) {
    INDIVIDUAL("individual"),
    SHARED("shared"),
    SPLIT("split"),
    ;

    companion object {
        fun fromDomain(type: HasTaskModel.Type) = when (type) {
            // UNKNOWN falls back to INDIVIDUAL, so every domain type yields a value.
            HasTaskModel.Type.INDIVIDUAL,
            HasTaskModel.Type.UNKNOWN,
            -> INDIVIDUAL

            HasTaskModel.Type.SHARED -> SHARED
            HasTaskModel.Type.SPLIT -> SPLIT
        }
    }
}
