/*
 * Supplies a null-filled array with one slot per source flow, which combine fills with each flow's
 * latest value.
 */
package com.vallelix.storage.repository.news

import kotlinx.coroutines.flow.Flow

class ComposeNewsRepositoryNewsByEidArrayFactory(
    private val flows: Array<out Flow<Any?>>,
) : () -> Array<Any?> {
    override operator fun invoke(): Array<Any?> {
        return arrayOfNulls<Any?>(flows.size)
    }
}
