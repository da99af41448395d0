/*
 * Wraps an untyped upstream flow as a Flow of UserModel. Nothing runs until collect, which passes
 * each upstream value through NavigateToUserModelCollector.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateToUserModelFlow(private val upstream: Flow<Any>) : Flow<UserModel> {
    override suspend fun collect(collector: FlowCollector<UserModel>) =
        upstream.collect(NavigateToUserModelCollector(collector))
}
