/*
 * Wraps each emitted user in a one-element RecipientUser list and forwards it to the downstream
 * result collector.
 */
package com.vallelix.feature.compose.event

import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.FlowCollector

internal class CurrentUserCollector(
    private val collector: FlowCollector<ComposeEventResult>
) : FlowCollector<UserModel> {
    override suspend fun emit(value: UserModel) {
        collector.emit(ComposeEventResult.RecipientUser(arrayListOf(value)))
    }
}
