/*
 * Returns the same fragment it was built with on every call.
 */
package com.vallelix.feature.tasks.compose

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
