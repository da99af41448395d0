/*
 * Gathers items into a list; writing +item inside a builder block appends it.
 */
package com.vallelix.feature.options

@RuleMarker
class RuleType<T> : ArrayList<T>() {
    operator fun T.unaryPlus() {
        add(this)
    }
}
