/*
 * A tag for display, built from a domain tag plus a checked state.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.TagModel

data class TagUiModel(
    val eid: String,
    val text: String,
    val isChecked: Boolean,
) {
    companion object {
        /**
         * Copies the domain eid, takes the text from the recommended name, and takes the checked
         * state from the caller.
         */
        fun fromDomain(tagModel: TagModel, isChecked: Boolean) = TagUiModel(
            eid = tagModel.eid,
            text = tagModel.recommended.name,
            isChecked = isChecked,
        )
    }
}
