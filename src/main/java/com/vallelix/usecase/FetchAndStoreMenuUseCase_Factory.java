/*
 * A Dagger factory that builds FetchAndStoreMenuUseCase from six injected providers. The
 * constructor and create only store the providers. get() resolves each provider at call time and
 * passes the values to newInstance, so each get() constructs a new use case. Whether the
 * dependencies are shared between calls depends on how each provider is scoped.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.MenuService;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.menu.MenuRepository;

import dagger.internal.Provider;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * These suppressions silence unchecked and raw-type warnings across the class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchAndStoreMenuUseCase_Factory implements Provider<FetchAndStoreMenuUseCase> {
  // Providers are stored rather than values, so nothing is resolved until get() is called.
  private final javax.inject.Provider<MenuService> menuServiceProvider;

  private final javax.inject.Provider<MenuRepository> menuRepositoryProvider;

  private final javax.inject.Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final javax.inject.Provider<ParseUrlForNavigationUseCase> parseUrlForNavigationUseCaseProvider;

  private final javax.inject.Provider<FetchAndStoreMenuUseCase.RequestDelayer> requestDelayerProvider;

  private final javax.inject.Provider<Scheduler> ioSchedulerProvider;

  public FetchAndStoreMenuUseCase_Factory(
      javax.inject.Provider<MenuService> menuServiceProvider,
      javax.inject.Provider<MenuRepository> menuRepositoryProvider,
      javax.inject.Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      javax.inject.Provider<ParseUrlForNavigationUseCase> parseUrlForNavigationUseCaseProvider,
      javax.inject.Provider<FetchAndStoreMenuUseCase.RequestDelayer> requestDelayerProvider,
      javax.inject.Provider<Scheduler> ioSchedulerProvider) {
    this.menuServiceProvider = menuServiceProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.parseUrlForNavigationUseCaseProvider = parseUrlForNavigationUseCaseProvider;
    this.requestDelayerProvider = requestDelayerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public FetchAndStoreMenuUseCase get() {
    // The arguments are resolved in the same order as FetchAndStoreMenuUseCase's constructor
    // parameters.
    return newInstance(
        menuServiceProvider.get(),
        menuRepositoryProvider.get(),
        featureToggleRepositoryProvider.get(),
        parseUrlForNavigationUseCaseProvider.get(),
        requestDelayerProvider.get(),
        ioSchedulerProvider.get());
  }

  // Static entry point equivalent to the constructor.
  public static FetchAndStoreMenuUseCase_Factory create(
      javax.inject.Provider<MenuService> menuServiceProvider,
      javax.inject.Provider<MenuRepository> menuRepositoryProvider,
      javax.inject.Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      javax.inject.Provider<ParseUrlForNavigationUseCase> parseUrlForNavigationUseCaseProvider,
      javax.inject.Provider<FetchAndStoreMenuUseCase.RequestDelayer> requestDelayerProvider,
      javax.inject.Provider<Scheduler> ioSchedulerProvider) {
    return new FetchAndStoreMenuUseCase_Factory(menuServiceProvider, menuRepositoryProvider, featureToggleRepositoryProvider, parseUrlForNavigationUseCaseProvider, requestDelayerProvider, ioSchedulerProvider);
  }

  // Builds the use case directly from ready dependencies, without going through the providers.
  public static FetchAndStoreMenuUseCase newInstance(
      MenuService menuService,
      MenuRepository menuRepository,
      FeatureToggleRepository featureToggleRepository,
      ParseUrlForNavigationUseCase parseUrlForNavigationUseCase,
      FetchAndStoreMenuUseCase.RequestDelayer requestDelayer,
      Scheduler ioScheduler) {
    return new FetchAndStoreMenuUseCase(menuService, menuRepository, featureToggleRepository, parseUrlForNavigationUseCase, requestDelayer, ioScheduler);
  }
}
