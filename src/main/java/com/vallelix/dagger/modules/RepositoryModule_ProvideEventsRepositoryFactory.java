/*
 * Wraps RepositoryModule.provideEventsRepository so that Dagger can request an EventsRepository
 * through the Provider interface. create() and the constructor just capture the module and the two
 * dependency providers. get() resolves the VallelixService and then the IDBHandler and forwards
 * them to the static helper, which calls the module and null-checks the result. No instance is
 * kept between calls.
 */
package com.vallelix.dagger.modules;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.event.EventsRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies an EventsRepository from a VallelixService and an IDBHandler via the module.
 */
public final class RepositoryModule_ProvideEventsRepositoryFactory implements Provider<EventsRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<VallelixService> serviceProvider;

  private final javax.inject.Provider<IDBHandler> dbHandlerProvider;

  public RepositoryModule_ProvideEventsRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<IDBHandler> dbHandlerProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public EventsRepository get() {
    return provideEventsRepository(module, serviceProvider.get(), dbHandlerProvider.get());
  }

  public static RepositoryModule_ProvideEventsRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<IDBHandler> dbHandlerProvider) {
    return new RepositoryModule_ProvideEventsRepositoryFactory(module, serviceProvider, dbHandlerProvider);
  }

  public static EventsRepository provideEventsRepository(RepositoryModule module,
      VallelixService service, IDBHandler dbHandler) {
    // Throws a NullPointerException if the module yields null, so callers of get() never receive
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideEventsRepository(service, dbHandler));
  }
}
