package com.vallelix.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.event.UiEvents

interface ViewModelUiEvents<T : UiEvents> {
    /**
     * Each event reaches the observer once, while the owner is active.
     */
    fun observeEvents(owner: LifecycleOwner, observer: EventObserver<T>)
}
