/*
 * Feeds RepositoryModule.provideDeviceRepository with four dependencies, pulled from stored
 * providers each time get() runs. The constructor and create() are interchangeable ways to build
 * the factory and resolve nothing themselves. The static provideDeviceRepository makes the actual
 * module call plus a null check, and it can be used without an instance. No result is cached in
 * this class, so every get() yields whatever the module returns on that call.
 */
package com.vallelix.dagger.modules;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.storage.repository.device.DeviceRepository;
import com.vallelix.storage.repository.device.DeviceRepositoryCo;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a DeviceRepository from a VallelixService, SharedStorageUtils, a DeviceRepositoryCo and
 * a Logger.
 */
public final class RepositoryModule_ProvideDeviceRepositoryFactory implements Provider<DeviceRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<VallelixService> serviceProvider;

  private final javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  /**
   * Holds the provider for the DeviceRepositoryCo argument, although the field name drops the Co
   * suffix.
   */
  private final javax.inject.Provider<DeviceRepositoryCo> deviceRepositoryProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  public RepositoryModule_ProvideDeviceRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      javax.inject.Provider<DeviceRepositoryCo> deviceRepositoryProvider,
      javax.inject.Provider<Logger> loggerProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DeviceRepository get() {
    // Resolution order is service, shared storage, DeviceRepositoryCo, then logger. If one
    // provider throws, the later providers are not asked.
    return provideDeviceRepository(module, serviceProvider.get(), sharedStorageUtilsProvider.get(), deviceRepositoryProvider.get(), loggerProvider.get());
  }

  public static RepositoryModule_ProvideDeviceRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      javax.inject.Provider<DeviceRepositoryCo> deviceRepositoryProvider,
      javax.inject.Provider<Logger> loggerProvider) {
    return new RepositoryModule_ProvideDeviceRepositoryFactory(module, serviceProvider, sharedStorageUtilsProvider, deviceRepositoryProvider, loggerProvider);
  }

  public static DeviceRepository provideDeviceRepository(RepositoryModule module,
      VallelixService service, SharedStorageUtils sharedStorageUtils,
      DeviceRepositoryCo deviceRepositoryCo, Logger logger) {
    // A null from the module is rejected with a NullPointerException before it is returned.
    return Preconditions.checkNotNullFromProvides(module.provideDeviceRepository(service, sharedStorageUtils, deviceRepositoryCo, logger));
  }
}
