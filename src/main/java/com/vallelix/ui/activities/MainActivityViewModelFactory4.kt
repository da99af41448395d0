/*
 * Hands back the activity's default ViewModelProvider.Factory. The property is read on each call,
 * not captured when this object is built.
 */
package com.vallelix.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class MainActivityViewModelFactory4(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
