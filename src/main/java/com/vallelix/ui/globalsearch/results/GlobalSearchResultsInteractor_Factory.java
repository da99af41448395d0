/*
 * Builds GlobalSearchResultsInteractor instances from ten providers of search and suggestion use
 * cases, repositories, helper use cases and one Scheduler. The constructor stores the providers
 * untouched; get() resolves all ten and passes them to newInstance, which calls the interactor's
 * constructor directly. Every get() therefore returns a new interactor, and any reuse must come
 * from a scoped wrapper around this factory. Compared with the drilldown interactor factory, it
 * adds the suggestions use case and repository and takes GlobalSearchRepository instead of the
 * all-results repository.
 */
package com.vallelix.ui.globalsearch.results;

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.search.GlobalSearchRepository;
import com.vallelix.storage.repository.search.SearchSuggestionsRepository;
import com.vallelix.usecase.CheckPermissionsUseCase;
import com.vallelix.usecase.DownloadFileRxUseCase;
import com.vallelix.usecase.GetFeedbackFormUrlUseCase;
import com.vallelix.usecase.GetLocalizedGroupUseCase;
import com.vallelix.usecase.search.GetSuggestionsUseCase;
import com.vallelix.usecase.search.GlobalSearchUseCase;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

/**
 * Compile-time warning suppression only; nothing of it remains at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlobalSearchResultsInteractor_Factory implements Factory<GlobalSearchResultsInteractor> {
  // A provider rather than a value, so the search use case is fetched when get() runs, once for
  // each interactor built.
  private final Provider<GlobalSearchUseCase> searchUseCaseProvider;

  private final Provider<GetSuggestionsUseCase> getSuggestionsUseCaseProvider;

  private final Provider<GetFeedbackFormUrlUseCase> getFeedbackFormUrlUseCaseProvider;

  private final Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider;

  private final Provider<DownloadFileRxUseCase> downloadFileUseCaseProvider;

  // searchRepositoryProvider and suggestionsRepositoryProvider have distinct types, so the
  // compiler rejects any mix-up between them in the argument lists.
  private final Provider<GlobalSearchRepository> searchRepositoryProvider;

  private final Provider<SearchSuggestionsRepository> suggestionsRepositoryProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<GetLocalizedGroupUseCase> getLocalizedGroupUseCaseProvider;

  // The single Scheduler input. Which scheduler it is gets decided by the binding that supplies
  // this provider, not by this class.
  private final Provider<Scheduler> ioSchedulerProvider;

  // Only assigns the ten fields; no provider is called, so building the factory has no side
  // effects on the dependencies.
  public GlobalSearchResultsInteractor_Factory(
      Provider<GlobalSearchUseCase> searchUseCaseProvider,
      Provider<GetSuggestionsUseCase> getSuggestionsUseCaseProvider,
      Provider<GetFeedbackFormUrlUseCase> getFeedbackFormUrlUseCaseProvider,
      Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider,
      Provider<DownloadFileRxUseCase> downloadFileUseCaseProvider,
      Provider<GlobalSearchRepository> searchRepositoryProvider,
      Provider<SearchSuggestionsRepository> suggestionsRepositoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<GetLocalizedGroupUseCase> getLocalizedGroupUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.getSuggestionsUseCaseProvider = getSuggestionsUseCaseProvider;
    this.getFeedbackFormUrlUseCaseProvider = getFeedbackFormUrlUseCaseProvider;
    this.checkPermissionsUseCaseProvider = checkPermissionsUseCaseProvider;
    this.downloadFileUseCaseProvider = downloadFileUseCaseProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.suggestionsRepositoryProvider = suggestionsRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.getLocalizedGroupUseCaseProvider = getLocalizedGroupUseCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  // Ten provider calls per interactor, made left to right. A provider that throws stops
  // construction, and the exception propagates out of get().
  @Override
  public GlobalSearchResultsInteractor get() {
    return newInstance(searchUseCaseProvider.get(), getSuggestionsUseCaseProvider.get(), getFeedbackFormUrlUseCaseProvider.get(), checkPermissionsUseCaseProvider.get(), downloadFileUseCaseProvider.get(), searchRepositoryProvider.get(), suggestionsRepositoryProvider.get(), featureToggleRepositoryProvider.get(), getLocalizedGroupUseCaseProvider.get(), ioSchedulerProvider.get());
  }

  // Static counterpart of the constructor, returning the concrete factory so that both get() and
  // newInstance are reachable.
  public static GlobalSearchResultsInteractor_Factory create(
      Provider<GlobalSearchUseCase> searchUseCaseProvider,
      Provider<GetSuggestionsUseCase> getSuggestionsUseCaseProvider,
      Provider<GetFeedbackFormUrlUseCase> getFeedbackFormUrlUseCaseProvider,
      Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider,
      Provider<DownloadFileRxUseCase> downloadFileUseCaseProvider,
      Provider<GlobalSearchRepository> searchRepositoryProvider,
      Provider<SearchSuggestionsRepository> suggestionsRepositoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<GetLocalizedGroupUseCase> getLocalizedGroupUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new GlobalSearchResultsInteractor_Factory(searchUseCaseProvider, getSuggestionsUseCaseProvider, getFeedbackFormUrlUseCaseProvider, checkPermissionsUseCaseProvider, downloadFileUseCaseProvider, searchRepositoryProvider, suggestionsRepositoryProvider, featureToggleRepositoryProvider, getLocalizedGroupUseCaseProvider, ioSchedulerProvider);
  }

  // Each value reaches the constructor by position. All ten types differ, so a reordering here or
  // in get() is caught at compile time rather than at run time.
  public static GlobalSearchResultsInteractor newInstance(GlobalSearchUseCase searchUseCase,
      GetSuggestionsUseCase getSuggestionsUseCase,
      GetFeedbackFormUrlUseCase getFeedbackFormUrlUseCase,
      CheckPermissionsUseCase checkPermissionsUseCase, DownloadFileRxUseCase downloadFileUseCase,
      GlobalSearchRepository searchRepository, SearchSuggestionsRepository suggestionsRepository,
      FeatureToggleRepository featureToggleRepository,
      GetLocalizedGroupUseCase getLocalizedGroupUseCase, Scheduler ioScheduler) {
    return new GlobalSearchResultsInteractor(searchUseCase, getSuggestionsUseCase, getFeedbackFormUrlUseCase, checkPermissionsUseCase, downloadFileUseCase, searchRepository, suggestionsRepository, featureToggleRepository, getLocalizedGroupUseCase, ioScheduler);
  }
}
