/*
 * Creates MoreMenuViewModel instances from five providers: an interactor, UI mappers, a string
 * provider and two schedulers. get() resolves each provider and passes the results to newInstance,
 * which calls the view model's constructor. Nothing is cached, so each get() returns a new view
 * model.
 */
package com.vallelix.ui.activities.more;

import com.vallelix.ui.models.mappers.MoreMenuUiMappers;
import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class MoreMenuViewModel_Factory implements Factory<MoreMenuViewModel> {
  private final Provider<MoreMenuInteractor> interactorProvider;

  private final Provider<MoreMenuUiMappers> moreMenuUiMappersProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * The two schedulers share the type Scheduler, so only their position tells them apart. Swapping
   * uiSchedulerProvider and computationSchedulerProvider in any call here would still compile but
   * would give the view model the wrong scheduler for each role.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  public MoreMenuViewModel_Factory(Provider<MoreMenuInteractor> interactorProvider,
      Provider<MoreMenuUiMappers> moreMenuUiMappersProvider,
      Provider<StringProvider> stringProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.moreMenuUiMappersProvider = moreMenuUiMappersProvider;
    this.stringProvider = stringProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public MoreMenuViewModel get() {
    return newInstance(interactorProvider.get(), moreMenuUiMappersProvider.get(), stringProvider.get(), uiSchedulerProvider.get(), computationSchedulerProvider.get());
  }

  public static MoreMenuViewModel_Factory create(
      Provider<MoreMenuInteractor> interactorProvider,
      Provider<MoreMenuUiMappers> moreMenuUiMappersProvider,
      Provider<StringProvider> stringProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    return new MoreMenuViewModel_Factory(interactorProvider, moreMenuUiMappersProvider, stringProvider, uiSchedulerProvider, computationSchedulerProvider);
  }

  /**
   * Accepts values that are already resolved, so a view model can be built without any providers.
   */
  public static MoreMenuViewModel newInstance(MoreMenuInteractor interactor,
      MoreMenuUiMappers moreMenuUiMappers, StringProvider stringProvider, Scheduler uiScheduler,
      Scheduler computationScheduler) {
    return new MoreMenuViewModel(interactor, moreMenuUiMappers, stringProvider, uiScheduler, computationScheduler);
  }
}
