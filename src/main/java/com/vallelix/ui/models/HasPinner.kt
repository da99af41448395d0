package com.vallelix.ui.models

interface HasPinner : Message {
    /** Who pinned the message, ready to show; null when it is not pinned. */
    val pinInfo: CharSequence?
}
