/*
 * Connects Dagger's request for a GroupRepository to RepositoryModule. The factory holds the
 * module plus providers for a VallelixService and an IDBHandler. Each get() resolves both, service
 * first, and delegates to the static provideGroupRepository, which calls the module and checks for
 * null. Nothing is stored after a call, so repeated get() calls invoke the module again.
 */
package com.vallelix.dagger.modules;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.group.GroupRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a GroupRepository from a VallelixService and an IDBHandler via the module.
 */
public final class RepositoryModule_ProvideGroupRepositoryFactory implements Provider<GroupRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<VallelixService> serviceProvider;

  private final javax.inject.Provider<IDBHandler> dbHandlerProvider;

  public RepositoryModule_ProvideGroupRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<IDBHandler> dbHandlerProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public GroupRepository get() {
    return provideGroupRepository(module, serviceProvider.get(), dbHandlerProvider.get());
  }

  public static RepositoryModule_ProvideGroupRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<IDBHandler> dbHandlerProvider) {
    return new RepositoryModule_ProvideGroupRepositoryFactory(module, serviceProvider, dbHandlerProvider);
  }

  public static GroupRepository provideGroupRepository(RepositoryModule module,
      VallelixService service, IDBHandler dbHandler) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null instead
    // of a repository.
    return Preconditions.checkNotNullFromProvides(module.provideGroupRepository(service, dbHandler));
  }
}
