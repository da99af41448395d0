package com.vallelix.module.data.model.ui

/**
 * A list item that can be marked as selected.
 */
open class SelectableWrapperUiModel<T>(
    val item: T,
    val isSelected: Boolean
)
