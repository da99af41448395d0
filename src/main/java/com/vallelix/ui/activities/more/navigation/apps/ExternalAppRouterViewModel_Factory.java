/*
 * Creates ExternalAppRouterViewModel instances from an interactor and two schedulers. get resolves
 * each provider in constructor order: interactor, UI scheduler, then computation scheduler.
 * newInstance passes them straight to the constructor. Each get call resolves the interactor
 * provider again, so two view models built here share an interactor only if that provider returns
 * a shared one.
 */
package com.vallelix.ui.activities.more.navigation.apps;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExternalAppRouterViewModel_Factory implements Factory<ExternalAppRouterViewModel> {
  private final Provider<ExternalAppRouterInteractor> interactorProvider;

  // Both scheduler providers have the same type. Their order in the constructor and in newInstance
  // is all that keeps the UI and computation schedulers from being swapped.
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  public ExternalAppRouterViewModel_Factory(Provider<ExternalAppRouterInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> computationSchedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public ExternalAppRouterViewModel get() {
    return newInstance(interactorProvider.get(), uiSchedulerProvider.get(), computationSchedulerProvider.get());
  }

  public static ExternalAppRouterViewModel_Factory create(
      Provider<ExternalAppRouterInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> computationSchedulerProvider) {
    return new ExternalAppRouterViewModel_Factory(interactorProvider, uiSchedulerProvider, computationSchedulerProvider);
  }

  public static ExternalAppRouterViewModel newInstance(ExternalAppRouterInteractor interactor,
      Scheduler uiScheduler, Scheduler computationScheduler) {
    return new ExternalAppRouterViewModel(interactor, uiScheduler, computationScheduler);
  }
}
