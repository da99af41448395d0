/*
 * Forwards to the wrapped owner producer on each call, so no owner is cached here.
 */
package com.vallelix.feature.tasks.compose

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
