/*
 * Supplies Dagger bindings that map each repository interface to a concrete implementation built
 * from injected collaborators. Each provider method only forwards its parameters into a
 * constructor. The wiring of repositories to the remote services, the database handler,
 * preferences and helpers is therefore decided here, while their behaviour lives in the
 * implementations. No method carries a scope annotation, so Dagger calls the provider again for
 * every injection and each consumer gets its own repository instance rather than a shared one.
 */
package com.vallelix.dagger.modules

import android.content.ContentResolver
import android.content.SharedPreferences
import com.vallelix.api.webservice.AuthService
import com.vallelix.api.webservice.VallelixService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.FeatureAnnouncementRepository
import com.vallelix.storage.repository.alert.AlertListEmbedProvider
import com.vallelix.storage.repository.alert.AlertRepository
import com.vallelix.storage.repository.alert.AlertRepositoryImpl
import com.vallelix.storage.repository.app.AppRepository
import com.vallelix.storage.repository.app.AppRepositoryImpl
import com.vallelix.storage.repository.auth.AuthRepository
import com.vallelix.storage.repository.auth.AuthRepositoryImpl
import com.vallelix.storage.repository.device.DeviceRepository
import com.vallelix.storage.repository.device.DeviceRepositoryCo
import com.vallelix.storage.repository.device.DeviceRepositoryImpl
import com.vallelix.storage.repository.event.EventRepositoryImpl
import com.vallelix.storage.repository.event.EventsRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.file.FileRepository
import com.vallelix.storage.repository.file.FileRepositoryImpl
import com.vallelix.storage.repository.group.GroupRepository
import com.vallelix.storage.repository.group.GroupRepositoryImpl
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.storage.repository.message.MessageRepositoryImpl
import com.vallelix.storage.repository.network.NetworkRepository
import com.vallelix.storage.repository.network.NetworkRepositoryImpl
import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.storage.repository.user.UserRepositoryImpl
import com.vallelix.util.BuildConfigWrapper
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installing into SingletonComponent makes these bindings visible application-wide, and every
 * parameter type below must be bound in that component or Dagger fails at compile time.
 */
@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    /**
     * Authentication is the only repository here built on AuthService instead of VallelixService,
     * and it also receives SharedStorageUtils and BuildConfigWrapper.
     */
    @Provides
    fun provideAuthRepository(service: AuthService,
                              sharedStorageUtils: SharedStorageUtils,
                              buildConfigWrapper: BuildConfigWrapper): AuthRepository =
            AuthRepositoryImpl(service, sharedStorageUtils, buildConfigWrapper)

    @Provides
    fun provideAlertRepository(service: VallelixService, embedProvider: AlertListEmbedProvider): AlertRepository =
        AlertRepositoryImpl(service, embedProvider)

    @Provides
    fun provideAppRepository(service: VallelixService): AppRepository =
        AppRepositoryImpl(service)

    /**
     * Events, groups, messages, users and the network repository all pair the service with the
     * IDBHandler binding, giving them the database handler alongside the remote API.
     */
    @Provides
    fun provideEventsRepository(service: VallelixService, dbHandler: IDBHandler): EventsRepository =
            EventRepositoryImpl(service, dbHandler)

    /**
     * ContentResolver gives the file repository access to Android content URIs in addition to the
     * remote service.
     */
    @Provides
    fun provideFileRepository(service: VallelixService, contentResolver: ContentResolver): FileRepository =
        FileRepositoryImpl(service, contentResolver)

    @Provides
    fun provideGroupRepository(service: VallelixService, dbHandler: IDBHandler): GroupRepository =
        GroupRepositoryImpl(service, dbHandler)

    @Provides
    fun provideMessageRepository(
        service: VallelixService,
        dbHandler: IDBHandler,
        embedProvider: MessageDetailEmbedProvider
    ): MessageRepository =
        MessageRepositoryImpl(
            service,
            dbHandler,
            embedProvider

        )

    /**
     * This repository has the widest dependency list: besides the service and database handler it
     * takes SharedPreferences, the feature announcement repository and both
     * FeatureToggleRepository and FeatureToggleRepositoryCo, passed positionally in the order
     * NetworkRepositoryImpl's constructor declares them.
     */
    @Provides
    fun provideNetworkRepository(service: VallelixService,
                                 dbHandler: IDBHandler,
                                 preferences: SharedPreferences,
                                 featureAnnouncementRepository: FeatureAnnouncementRepository,
                                 featureToggleRepository: FeatureToggleRepository,
                                 featureToggleRepositoryCo: FeatureToggleRepositoryCo,
                                 sharedStorageUtils: SharedStorageUtils): NetworkRepository =
            NetworkRepositoryImpl(service, dbHandler, preferences, featureAnnouncementRepository, featureToggleRepository, featureToggleRepositoryCo, sharedStorageUtils)

    @Provides
    fun provideUserRepository(service: VallelixService, dbHandler: IDBHandler): UserRepository =
            UserRepositoryImpl(service, dbHandler)

    /**
     * The DeviceRepositoryCo argument is named deviceRepository but is a different type from the
     * DeviceRepository returned here, so the binding does not depend on itself.
     */
    @Provides
    fun provideDeviceRepository(service: VallelixService,
                                sharedStorageUtils: SharedStorageUtils,
                                deviceRepository:DeviceRepositoryCo,
                                logger: Logger): DeviceRepository =
            DeviceRepositoryImpl(service, sharedStorageUtils, deviceRepository, logger)
}
