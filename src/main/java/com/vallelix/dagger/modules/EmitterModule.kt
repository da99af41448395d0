/*
 * Binds EmitterSocket to an EmitterSocketImpl built from the Environment's emitter URL. As a
 * singleton, one socket instance is shared, and the URL is read only once, on first injection.
 */
package com.vallelix.dagger.modules

import com.vallelix.Environment
import com.vallelix.service.emitter.EmitterSocket
import com.vallelix.service.emitter.EmitterSocketImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object EmitterModule {
    @JvmStatic
    @Singleton
    @Provides
    fun provideEmitterSocket(environment: Environment): EmitterSocket = EmitterSocketImpl(environment.emitterUrl)
}
