/*
 * Turns a flow of users into a flow of compose results. Collecting it collects the source, and
 * CurrentUserCollector converts each user as it arrives.
 */
package com.vallelix.feature.compose.event

import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class CurrentUserFlow(
    private val source: Flow<UserModel>
) : Flow<ComposeEventResult> {
    override suspend fun collect(collector: FlowCollector<ComposeEventResult>) {
        source.collect(CurrentUserCollector(collector))
    }
}
