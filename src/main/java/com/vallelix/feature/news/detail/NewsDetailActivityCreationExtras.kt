/*
 * Supplies CreationExtras for a view model lookup: the producer's result, or the activity's
 * defaults when the producer is absent or returns null.
 */
package com.vallelix.feature.news.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class NewsDetailActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisViewModels: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: thisViewModels.defaultViewModelCreationExtras
}
