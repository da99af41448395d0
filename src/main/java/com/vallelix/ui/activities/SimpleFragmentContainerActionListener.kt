/*
 * Gives every FragmentContainerActionListener callback a no-op default, with back and key events
 * returning false as unhandled, so implementers override only what they need.
 */
package com.vallelix.ui.activities

import com.vallelix.ui.view.FabAction

interface SimpleFragmentContainerActionListener : FragmentContainerActionListener {

    override fun onBackPressed(): Boolean = false

    override fun onShown() {
        // do nothing
    }

    override fun onReshown() {
        // do nothing
    }

    override fun onFabClicked(fabAction: FabAction) {
        // do nothing
    }

    override fun onKeyUp(keyCode: Int): Boolean = false
}
