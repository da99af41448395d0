package com.vallelix.ui.models

/**
 * Whether the message shows its options button.
 */
interface HasOptions : Message {
    val hasOptions: Boolean
}
