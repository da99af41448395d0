/*
 * Creates GlobalSearchDrilldownViewModel instances from providers of the UI mapper, the drilldown
 * interactor and two Schedulers. get() resolves all four providers and calls newInstance, which
 * runs the constructor, so every get() yields a new view model. Each view model gets the
 * interactor that the interactor provider returns at that moment.
 */
package com.vallelix.ui.globalsearch.drilldown;

import com.vallelix.ui.globalsearch.GlobalSearchUiMapper;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlobalSearchDrilldownViewModel_Factory implements Factory<GlobalSearchDrilldownViewModel> {
  private final Provider<GlobalSearchUiMapper> globalSearchUiMapperProvider;

  private final Provider<GlobalSearchDrilldownInteractor> interactorProvider;

  // uiSchedulerProvider and computationSchedulerProvider share the Scheduler type, so only field
  // and argument position keep their roles apart.
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  public GlobalSearchDrilldownViewModel_Factory(
      Provider<GlobalSearchUiMapper> globalSearchUiMapperProvider,
      Provider<GlobalSearchDrilldownInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    this.globalSearchUiMapperProvider = globalSearchUiMapperProvider;
    this.interactorProvider = interactorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public GlobalSearchDrilldownViewModel get() {
    return newInstance(globalSearchUiMapperProvider.get(), interactorProvider.get(), uiSchedulerProvider.get(), computationSchedulerProvider.get());
  }

  public static GlobalSearchDrilldownViewModel_Factory create(
      Provider<GlobalSearchUiMapper> globalSearchUiMapperProvider,
      Provider<GlobalSearchDrilldownInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    return new GlobalSearchDrilldownViewModel_Factory(globalSearchUiMapperProvider, interactorProvider, uiSchedulerProvider, computationSchedulerProvider);
  }

  // The two Scheduler arguments are positional. Passing the computation scheduler first would
  // still compile but would swap which scheduler the view model uses for each role.
  public static GlobalSearchDrilldownViewModel newInstance(
      GlobalSearchUiMapper globalSearchUiMapper, GlobalSearchDrilldownInteractor interactor,
      Scheduler uiScheduler, Scheduler computationScheduler) {
    return new GlobalSearchDrilldownViewModel(globalSearchUiMapper, interactor, uiScheduler, computationScheduler);
  }
}
