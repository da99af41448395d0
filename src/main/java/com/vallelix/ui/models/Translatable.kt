package com.vallelix.ui.models

interface Translatable : Message {
    /** Null when the message has not been translated. */
    val translation: Translation?
}
