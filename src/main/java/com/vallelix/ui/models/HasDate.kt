package com.vallelix.ui.models

import java.util.Date

/**
 * The date a message is sorted by in a list.
 */
interface HasDate : Message {
    val sortedDate: Date
}
