/*
 * Gives the activity's default view model factory each time it is invoked, for lazy view model
 * creation.
 */
package com.vallelix.feature.news.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class NewsDetailActivityViewModelFactory(
    private val thisViewModels: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = thisViewModels.defaultViewModelProviderFactory
}
