/*
 * Builds ExternalAppRouterInteractor objects for Dagger. get pulls a GetAppEntryUseCase, a
 * SharedStorageUtils and an IO Scheduler from the three stored providers and passes them, in that
 * order, to newInstance, which calls the interactor's constructor. create only wraps the providers
 * and resolves nothing. A provider that fails therefore surfaces when get runs, not when the
 * factory is built.
 */
package com.vallelix.ui.activities.more.navigation.apps;

import com.vallelix.usecase.GetAppEntryUseCase;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExternalAppRouterInteractor_Factory implements Factory<ExternalAppRouterInteractor> {
  private final Provider<GetAppEntryUseCase> getAppEntryUseCaseProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  // This is typed only as Scheduler, so the binding behind this provider decides which scheduler
  // the interactor receives.
  private final Provider<Scheduler> ioSchedulerProvider;

  public ExternalAppRouterInteractor_Factory(Provider<GetAppEntryUseCase> getAppEntryUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.getAppEntryUseCaseProvider = getAppEntryUseCaseProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public ExternalAppRouterInteractor get() {
    return newInstance(getAppEntryUseCaseProvider.get(), sharedStorageUtilsProvider.get(), ioSchedulerProvider.get());
  }

  public static ExternalAppRouterInteractor_Factory create(
      Provider<GetAppEntryUseCase> getAppEntryUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new ExternalAppRouterInteractor_Factory(getAppEntryUseCaseProvider, sharedStorageUtilsProvider, ioSchedulerProvider);
  }

  public static ExternalAppRouterInteractor newInstance(GetAppEntryUseCase getAppEntryUseCase,
      SharedStorageUtils sharedStorageUtils, Scheduler ioScheduler) {
    return new ExternalAppRouterInteractor(getAppEntryUseCase, sharedStorageUtils, ioScheduler);
  }
}
