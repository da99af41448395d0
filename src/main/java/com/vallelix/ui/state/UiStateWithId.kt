package com.vallelix.ui.state

/**
 * A state that carries an id, so one-shot values (OneShot) are handed out once per id.
 */
interface UiStateWithId : UiState {
    val uiStateId: Long

    /**
     * Gives the state a fresh id; OneShot values already read under the old id stay read.
     */
    fun resetId()
}
