/*
 * Binds one PushRegistrar per component, built from the device-update use case, shared storage,
 * push provider and logger. Dagger resolves those four dependencies from other bindings, and every
 * injection site shares the same registrar.
 */
package com.vallelix.dagger.modules

import com.vallelix.controller.push.PushProvider
import com.vallelix.controller.push.PushRegistrar
import com.vallelix.usecase.UpdateDeviceUseCase
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PushModule {

    @Provides
    @Singleton
    fun providePushRegistrar(
        updateDeviceUseCase: UpdateDeviceUseCase,
        sharedStorageUtils: SharedStorageUtils,
        pushProvider: PushProvider,
        logger: Logger,
    ): PushRegistrar {
        return PushRegistrar(updateDeviceUseCase, sharedStorageUtils, pushProvider, logger)
    }
}
