/*
 * Lists the two feedback kinds, carried as a Serializable intent extra.
 */
package com.vallelix.feature.feedback

enum class FeedbackType {
    EXPERIENCE,
    TIME
}
