/*
 * Binds one java.time.Clock for the whole app, using the system default time zone in effect when
 * it is first provided.
 */
package com.vallelix.dagger.modules

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.time.Clock

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ClockModule {
    @Provides
    @Singleton
    fun providesClock(): Clock {
        return Clock.systemDefaultZone()
    }
}
