/*
 * Builds GroupOptionsViewModel instances for Dagger from an interactor, two schedulers and a
 * mapper. All four are held as providers and resolved together inside get(). They are then passed
 * through newInstance to the constructor.
 */
package com.vallelix.ui.fragments.options.group;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupOptionsViewModel_Factory implements Factory<GroupOptionsViewModel> {
  private final Provider<GroupOptionsInteractor> interactorProvider;

  // Two fields share the Scheduler type, so only the binding that fills each provider separates
  // the UI scheduler from the computation scheduler.
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  private final Provider<GroupOptionsMapper> groupOptionsMapperProvider;

  public GroupOptionsViewModel_Factory(Provider<GroupOptionsInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<GroupOptionsMapper> groupOptionsMapperProvider) {
    this.interactorProvider = interactorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.groupOptionsMapperProvider = groupOptionsMapperProvider;
  }

  @Override
  public GroupOptionsViewModel get() {
    // Argument order must match the constructor exactly. Because both schedulers have the same
    // type, swapping them would still compile but would hand the view model the wrong threads.
    return newInstance(interactorProvider.get(), uiSchedulerProvider.get(), computationSchedulerProvider.get(), groupOptionsMapperProvider.get());
  }

  public static GroupOptionsViewModel_Factory create(
      Provider<GroupOptionsInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<GroupOptionsMapper> groupOptionsMapperProvider) {
    return new GroupOptionsViewModel_Factory(interactorProvider, uiSchedulerProvider, computationSchedulerProvider, groupOptionsMapperProvider);
  }

  // Takes the UI scheduler before the computation scheduler. A caller building a view model by
  // hand must keep that order, since the compiler cannot catch a swap.
  public static GroupOptionsViewModel newInstance(GroupOptionsInteractor interactor,
      Scheduler uiScheduler, Scheduler computationScheduler,
      GroupOptionsMapper groupOptionsMapper) {
    return new GroupOptionsViewModel(interactor, uiScheduler, computationScheduler, groupOptionsMapper);
  }
}
