/*
 * Supplies the fragment's arguments bundle, throwing IllegalStateException when none were set
 * instead of returning null.
 */
package com.vallelix.feature.tasks.compose

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProducer(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
