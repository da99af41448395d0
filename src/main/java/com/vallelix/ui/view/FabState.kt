package com.vallelix.ui.view

/**
 * How the floating action button shows: hidden, one action on the button itself, or a menu of
 * actions that opens from it.
 */
sealed class FabState {
    object NONE : FabState()

    data class SINGLE(val action: FabAction) : FabState()

    data class MULTIPLE(val actions: List<FabAction>) : FabState()

    companion object {
        /**
         * No action hides the button, one action sits on it, more open a menu.
         */
        @JvmStatic
        fun of(actions: List<FabAction>): FabState = when (actions.size) {
            0 -> NONE
            1 -> SINGLE(actions.first())
            else -> MULTIPLE(actions)
        }
    }
}
