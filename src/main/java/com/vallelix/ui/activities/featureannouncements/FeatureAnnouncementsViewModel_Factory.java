/*
 * Supplies FeatureAnnouncementsViewModel objects by pulling an interactor and two Schedulers from
 * Providers in get() and passing them to newInstance, which calls the view model's constructor.
 * Both Scheduler providers have the same type, so only their position tells them apart: the first
 * is passed as the UI scheduler and the second as the reduce scheduler.
 */
package com.vallelix.ui.activities.featureannouncements;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class FeatureAnnouncementsViewModel_Factory implements Factory<FeatureAnnouncementsViewModel> {
  private final Provider<FeatureAnnouncementsInteractor> interactorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> reduceSchedulerProvider;

  public FeatureAnnouncementsViewModel_Factory(
      Provider<FeatureAnnouncementsInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> reduceSchedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.reduceSchedulerProvider = reduceSchedulerProvider;
  }

  @Override
  public FeatureAnnouncementsViewModel get() {
    // Swapping uiSchedulerProvider and reduceSchedulerProvider here would still compile, since
    // both yield Scheduler, but each scheduler would reach the wrong parameter.
    return newInstance(interactorProvider.get(), uiSchedulerProvider.get(), reduceSchedulerProvider.get());
  }

  public static FeatureAnnouncementsViewModel_Factory create(
      Provider<FeatureAnnouncementsInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> reduceSchedulerProvider) {
    return new FeatureAnnouncementsViewModel_Factory(interactorProvider, uiSchedulerProvider, reduceSchedulerProvider);
  }

  public static FeatureAnnouncementsViewModel newInstance(
      FeatureAnnouncementsInteractor interactor, Scheduler uiScheduler,
      Scheduler reduceScheduler) {
    return new FeatureAnnouncementsViewModel(interactor, uiScheduler, reduceScheduler);
  }
}
