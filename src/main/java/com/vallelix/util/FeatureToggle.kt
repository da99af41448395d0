/*
 * A feature is either enabled and carries a value, or disabled with none.
 */
package com.vallelix.util

sealed class FeatureToggle<out T : Any> {
    data class Enabled<T : Any>(val value: T) : FeatureToggle<T>()
    data object Disabled : FeatureToggle<Nothing>()
}
