/*
 * Makes RepositoryModule.provideUserRepository available as a Dagger Provider of UserRepository.
 * The factory stores the module and providers for a VallelixService and an IDBHandler. get()
 * resolves them in that order and forwards to the static provideUserRepository, which calls the
 * module and checks the result. Construction resolves nothing, and nothing is cached, so each
 * get() reaches the module.
 */
package com.vallelix.dagger.modules;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.user.UserRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a UserRepository from a VallelixService and an IDBHandler via the module.
 */
public final class RepositoryModule_ProvideUserRepositoryFactory implements Provider<UserRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<VallelixService> serviceProvider;

  private final javax.inject.Provider<IDBHandler> dbHandlerProvider;

  public RepositoryModule_ProvideUserRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<IDBHandler> dbHandlerProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(module, serviceProvider.get(), dbHandlerProvider.get());
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<IDBHandler> dbHandlerProvider) {
    return new RepositoryModule_ProvideUserRepositoryFactory(module, serviceProvider, dbHandlerProvider);
  }

  public static UserRepository provideUserRepository(RepositoryModule module, VallelixService service,
      IDBHandler dbHandler) {
    // A null return from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideUserRepository(service, dbHandler));
  }
}
