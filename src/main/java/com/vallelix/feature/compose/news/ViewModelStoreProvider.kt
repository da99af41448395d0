/*
 * Each invoke returns the activity's ViewModelStore, read at call time, so callers share the
 * activity's stored ViewModels.
 */
package com.vallelix.feature.compose.news

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
