/*
 * Each invoke returns the activity's current default ViewModel factory, read at call time rather
 * than captured when constructed.
 */
package com.vallelix.feature.compose.news

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider.Factory

internal class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> Factory {
    override fun invoke(): Factory {
        return activity.defaultViewModelProviderFactory
    }
}
