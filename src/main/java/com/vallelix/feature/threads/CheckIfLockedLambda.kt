/*
 * Watches the parent message of a LoadData action, skipping empty values, and emits each one as a
 * ParentLoaded result. A null parentEid emits nothing.
 */
package com.vallelix.feature.threads

import com.vallelix.extensions.filterSome

import kotlinx.coroutines.flow.FlowCollector

internal class CheckIfLockedLambda(
    private val action: CommentThreadAction.LoadData,
    private val interactor: ThreadInteractor
) {

    suspend operator fun invoke(collector: FlowCollector<CommentThreadResult>) {
        action.parentEid?.let { eid ->
            CheckIfLockedMapFlow(
                interactor.messageRepository.getMessageByEidFlow(eid).filterSome()
            ).collect(CheckIfLockedCollector(collector))
        }
    }

}
