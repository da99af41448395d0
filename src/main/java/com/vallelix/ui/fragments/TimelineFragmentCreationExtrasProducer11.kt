/*
 * Supplies ViewModel creation extras for a lookup scoped to the fragment's host activity.
 */
package com.vallelix.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class TimelineFragmentCreationExtrasProducer11(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * A given producer wins; only when it is null are the activity's default extras used, and
     * requireActivity throws if detached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
