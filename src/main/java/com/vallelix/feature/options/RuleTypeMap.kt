/*
 * Gathers items with a flag in call order: +item adds (true, item) and -item adds (false, item).
 */
package com.vallelix.feature.options

@RuleMarker
class RuleTypeMap<T> : ArrayList<Pair<Boolean, T>>() {
    operator fun T.unaryPlus() {
        add(true to this)
    }

    operator fun T.unaryMinus() {
        add(false to this)
    }
}
