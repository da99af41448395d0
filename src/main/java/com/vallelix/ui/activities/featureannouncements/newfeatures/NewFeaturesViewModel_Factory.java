/*
 * Supplies NewFeaturesViewModel objects: get() pulls the interactor, a UI Scheduler and a reduce
 * Scheduler from their Providers and passes them to newInstance, which invokes the view model's
 * constructor. A new view model is built on every get() call. newInstance can also be called
 * directly with ready-made dependencies, which skips the providers.
 */
package com.vallelix.ui.activities.featureannouncements.newfeatures;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class NewFeaturesViewModel_Factory implements Factory<NewFeaturesViewModel> {
  private final Provider<NewFeaturesInteractor> interactorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> reduceSchedulerProvider;

  public NewFeaturesViewModel_Factory(Provider<NewFeaturesInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> reduceSchedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.reduceSchedulerProvider = reduceSchedulerProvider;
  }

  @Override
  public NewFeaturesViewModel get() {
    // The second and third arguments are both Scheduler, so their order here decides which one the
    // view model receives as UI and which as reduce.
    return newInstance(interactorProvider.get(), uiSchedulerProvider.get(), reduceSchedulerProvider.get());
  }

  public static NewFeaturesViewModel_Factory create(
      Provider<NewFeaturesInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> reduceSchedulerProvider) {
    return new NewFeaturesViewModel_Factory(interactorProvider, uiSchedulerProvider, reduceSchedulerProvider);
  }

  public static NewFeaturesViewModel newInstance(NewFeaturesInteractor interactor,
      Scheduler uiScheduler, Scheduler reduceScheduler) {
    return new NewFeaturesViewModel(interactor, uiScheduler, reduceScheduler);
  }
}
