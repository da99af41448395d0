/*
 * Builds FeatureAnnouncementsInteractor instances from three Providers: the announcement
 * repository, the mark-as-read use case and an IO Scheduler. get() resolves all three on each call
 * and passes them to the static newInstance, which calls the interactor's constructor. create is a
 * static shorthand for this class's constructor. newInstance's argument order must match the
 * interactor's constructor, so adding or reordering a dependency means changing the fields, both
 * constructors, get and newInstance together.
 */
package com.vallelix.ui.activities.featureannouncements;

import com.vallelix.storage.repository.FeatureAnnouncementRepository;
import com.vallelix.usecase.MarkFeatureAnnouncementAsReadUseCase;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class FeatureAnnouncementsInteractor_Factory implements Factory<FeatureAnnouncementsInteractor> {
  private final Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider;

  private final Provider<MarkFeatureAnnouncementAsReadUseCase> markFeatureAnnouncementAsReadUseCaseProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public FeatureAnnouncementsInteractor_Factory(
      Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider,
      Provider<MarkFeatureAnnouncementAsReadUseCase> markFeatureAnnouncementAsReadUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.featureAnnouncementRepositoryProvider = featureAnnouncementRepositoryProvider;
    this.markFeatureAnnouncementAsReadUseCaseProvider = markFeatureAnnouncementAsReadUseCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public FeatureAnnouncementsInteractor get() {
    // Each call builds a new interactor. Java evaluates these arguments left to right, so the
    // repository is resolved first, then the use case, then the scheduler, and an exception from
    // any provider stops the build before construction.
    return newInstance(featureAnnouncementRepositoryProvider.get(), markFeatureAnnouncementAsReadUseCaseProvider.get(), ioSchedulerProvider.get());
  }

  public static FeatureAnnouncementsInteractor_Factory create(
      Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider,
      Provider<MarkFeatureAnnouncementAsReadUseCase> markFeatureAnnouncementAsReadUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new FeatureAnnouncementsInteractor_Factory(featureAnnouncementRepositoryProvider, markFeatureAnnouncementAsReadUseCaseProvider, ioSchedulerProvider);
  }

  public static FeatureAnnouncementsInteractor newInstance(
      FeatureAnnouncementRepository featureAnnouncementRepository,
      MarkFeatureAnnouncementAsReadUseCase markFeatureAnnouncementAsReadUseCase,
      Scheduler ioScheduler) {
    return new FeatureAnnouncementsInteractor(featureAnnouncementRepository, markFeatureAnnouncementAsReadUseCase, ioScheduler);
  }
}
