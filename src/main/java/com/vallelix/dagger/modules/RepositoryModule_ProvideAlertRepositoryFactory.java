/*
 * Connects Dagger's provider graph to RepositoryModule for alerts. The constructor or create()
 * captures the module and two providers, and get() resolves both and forwards them to the static
 * provideAlertRepository. That static method can also be called directly with ready-made
 * arguments. No result is stored here, so each get() invokes the module anew.
 */
package com.vallelix.dagger.modules;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.storage.repository.alert.AlertListEmbedProvider;
import com.vallelix.storage.repository.alert.AlertRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies an AlertRepository built by the module from a VallelixService and an
 * AlertListEmbedProvider.
 */
public final class RepositoryModule_ProvideAlertRepositoryFactory implements Provider<AlertRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<VallelixService> serviceProvider;

  private final javax.inject.Provider<AlertListEmbedProvider> embedProvider;

  public RepositoryModule_ProvideAlertRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<AlertListEmbedProvider> embedProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.embedProvider = embedProvider;
  }

  @Override
  public AlertRepository get() {
    // The service provider is asked before the embed provider, because Java evaluates arguments
    // left to right.
    return provideAlertRepository(module, serviceProvider.get(), embedProvider.get());
  }

  public static RepositoryModule_ProvideAlertRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<AlertListEmbedProvider> embedProvider) {
    return new RepositoryModule_ProvideAlertRepositoryFactory(module, serviceProvider, embedProvider);
  }

  public static AlertRepository provideAlertRepository(RepositoryModule module,
      VallelixService service, AlertListEmbedProvider embedProvider) {
    // A null repository from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideAlertRepository(service, embedProvider));
  }
}
