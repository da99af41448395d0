/*
 * Turns a NavigateToComposeNews action into exactly one OnNavigateToComposeNews result, wrapped in
 * a one-element flow so it follows the same emitAll path as other transforms.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

@PublishedApi
internal class NavigateToComposeNewsTransform {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        news: NewsListAction.NavigateToComposeNews,
    ) {
        val flow = flowOf(NewsListResult.OnNavigateToComposeNews)
        collector.emitAll(flow)
    }
}
