package com.vallelix.ui.activities

import com.vallelix.ui.view.FabAction

/**
 * Calls a container activity makes on the fragment it shows.
 */
interface FragmentContainerActionListener {

    /**
     * Returns true when the fragment consumed the back press.
     */
    fun onBackPressed(): Boolean

    /**
     * The fragment became the visible one.
     */
    fun onShown()

    /**
     * The fragment was selected again while already visible.
     */
    fun onReshown()

    fun onFabClicked(fabAction: FabAction)

    /**
     * Returns true when the fragment handled the key.
     */
    fun onKeyUp(keyCode: Int): Boolean

    /**
     * The fragment sends its configuration to the receiver now and whenever it changes.
     */
    fun onUpdateRequired(receiver: ActivityConfigurationReceiver)
}
