/*
 * Creates GlobalSearchResultsViewModel instances from providers of the results and suggestions UI
 * mappers, the results interactor and two Schedulers. get() resolves all five providers and hands
 * them to newInstance, which runs the constructor. Every get() therefore yields a new view model,
 * paired with whatever interactor the interactor provider returns at that moment. Unlike the
 * drilldown view-model factory, it also supplies a SearchSuggestionsUiMapper.
 */
package com.vallelix.ui.globalsearch.results;

import com.vallelix.ui.globalsearch.GlobalSearchUiMapper;
import com.vallelix.ui.globalsearch.SearchSuggestionsUiMapper;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlobalSearchResultsViewModel_Factory implements Factory<GlobalSearchResultsViewModel> {
  private final Provider<GlobalSearchUiMapper> globalSearchUiMapperProvider;

  // A separate provider from the results mapper; the view model receives both mappers as distinct
  // constructor arguments.
  private final Provider<SearchSuggestionsUiMapper> searchSuggestionsUiMapperProvider;

  private final Provider<GlobalSearchResultsInteractor> interactorProvider;

  // This provider and computationSchedulerProvider share the Scheduler type, so their roles rest
  // on field and argument position alone.
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  public GlobalSearchResultsViewModel_Factory(
      Provider<GlobalSearchUiMapper> globalSearchUiMapperProvider,
      Provider<SearchSuggestionsUiMapper> searchSuggestionsUiMapperProvider,
      Provider<GlobalSearchResultsInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    this.globalSearchUiMapperProvider = globalSearchUiMapperProvider;
    this.searchSuggestionsUiMapperProvider = searchSuggestionsUiMapperProvider;
    this.interactorProvider = interactorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  // Resolves the providers in the order the constructor expects. Swapping the last two get() calls
  // would still compile and would hand the UI role to the computation scheduler.
  @Override
  public GlobalSearchResultsViewModel get() {
    return newInstance(globalSearchUiMapperProvider.get(), searchSuggestionsUiMapperProvider.get(), interactorProvider.get(), uiSchedulerProvider.get(), computationSchedulerProvider.get());
  }

  public static GlobalSearchResultsViewModel_Factory create(
      Provider<GlobalSearchUiMapper> globalSearchUiMapperProvider,
      Provider<SearchSuggestionsUiMapper> searchSuggestionsUiMapperProvider,
      Provider<GlobalSearchResultsInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    return new GlobalSearchResultsViewModel_Factory(globalSearchUiMapperProvider, searchSuggestionsUiMapperProvider, interactorProvider, uiSchedulerProvider, computationSchedulerProvider);
  }

  // Static builder that skips providers entirely. A caller with concrete mappers, an interactor
  // and schedulers can construct the view model directly, keeping the UI scheduler before the
  // computation scheduler.
  public static GlobalSearchResultsViewModel newInstance(
      GlobalSearchUiMapper globalSearchUiMapper,
      SearchSuggestionsUiMapper searchSuggestionsUiMapper, GlobalSearchResultsInteractor interactor,
      Scheduler uiScheduler, Scheduler computationScheduler) {
    return new GlobalSearchResultsViewModel(globalSearchUiMapper, searchSuggestionsUiMapper, interactor, uiScheduler, computationScheduler);
  }
}
