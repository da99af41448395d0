/*
 * Turns the app bar's offset changes into callbacks that fire only when the expanded/collapsed
 * state actually flips.
 */
package com.vallelix.util.helper

import com.google.android.material.appbar.AppBarLayout

abstract class AppBarExpandedChangedListener : AppBarLayout.OnOffsetChangedListener {

    private var wasExpanded: Boolean = false

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // An offset of exactly 0 counts as fully expanded; any other offset counts as collapsed.
        val isExpanded = verticalOffset == 0
        // Because wasExpanded starts false, a first collapsed offset reports nothing, while a
        // first offset of 0 reports expanded.
        if (isExpanded && !wasExpanded) {
            wasExpanded = isExpanded
            onExpandedChanged(isExpanded)
        } else if (!isExpanded && wasExpanded) {
            wasExpanded = isExpanded
            onExpandedChanged(isExpanded)
        }
    }

    abstract fun onExpandedChanged(isExpanded: Boolean)
}
