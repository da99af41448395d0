/*
 * Returns the activity's own ViewModelStore, so view models fetched through it live as long as
 * that activity.
 */
package com.vallelix.feature.news.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class NewsDetailActivityViewModelStore(
    private val thisViewModels: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}
