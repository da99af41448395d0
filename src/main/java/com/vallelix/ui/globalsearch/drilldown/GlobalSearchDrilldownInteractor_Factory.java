/*
 * Builds GlobalSearchDrilldownInteractor instances from eight providers of use cases, repositories
 * and a Scheduler. The constructor only stores the providers; get() resolves all eight and hands
 * them to newInstance, which calls the interactor's constructor. Because newInstance always does a
 * plain new, each get() produces a separate interactor, and any sharing has to come from a scoped
 * wrapper around this factory. newInstance is public and static, so code that already holds
 * concrete dependencies can build an interactor without going through providers.
 */
package com.vallelix.ui.globalsearch.drilldown;

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.search.GlobalSearchAllResultsRepository;
import com.vallelix.usecase.CheckPermissionsUseCase;
import com.vallelix.usecase.DownloadFileRxUseCase;
import com.vallelix.usecase.GetFeedbackFormUrlUseCase;
import com.vallelix.usecase.GetLocalizedGroupUseCase;
import com.vallelix.usecase.search.GlobalSearchForAllResultsUseCase;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

/**
 * The unchecked and rawtypes warnings are silenced for compilation only; the annotation is not
 * kept at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlobalSearchDrilldownInteractor_Factory implements Factory<GlobalSearchDrilldownInteractor> {
  // Every field holds a provider rather than the dependency itself. Each dependency is therefore
  // fetched when get() runs, once per interactor, not once when the factory is built.
  private final Provider<GlobalSearchForAllResultsUseCase> globalSearchForAllResultsUseCaseProvider;

  private final Provider<GlobalSearchAllResultsRepository> globalSearchAllResultsRepositoryProvider;

  private final Provider<GetFeedbackFormUrlUseCase> getFeedbackFormUrlUseCaseProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider;

  private final Provider<DownloadFileRxUseCase> downloadFileUseCaseProvider;

  private final Provider<GetLocalizedGroupUseCase> getLocalizedGroupUseCaseProvider;

  // The only Scheduler among the eight inputs. Which scheduler arrives here is decided by the
  // binding that supplies this provider, because the type alone cannot tell an I/O scheduler from
  // any other.
  private final Provider<Scheduler> ioSchedulerProvider;

  // Stores references only, so constructing the factory triggers no provider and creates no
  // dependency.
  public GlobalSearchDrilldownInteractor_Factory(
      Provider<GlobalSearchForAllResultsUseCase> globalSearchForAllResultsUseCaseProvider,
      Provider<GlobalSearchAllResultsRepository> globalSearchAllResultsRepositoryProvider,
      Provider<GetFeedbackFormUrlUseCase> getFeedbackFormUrlUseCaseProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider,
      Provider<DownloadFileRxUseCase> downloadFileUseCaseProvider,
      Provider<GetLocalizedGroupUseCase> getLocalizedGroupUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.globalSearchForAllResultsUseCaseProvider = globalSearchForAllResultsUseCaseProvider;
    this.globalSearchAllResultsRepositoryProvider = globalSearchAllResultsRepositoryProvider;
    this.getFeedbackFormUrlUseCaseProvider = getFeedbackFormUrlUseCaseProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.checkPermissionsUseCaseProvider = checkPermissionsUseCaseProvider;
    this.downloadFileUseCaseProvider = downloadFileUseCaseProvider;
    this.getLocalizedGroupUseCaseProvider = getLocalizedGroupUseCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  // Calls the eight providers left to right in the argument list. If one of them throws, the
  // exception leaves get() and no interactor is built; otherwise a new interactor is returned on
  // every call.
  @Override
  public GlobalSearchDrilldownInteractor get() {
    return newInstance(globalSearchForAllResultsUseCaseProvider.get(), globalSearchAllResultsRepositoryProvider.get(), getFeedbackFormUrlUseCaseProvider.get(), featureToggleRepositoryProvider.get(), checkPermissionsUseCaseProvider.get(), downloadFileUseCaseProvider.get(), getLocalizedGroupUseCaseProvider.get(), ioSchedulerProvider.get());
  }

  // A static counterpart of the constructor. It returns the concrete factory type, so callers can
  // reach both get() and the static newInstance.
  public static GlobalSearchDrilldownInteractor_Factory create(
      Provider<GlobalSearchForAllResultsUseCase> globalSearchForAllResultsUseCaseProvider,
      Provider<GlobalSearchAllResultsRepository> globalSearchAllResultsRepositoryProvider,
      Provider<GetFeedbackFormUrlUseCase> getFeedbackFormUrlUseCaseProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider,
      Provider<DownloadFileRxUseCase> downloadFileUseCaseProvider,
      Provider<GetLocalizedGroupUseCase> getLocalizedGroupUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new GlobalSearchDrilldownInteractor_Factory(globalSearchForAllResultsUseCaseProvider, globalSearchAllResultsRepositoryProvider, getFeedbackFormUrlUseCaseProvider, featureToggleRepositoryProvider, checkPermissionsUseCaseProvider, downloadFileUseCaseProvider, getLocalizedGroupUseCaseProvider, ioSchedulerProvider);
  }

  // Values are tied to the interactor's constructor by position, not by name. All eight parameter
  // types differ here, so swapping two arguments fails to compile instead of silently mixing up
  // dependencies.
  public static GlobalSearchDrilldownInteractor newInstance(
      GlobalSearchForAllResultsUseCase globalSearchForAllResultsUseCase,
      GlobalSearchAllResultsRepository globalSearchAllResultsRepository,
      GetFeedbackFormUrlUseCase getFeedbackFormUrlUseCase,
      FeatureToggleRepository featureToggleRepository,
      CheckPermissionsUseCase checkPermissionsUseCase,
      DownloadFileRxUseCase downloadFileUseCase,
      GetLocalizedGroupUseCase getLocalizedGroupUseCase, Scheduler ioScheduler) {
    return new GlobalSearchDrilldownInteractor(globalSearchForAllResultsUseCase, globalSearchAllResultsRepository, getFeedbackFormUrlUseCase, featureToggleRepository, checkPermissionsUseCase, downloadFileUseCase, getLocalizedGroupUseCase, ioScheduler);
  }
}
