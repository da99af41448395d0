/*
 * Provides an unscoped default-locale NumberFormat, so every injection receives a fresh formatter.
 */
package com.vallelix.dagger.modules

import dagger.Module
import dagger.Provides
import java.text.NumberFormat

@Module
class NumberFormatterModule {

    @Provides
    fun providesNumberFormat(): NumberFormat = NumberFormat.getNumberInstance()
}
